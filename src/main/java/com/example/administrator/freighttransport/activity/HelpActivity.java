/*
 * Shows a vertical list of help entries fetched from the server. onCreate binds the views, sets up
 * the top bar's back arrow and title, gives the RecyclerView a vertical LinearLayoutManager and
 * requests the data. onResume requests the data again, so the list is refreshed each time the
 * screen returns to the front. Each response is parsed into a HelpBean and wrapped in a new
 * HelpAdapter that replaces the old one.
 */
package com.example.administrator.freighttransport.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.adapter.HelpAdapter;
import com.example.administrator.freighttransport.bean.HelpBean;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.ToastUtil;
import com.google.gson.Gson;

import okhttp3.Call;

public class HelpActivity extends AppCompatActivity {

    @Bind(R.id.tb_help)
    TopBar tbHelp;
    @Bind(R.id.rl_help)
    RecyclerView rlHelp;
    /**
     * Holds the most recent parsed response; each successful request overwrites it.
     */
    private HelpBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        tbHelp.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tbHelp.setTbCenterTv("列表页面", R.color.white);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The layout manager is set before any adapter, so the list is laid out vertically once
        // data arrives.
        rlHelp.setLayoutManager(manager);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.1/index.php/home/public/get_help", HelpActivity.this, this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only shows a toast and leaves the current adapter in place.
                ToastUtil.show(HelpActivity.this, "请检查网络连接");
            }

            @Override
            public void onResponse(String response, int id) {
                bean = new Gson().fromJson(response, HelpBean.class);
                // A new adapter is built for every response rather than updating the existing one.
                HelpAdapter adapter = new HelpAdapter(HelpActivity.this, bean);
                rlHelp.setAdapter(adapter);
            }
        };
        httpUtils.clicent();
    }
}
