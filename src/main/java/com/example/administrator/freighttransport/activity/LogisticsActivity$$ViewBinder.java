/*
 * Connects LogisticsActivity's layout views to its annotated fields and attaches their click
 * handlers, in the form ButterKnife's ViewBinder expects. bind finds each required view by id in
 * the source, casts it to the field's type and stores it on the target. The three clickable views
 * also get a listener that forwards to target.onViewClicked. unbind clears the same eight fields
 * so the activity no longer holds the view references.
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

public class LogisticsActivity$$ViewBinder<T extends LogisticsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description if the id is absent from the
   * inflated layout, so the layout must contain all eight ids before ButterKnife.bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_huoche, "field 'tbHuoche'");
    target.tbHuoche = finder.castView(view, R.id.tb_huoche, "field 'tbHuoche'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_shenfen, "field 'etShenfen'");
    target.etShenfen = finder.castView(view, R.id.et_shenfen, "field 'etShenfen'");
    view = finder.findRequiredView(source, R.id.et_gongsi, "field 'etGongsi'");
    target.etGongsi = finder.castView(view, R.id.et_gongsi, "field 'etGongsi'");
    view = finder.findRequiredView(source, R.id.et_fanwei, "field 'etFanwei'");
    target.etFanwei = finder.castView(view, R.id.et_fanwei, "field 'etFanwei'");
    // The description names both the field and the handler, so an error for a missing view
    // mentions both uses of it.
    view = finder.findRequiredView(source, R.id.iv_xingshi, "field 'ivXingshi' and method 'onViewClicked'");
    target.ivXingshi = finder.castView(view, R.id.iv_xingshi, "field 'ivXingshi'");
    // ButterKnife's debouncing listener drops a rapid repeat click that arrives before the
    // previous one has been handled, so a double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_jiashi, "field 'ivJiashi' and method 'onViewClicked'");
    target.ivJiashi = finder.castView(view, R.id.iv_jiashi, "field 'ivJiashi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tbHuoche = null;
    target.etName = null;
    target.etShenfen = null;
    target.etGongsi = null;
    target.etFanwei = null;
    target.ivXingshi = null;
    target.ivJiashi = null;
    target.tvAddress = null;
  }
}
