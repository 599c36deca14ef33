/*
 * Copies the "resultStatus" and "result" entries of the raw map into fields and ignores any other
 * key.
 */
package com.example.administrator.freighttransport.utils;

import java.util.Map;

/**
 * Result map of the Alipay SDK's PayTask.payV2. resultStatus "9000" means paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so both getters return null.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if ("resultStatus".equals(key)) {
                resultStatus = rawResult.get(key);
            } else if ("result".equals(key)) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
