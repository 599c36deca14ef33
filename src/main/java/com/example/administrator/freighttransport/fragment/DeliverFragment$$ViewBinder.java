/*
 * Fills DeliverFragment's list and refresh-layout fields from the inflated view, failing if a
 * required id is missing, and sets both back to null on unbind so the fragment keeps no views once
 * its view is destroyed.
 */
package com.example.administrator.freighttransport.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.administrator.freighttransport.R;

public class DeliverFragment$$ViewBinder<T extends DeliverFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_deliver, "field 'rvDeliver'");
    target.rvDeliver = finder.castView(view, R.id.rv_deliver, "field 'rvDeliver'");
    view = finder.findRequiredView(source, R.id.bga_deliver, "field 'bgaDeliver'");
    target.bgaDeliver = finder.castView(view, R.id.bga_deliver, "field 'bgaDeliver'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's HTTP callbacks test bgaDeliver for null to tell that the view is already
    // gone.
    target.rvDeliver = null;
    target.bgaDeliver = null;
  }
}
