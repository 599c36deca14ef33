/*
 * Holds the title a TitlePopup row displays; the context argument is not stored.
 */
package com.example.administrator.freighttransport.View;

import android.content.Context;

/**
 * One entry of a TitlePopup.
 */
public class ActionItem {
    public CharSequence mTitle;

    public ActionItem(Context context, CharSequence title) {
        this.mTitle = title;
    }
}
