package com.example.administrator.freighttransport.bean;

/**
 * Extras of a JPush notification. type: 1 new order, 2 delivered, 3 a driver quoted,
 * 4 a quote was accepted.
 */
public class PushBean {

    private int type;

    public int getType() {
        return type;
    }
}
