/*
 * Fills PingjiaFragment's list and refresh-layout fields from the inflated view, failing if a
 * required id is missing, and sets both back to null on unbind.
 */
package com.example.administrator.freighttransport.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.administrator.freighttransport.R;

public class PingjiaFragment$$ViewBinder<T extends PingjiaFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_pingjia, "field 'rvPingjia'");
    target.rvPingjia = finder.castView(view, R.id.rv_pingjia, "field 'rvPingjia'");
    view = finder.findRequiredView(source, R.id.bga_pingjia, "field 'bgaPingjia'");
    target.bgaPingjia = finder.castView(view, R.id.bga_pingjia, "field 'bgaPingjia'");
  }

  @Override
  public void unbind(T target) {
    // PingjiaFragment's HTTP callbacks test rvPingjia for null to tell that the view has been
    // unbound.
    target.rvPingjia = null;
    target.bgaPingjia = null;
  }
}
