package com.example.administrator.freighttransport.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's SharedPreferences file (Contant.PREFERENCE_NAME).
 */
public class PreferencesUtil {

    public static final String USER_ID = "user_id";
    public static final String KEY_TOKEN = "token";
    /**
     * Status returned by the last login or register (int).
     */
    public static final String KEY_STATE = "state";
    /**
     * Verification category "0".."9" of the user.
     */
    public static final String KEY_CATE_FLAG = "cate_flag";
    /**
     * Whether the user has shared the app (boolean).
     */
    public static final String KEY_SHARED = "shared";
    /**
     * Whether the user still has to pay the deposit (boolean).
     */
    public static final String KEY_NEED_DEPOSIT = "need_deposit";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(Contant.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key is not set.
     */
    public static String getString(Context context, String key) {
        return get(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return get(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }
}
