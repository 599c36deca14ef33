/*
 * Splash screen that requests runtime permissions, then after a 2.5 second delay sends the user on
 * to one of four screens and finishes itself. The choice reads a guide state from the userInfo
 * preferences, and a token and a shared flag from PreferencesUtil. A guide state other than 2 goes
 * to YinDaoActivity, no token goes to LoginActivity, not shared goes to FenXiangActivity, and
 * otherwise MainTabActivity opens. The pending delayed task is dropped in onDestroy so it cannot
 * start a screen after the activity is gone.
 */
package com.example.administrator.freighttransport.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WecomeActivity extends AppCompatActivity {
    private Login login= MyApplication.getLogin();
    private boolean isK =true;
    private final int REQUEST_PHONE_PERMISSIONS= 0 ;
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wecome);
        //请求权限
        checkPermission();
        // When the app is brought back to the front with this activity on the task, it closes at
        // once instead of running the splash sequence again; the permission check above has
        // already run by then.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = getSharedPerferencesData();
                // The stored int comes back as an Integer in the map, so it is turned into a
                // String and parsed back; a missing key yields the default 0, which leads to the
                // guide screen.
                int guideState = Integer.parseInt(String.valueOf(map.get("name")));
                if(guideState!=2){
                    startActivity(new Intent(WecomeActivity.this, YinDaoActivity.class));
                    finish();
                }else {
                    if (TextUtils.isEmpty(PreferencesUtil.getString(WecomeActivity.this, PreferencesUtil.KEY_TOKEN))) {
                        startActivity(new Intent(WecomeActivity.this, LoginActivity.class));
                        finish();
                    }else if(!PreferencesUtil.getBoolean(WecomeActivity.this, PreferencesUtil.KEY_SHARED,false)){
                        startActivity(new Intent(WecomeActivity.this, FenXiangActivity.class));
                        finish();
                    }else{
                        startActivity(new Intent(WecomeActivity.this, MainTabActivity.class));
                        finish();
                    }
                }
            }
        },2500);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every callback and message on this handler, including the delayed
        // navigation.
        handler.removeCallbacksAndMessages(null);
    }
    public Map<String, Object> getSharedPerferencesData() {
        Map<String, Object> map = new HashMap<>();
        SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        int guideState = sp.getInt("name",0);
        map.put("name",guideState);
        return map;
    }

    public void checkPermission() {
        List<String> permissionsList = new ArrayList<String>();
        // Runtime permission checks only exist from Android M, so on older versions nothing is
        // requested. Only permissions not yet granted are collected, and no request is made when
        // the list stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_SETTINGS);
            }
            if (permissionsList.size() != 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        REQUEST_PHONE_PERMISSIONS);
            }
        }
    }



}
