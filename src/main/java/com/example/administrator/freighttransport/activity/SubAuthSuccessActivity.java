/*
 * Shows the screen after a successful real-name authentication. The text link opens
 * MainTabActivity and finishes this activity, so Back from the main screen does not return here.
 * The top bar's back arrow simply calls onBackPressed.
 */
package com.example.administrator.freighttransport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

public class SubAuthSuccessActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView mLinkToMainTv;
    private TopBar topBar;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsuccess);
        mLinkToMainTv = (TextView) findViewById(R.id.tv_main);
        mLinkToMainTv.setOnClickListener(this);
        topBar = (TopBar) findViewById(R.id.tb_auth_success);
        topBar.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回上一页
                onBackPressed();
            }
        });
        topBar.setTbCenterTv("实名认证", R.color.white);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_main:
                // finish() follows startActivity so this success screen leaves the back stack once
                // the main tabs are shown.
                Intent mainIntent = new Intent(SubAuthSuccessActivity.this, MainTabActivity.class);
                startActivity(mainIntent);
                finish();
                break;
        }
    }
}
