package com.example.administrator.freighttransport.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * A RecyclerView with pull-to-refresh and load-more (a BGARefreshLayout built in code). It counts
 * the pages itself: a refresh asks for page 1, a load-more for the page after the current one.
 */
public class RefreshRecyclerView extends FrameLayout implements BGARefreshLayout.BGARefreshLayoutDelegate {

    public interface Action {
        void onAction(int pageNum);
    }

    private final BGARefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private Action refreshAction;
    private Action loadMoreAction;
    private int page = 1;
    private boolean hasMore = true;

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        refreshLayout = new BGARefreshLayout(context);
        // the layout's own header is its first child, so the list is the one content child
        refreshLayout.addView(recyclerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.onFinishInflate();
        RefreshLayoutTheme.getRefreshLayoutTheme(context, refreshLayout);
        refreshLayout.setDelegate(this);
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRefreshAction(Action action) {
        refreshAction = action;
    }

    public void setLoadMoreAction(Action action) {
        loadMoreAction = action;
    }

    /**
     * Stops the refresh and load-more indicators.
     */
    public void endPage() {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    /**
     * There is nothing after the current page: load-more stays off until the next refresh or
     * showNextMore.
     */
    public void showNoMore() {
        hasMore = false;
        endPage();
    }

    /**
     * currentPage has been loaded and more may follow.
     */
    public void showNextMore(int currentPage) {
        page = currentPage;
        hasMore = true;
        endPage();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
        page = 1;
        hasMore = true;
        if (refreshAction != null) {
            refreshAction.onAction(page);
        } else {
            layout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        if (!hasMore || loadMoreAction == null) {
            return false;
        }
        page++;
        loadMoreAction.onAction(page);
        return true;
    }
}
