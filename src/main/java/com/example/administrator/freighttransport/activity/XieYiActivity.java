/*
 * Shows the agreement screen. The layout supplies the body, and onCreate only sets the title from
 * string resources and makes the back icon finish the activity.
 */
package com.example.administrator.freighttransport.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

/**
 * The user agreement (R.string.xieyi_text), opened from the login screen.
 */
public class XieYiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xie_yi);
        TopBar tbXieYi = (TopBar) findViewById(R.id.tb_xie_yi);
        // The title comes from a string resource, so it follows the device locale like the rest of
        // the resources.
        tbXieYi.setTbCenterTv(getString(R.string.xieyi_title), R.color.white);
        tbXieYi.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
