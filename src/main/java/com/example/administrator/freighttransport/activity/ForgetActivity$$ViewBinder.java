/*
 * Connects ForgetActivity's views to its fields and its click handler, and later clears those
 * fields. bind looks up each view by id in the source, casts it to the field's type and stores it
 * on the target. Three of the views also get a listener that forwards to target.onViewClicked,
 * which tells them apart by view id. unbind nulls every field that bind set, so the activity stops
 * holding the views.
 */
package com.example.administrator.freighttransport.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the source, so a
    // layout lacking any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.tb_forget, "field 'tbForget'");
    target.tbForget = finder.castView(view, R.id.tb_forget, "field 'tbForget'");
    view = finder.findRequiredView(source, R.id.et_forget_name, "field 'etForgetName'");
    target.etForgetName = finder.castView(view, R.id.et_forget_name, "field 'etForgetName'");
    view = finder.findRequiredView(source, R.id.et_forget_yan, "field 'etForgetYan'");
    target.etForgetYan = finder.castView(view, R.id.et_forget_yan, "field 'etForgetYan'");
    view = finder.findRequiredView(source, R.id.et_forget_pws, "field 'etForgetPws'");
    target.etForgetPws = finder.castView(view, R.id.et_forget_pws, "field 'etForgetPws'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // ButterKnife's debouncing listener ignores a further click that arrives before the previous
    // one has finished dispatching, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_forget, "field 'btForget' and method 'onViewClicked'");
    target.btForget = finder.castView(view, R.id.bt_forget, "field 'btForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_yan, "field 'tvRegisterYan' and method 'onViewClicked'");
    target.tvRegisterYan = finder.castView(view, R.id.tv_register_yan, "field 'tvRegisterYan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the same seven fields that bind filled; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tbForget = null;
    target.etForgetName = null;
    target.etForgetYan = null;
    target.etForgetPws = null;
    target.ivClose = null;
    target.btForget = null;
    target.tvRegisterYan = null;
  }
}
