package com.example.administrator.freighttransport.View;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same bar as TopBar. main_tab_01's title_bar is bound as TopBar by some fragments and as
 * CustomTopBar by others, so this class has to be a TopBar.
 */
public class CustomTopBar extends TopBar {

    public CustomTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
