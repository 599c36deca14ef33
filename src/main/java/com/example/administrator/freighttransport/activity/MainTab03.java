/*
 * A fragment that shows a paged message list fetched over HTTP in a RecyclerView inside a
 * pull-to-refresh layout. num is the page number that every path shares: pull-down, onResume and
 * addData set it to 1, pull-up increments it, and initDatas sends it with userid and token. A
 * response for page 1 replaces the adapter; a later page is appended to it. A failed later page
 * rolls num back, and both callbacks return early once the view has been unbound.
 */
package com.example.administrator.freighttransport.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.adapter.MainTab03Adapter;
import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.bases.BaseFragment;
import com.example.administrator.freighttransport.bean.MessegeBean;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.RefreshLayoutTheme;
import com.example.administrator.freighttransport.utils.ScUtils;
import com.example.administrator.freighttransport.utils.ToastUtil;
import com.google.gson.Gson;

import okhttp3.Call;

public class MainTab03 extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.title_bar)
    TopBar titleBar;
    @Bind(R.id.rv_main_tab03)
    RecyclerView rvMainTab03;
    @Bind(R.id.bga_main_tab03)
    BGARefreshLayout bgaMainTab03;
    private MainTab03Adapter mainTab03Adapter;
    private Login login = MyApplication.getLogin();
    private MessegeBean bean;
    /**
     * The page to request next, starting at 1.
     */
    private int num = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.main_tab_03;
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void initActionBar() {

    }

    /**
     * Public entry point that resets to page 1 and reloads, the same as a pull-down.
     */
    public void addData() {
        num = 1;
        initDatas();
    }

    @Override
    protected void initDatas() {
        // The callbacks read num when the answer arrives, not when the request was sent, so they
        // rely on num not changing while a request is out.
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/public/get_jpush", getContext(), getActivity()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // After onDestroyView the bound fields are null, so a late answer returns here
                // instead of touching views that no longer exist.
                if (bgaMainTab03 == null) {
                    return;
                }
                // When num is 1 this was a refresh; otherwise a pull-up failed, and num-- undoes
                // its increment, so if page 3 fails, num goes back to 2 and the next pull-up asks
                // for 3 again.
                if (num == 1) {
                    bgaMainTab03.endRefreshing();
                } else {
                    num--;
                    bgaMainTab03.endLoadingMore();
                }
                ToastUtil.show(getContext(), "请检查网络连接");
            }

            @Override
            public void onResponse(String response, int id) {
                if (bgaMainTab03 == null) {
                    return;
                }
                bean = new Gson().fromJson(response, MessegeBean.class);
                // Page 1 builds a new adapter that replaces whatever list was shown; a later page
                // appends to the existing adapter, which an earlier page-1 answer must already
                // have created.
                if (num == 1) {
                    bgaMainTab03.endRefreshing();
                    mainTab03Adapter = new MainTab03Adapter(getContext(), bean);
                    rvMainTab03.setAdapter(mainTab03Adapter);
                } else {
                    bgaMainTab03.endLoadingMore();
                    mainTab03Adapter.AddBean(bean);
                }
            }
        };

        // page_num is sent as a decimal string made from num.
        httpUtils.addParam("userid", ScUtils.getUserid(getActivity()))
                .addParams("token", ScUtils.getToken(getActivity()))
                .addParams("page_num", num + "");

        httpUtils.clicent();
    }

    @Override
    protected void main() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMainTab03.setLayoutManager(linearLayoutManager);
        // This fragment receives both the refresh callback and the load-more callback.
        bgaMainTab03.setDelegate(this);
        RefreshLayoutTheme.getRefreshLayoutTheme(getContext(), bgaMainTab03);
        titleBar.setTbCenterTv("消息",R.color.white);
        Log.d("TAG", "onCreateView: 1273821738921");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login is read again on each resume.
        login = MyApplication.getLogin();
        // a pull-up that is still loading keeps its page: its answer ends it
        if (!bgaMainTab03.isLoadingMore()) {
            // Each return to the fragment reloads page 1 and replaces the list.
            num = 1;
            initDatas();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down always restarts from page 1.
        num = 1;
        initDatas();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // num rises before the request, so after pages 1 and 2 have loaded, page 3 is requested.
        // Returning true lets the layout enter its loading-more state, which the callbacks end
        // with endLoadingMore.
        num++;
        initDatas();
        return true;
    }
}
