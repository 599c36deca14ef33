/*
 * Gives BaseActivity a new FindTruckFragment each time getFragment() is called.
 */
package com.example.administrator.freighttransport.activity;

import android.support.v4.app.Fragment;

public class FindTruckActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        return new FindTruckFragment();
    }

}
