/*
 * Hosts a TCJDFragment through BaseActivity's getFragment hook. onDestroy only defers to the
 * superclass.
 */
package com.example.administrator.freighttransport.activity;

import android.support.v4.app.Fragment;

public class TCJDActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return new TCJDFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
