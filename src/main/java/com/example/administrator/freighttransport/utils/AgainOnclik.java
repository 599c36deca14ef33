package com.example.administrator.freighttransport.utils;

/**
 * Guards against double clicks.
 */
public class AgainOnclik {

    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * Returns true when the click may proceed, i.e. at least one second has passed since the last
     * accepted click.
     */
    public static boolean canClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
