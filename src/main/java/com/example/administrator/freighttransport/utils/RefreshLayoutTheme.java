/*
 * Installs a BGANormalRefreshViewHolder on the given BGARefreshLayout and returns that same
 * layout, so a call can sit inline where the layout is assigned. The two-argument form always
 * enables loading more, while the three-argument form takes that flag from the caller.
 */
package com.example.administrator.freighttransport.utils;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class RefreshLayoutTheme {

    public static BGARefreshLayout getRefreshLayoutTheme(Context context, BGARefreshLayout refreshLayout) {
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(context, true));
        return refreshLayout;
    }

    public static BGARefreshLayout getRefreshLayoutTheme(Context context, BGARefreshLayout refreshLayout, boolean isLoadingMoreEnabled) {
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(context, isLoadingMoreEnabled));
        return refreshLayout;
    }
}
