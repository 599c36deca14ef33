/*
 * Copies the views of MainTab01's layout into the fragment's annotated fields and routes taps on
 * the four filter labels to its onViewClicked method. bind runs once the fragment's root view
 * exists, and unbind runs when that view is torn down. Between those calls the fields hold live
 * views; afterwards they are null, which MainTab01's network callbacks check before touching the
 * UI.
 */
package com.example.administrator.freighttransport.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

public class MainTab01$$ViewBinder<T extends MainTab01> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent from
    // the layout, so a renamed or removed id shows up at bind time rather than as a later null
    // field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.bga_main, "field 'bgaMain'");
    target.bgaMain = finder.castView(view, R.id.bga_main, "field 'bgaMain'");
    view = finder.findRequiredView(source, R.id.tv_set_out, "field 'tvSetOut' and method 'onViewClicked'");
    target.tvSetOut = finder.castView(view, R.id.tv_set_out, "field 'tvSetOut'");
    // DebouncingOnClickListener ignores a further tap that lands before the previous click has
    // been handled, so a quick double tap opens one popup, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_destination, "field 'tvDestination' and method 'onViewClicked'");
    target.tvDestination = finder.castView(view, R.id.tv_destination, "field 'tvDestination'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_live_item, "field 'rvLiveItem'");
    target.rvLiveItem = finder.castView(view, R.id.rv_live_item, "field 'rvLiveItem'");
    view = finder.findRequiredView(source, R.id.bga_main_refresh, "field 'bgaMainRefresh'");
    target.bgaMainRefresh = finder.castView(view, R.id.bga_main_refresh, "field 'bgaMainRefresh'");
  }

  /**
   * Nulls every bound field so code that runs after the view is destroyed sees null instead of a
   * detached view; the click listeners are left on the views.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.bgaMain = null;
    target.tvSetOut = null;
    target.tvDestination = null;
    target.tvTime = null;
    target.tvType = null;
    target.rvLiveItem = null;
    target.bgaMainRefresh = null;
  }
}
