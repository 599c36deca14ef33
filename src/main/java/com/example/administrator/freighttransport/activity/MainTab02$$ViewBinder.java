/*
 * Wires the views of a MainTab02 fragment. bind looks up each required view in source by its
 * resource id and casts it into the matching field. For the three text views, bind also installs a
 * debouncing click listener that forwards the click to target.onViewClicked. unbind clears the
 * five fields, so bind must run before the fields are used and unbind once the view is gone.
 */
package com.example.administrator.freighttransport.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.freighttransport.R;

public class MainTab02$$ViewBinder<T extends MainTab02> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required: if the id is absent, the lookup fails, and the description
    // string names the field (and method) in the error.
    view = finder.findRequiredView(source, R.id.tl_main_tab02, "field 'tlMainTab02'");
    target.tlMainTab02 = finder.castView(view, R.id.tl_main_tab02, "field 'tlMainTab02'");
    view = finder.findRequiredView(source, R.id.vp_main_tab02, "field 'vpMainTab02'");
    target.vpMainTab02 = finder.castView(view, R.id.vp_main_tab02, "field 'vpMainTab02'");
    view = finder.findRequiredView(source, R.id.tv_mian_tab02_huo, "field 'tvMianTab02Huo' and method 'onViewClicked'");
    target.tvMianTab02Huo = finder.castView(view, R.id.tv_mian_tab02_huo, "field 'tvMianTab02Huo'");
    // All three listeners call the same onViewClicked, so the fragment tells the buttons apart by
    // view id; the debouncing base class drops a click that follows another one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mian_tab02_siji, "field 'tvMianTab02Siji' and method 'onViewClicked'");
    target.tvMianTab02Siji = finder.castView(view, R.id.tv_mian_tab02_siji, "field 'tvMianTab02Siji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mian_tab02_fadan, "field 'tvMianTab02Fadan' and method 'onViewClicked'");
    target.tvMianTab02Fadan = finder.castView(view, R.id.tv_mian_tab02_fadan, "field 'tvMianTab02Fadan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tlMainTab02 = null;
    target.vpMainTab02 = null;
    target.tvMianTab02Huo = null;
    target.tvMianTab02Siji = null;
    target.tvMianTab02Fadan = null;
  }
}
