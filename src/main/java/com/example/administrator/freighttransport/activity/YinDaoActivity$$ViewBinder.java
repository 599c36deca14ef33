/*
 * Wires YinDaoActivity's vpYindao and tvYindao fields to the views with ids vp_yindao and
 * tv_yindao, and clears both again in unbind.
 */
package com.example.administrator.freighttransport.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

public class YinDaoActivity$$ViewBinder<T extends com.example.administrator.freighttransport.activity.YinDaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // without vp_yindao stops binding here.
    view = finder.findRequiredView(source, R.id.vp_yindao, "field 'vpYindao'");
    target.vpYindao = finder.castView(view, R.id.vp_yindao, "field 'vpYindao'");
    view = finder.findRequiredView(source, R.id.tv_yindao, "field 'tvYindao'");
    target.tvYindao = finder.castView(view, R.id.tv_yindao, "field 'tvYindao'");
  }

  @Override
  public void unbind(T target) {
    target.vpYindao = null;
    target.tvYindao = null;
  }
}
