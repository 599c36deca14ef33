/*
 * Callback that switches the billing mode to the given index.
 */
package com.example.administrator.freighttransport.utils;

/**
 * 接口回调用来切换计费方式
 */

public interface BillingTypeOnclick {
    void swichType(int index);
}
