/*
 * Shows the "about us" screen. After ButterKnife binds the views, the top bar gets a back arrow
 * that finishes the activity and a centred title. The version label reads "V " followed by
 * MyApplication.getVersionName, e.g. "V 1.2".
 */
package com.example.administrator.freighttransport.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

public class GuanyuActivity extends AppCompatActivity {

    @Bind(R.id.tb_guanyu)
    TopBar tbGuanyu;
    @Bind(R.id.iv_guanyu)
    ImageView ivGuanyu;
    @Bind(R.id.tv_shuncheshunhuo)
    TextView tvShuncheshunhuo;
    @Bind(R.id.tv_banbenhao)
    TextView tvBanbenhao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanyu);
        // Binding must come after setContentView and before any use of the fields, because it
        // fills them from the inflated layout.
        ButterKnife.bind(this);

        tbGuanyu.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tbGuanyu.setTbCenterTv("关于我们", R.color.white);

        tvBanbenhao.setText("V " + MyApplication.getVersionName(this));
    }
}
