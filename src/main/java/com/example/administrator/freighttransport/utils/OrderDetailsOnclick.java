/*
 * Callback with two index-based actions for order-detail items.
 */
package com.example.administrator.freighttransport.utils;

public interface OrderDetailsOnclick {
    void setqueding(int index);
    void setjujue(int index);
}
