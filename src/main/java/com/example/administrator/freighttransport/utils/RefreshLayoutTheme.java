package com.example.administrator.freighttransport.utils;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

public class RefreshLayoutTheme {

    public static BGARefreshLayout getRefreshLayoutTheme(Context context, BGARefreshLayout refreshLayout) {
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(context, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        return refreshLayout;
    }

    public static BGARefreshLayout getRefreshLayoutTheme(Context context, BGARefreshLayout refreshLayout, boolean isLoadingMoreEnabled) {
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(context, isLoadingMoreEnabled);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        return refreshLayout;
    }
}
