/*
 * Binds the title bar, recycler view and refresh layout of a MainTab03 fragment from source by
 * resource id into its fields, and unbind sets those three fields back to null. No click listeners
 * are installed here.
 */
package com.example.administrator.freighttransport.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

public class MainTab03$$ViewBinder<T extends MainTab03> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each of the three views is required; a missing id fails with the quoted field name in the
    // message.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_main_tab03, "field 'rvMainTab03'");
    target.rvMainTab03 = finder.castView(view, R.id.rv_main_tab03, "field 'rvMainTab03'");
    view = finder.findRequiredView(source, R.id.bga_main_tab03, "field 'bgaMainTab03'");
    target.bgaMainTab03 = finder.castView(view, R.id.bga_main_tab03, "field 'bgaMainTab03'");
  }

  /**
   * Once these fields are null, the fragment's network callbacks see bgaMainTab03 as null and
   * return early.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rvMainTab03 = null;
    target.bgaMainTab03 = null;
  }
}
