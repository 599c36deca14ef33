/*
 * Connects the three views in MyPingjiaActivity's layout to the matching fields and later clears
 * them. bind looks up each id with findRequiredView, which fails with the given field description
 * if the view is absent, then casts it to the field's type. unbind nulls the same three fields so
 * the activity no longer holds the views.
 */
package com.example.administrator.freighttransport.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

public class MyPingjiaActivity$$ViewBinder<T extends MyPingjiaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_mypingjia, "field 'tbMypingjia'");
    target.tbMypingjia = finder.castView(view, R.id.tb_mypingjia, "field 'tbMypingjia'");
    view = finder.findRequiredView(source, R.id.tl_main_tab02, "field 'tlMainTab02'");
    target.tlMainTab02 = finder.castView(view, R.id.tl_main_tab02, "field 'tlMainTab02'");
    view = finder.findRequiredView(source, R.id.vp_main_tab02, "field 'vpMainTab02'");
    target.vpMainTab02 = finder.castView(view, R.id.vp_main_tab02, "field 'vpMainTab02'");
  }

  @Override public void unbind(T target) {
    target.tbMypingjia = null;
    target.tlMainTab02 = null;
    target.vpMainTab02 = null;
  }
}
