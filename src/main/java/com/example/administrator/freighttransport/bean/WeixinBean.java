/*
 * Holds one payment order in msg. Its seven Strings are the parameters a WeChat Pay client request
 * is built from, and the getters return them exactly as stored.
 */
package com.example.administrator.freighttransport.bean;

/**
 * WeChat Pay order of service/payDeposit and service/set_help.
 */
public class WeixinBean {

    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so this value lives under packagestr, and whatever fills the
         * field must use that name.
         */
        private String packagestr;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackagestr() {
            return packagestr;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
