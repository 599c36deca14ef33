/*
 * Copies the views of one FindTruckAdapter row into its ViewHolder fields and clears them again.
 * bind finds each of ten views by id in source and casts it to the field's type, and the quoted
 * text names the field in the error raised if a view is missing. unbind resets the same ten fields
 * to null.
 */
package com.example.administrator.freighttransport.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FindTruckAdapter$ViewHolder$$ViewBinder<T extends FindTruckAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from the holder's constructor, so a missing id makes row creation fail before any data is
   * bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cast takes the field's type, so the view under civ_head in the row layout must be a
    // CircleImageView.
    view = finder.findRequiredView(source, R.id.civ_head, "field 'civHead'");
    target.civHead = finder.castView(view, R.id.civ_head, "field 'civHead'");
    view = finder.findRequiredView(source, R.id.tv_zhida, "field 'tvZhida'");
    target.tvZhida = finder.castView(view, R.id.tv_zhida, "field 'tvZhida'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'");
    target.tvFrom = finder.castView(view, R.id.tv_from, "field 'tvFrom'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_daoda, "field 'tvDaoda'");
    target.tvDaoda = finder.castView(view, R.id.tv_daoda, "field 'tvDaoda'");
    view = finder.findRequiredView(source, R.id.tv_mian_tab01_type, "field 'tvMianTab01Type'");
    target.tvMianTab01Type = finder.castView(view, R.id.tv_mian_tab01_type, "field 'tvMianTab01Type'");
    view = finder.findRequiredView(source, R.id.tv_mian_tab01_time, "field 'tvMianTab01Time'");
    target.tvMianTab01Time = finder.castView(view, R.id.tv_mian_tab01_time, "field 'tvMianTab01Time'");
    view = finder.findRequiredView(source, R.id.tv_mian_tab01_parameter, "field 'tvMianTab01Parameter'");
    target.tvMianTab01Parameter = finder.castView(view, R.id.tv_mian_tab01_parameter, "field 'tvMianTab01Parameter'");
    view = finder.findRequiredView(source, R.id.ll_main_tab01, "field 'llMainTab01'");
    target.llMainTab01 = finder.castView(view, R.id.ll_main_tab01, "field 'llMainTab01'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
  }

  /**
   * After this the holder's fields are null until bind runs again, so nothing may use the holder
   * in between.
   */
  @Override public void unbind(T target) {
    target.civHead = null;
    target.tvZhida = null;
    target.tvFrom = null;
    target.tvTime = null;
    target.tvDaoda = null;
    target.tvMianTab01Type = null;
    target.tvMianTab01Time = null;
    target.tvMianTab01Parameter = null;
    target.llMainTab01 = null;
    target.tvPrice = null;
  }
}
