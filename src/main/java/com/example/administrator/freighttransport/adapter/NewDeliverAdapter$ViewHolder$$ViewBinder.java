/*
 * Connects the view fields of a NewDeliverAdapter row holder to views in its inflated layout, and
 * clears them again. ButterKnife.bind in the holder's constructor reaches bind, which looks up
 * thirteen ids in the source view and stores each cast view in its field. unbind sets the same
 * thirteen fields back to null. Both methods must list the same fields, and each id must exist in
 * the row layout.
 */
package com.example.administrator.freighttransport.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

public class NewDeliverAdapter$ViewHolder$$ViewBinder<T extends NewDeliverAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails, naming the quoted field, when the id is absent, so a layout
   * missing any of these views stops binding instead of leaving a null field. castView then casts
   * to the field's declared type: a TextView for most, an ImageView for ivTo and a LinearLayout
   * for llMainTab02. One local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_zhida, "field 'tvZhida'");
    target.tvZhida = finder.castView(view, R.id.tv_zhida, "field 'tvZhida'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_zhuang, "field 'tvZhuang'");
    target.tvZhuang = finder.castView(view, R.id.tv_zhuang, "field 'tvZhuang'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'");
    target.tvFrom = finder.castView(view, R.id.tv_from, "field 'tvFrom'");
    view = finder.findRequiredView(source, R.id.tv_daoda, "field 'tvDaoda'");
    target.tvDaoda = finder.castView(view, R.id.tv_daoda, "field 'tvDaoda'");
    view = finder.findRequiredView(source, R.id.tv_xie, "field 'tvXie'");
    target.tvXie = finder.castView(view, R.id.tv_xie, "field 'tvXie'");
    view = finder.findRequiredView(source, R.id.iv_to, "field 'ivTo'");
    target.ivTo = finder.castView(view, R.id.iv_to, "field 'ivTo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_daoda_time, "field 'tvDaodaTime'");
    target.tvDaodaTime = finder.castView(view, R.id.tv_daoda_time, "field 'tvDaodaTime'");
    view = finder.findRequiredView(source, R.id.tv_parameter, "field 'tvParameter'");
    target.tvParameter = finder.castView(view, R.id.tv_parameter, "field 'tvParameter'");
    view = finder.findRequiredView(source, R.id.ll_main_tab02, "field 'llMainTab02'");
    target.llMainTab02 = finder.castView(view, R.id.ll_main_tab02, "field 'llMainTab02'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
  }

  /**
   * Drops every reference made in bind so the holder no longer keeps the row's views; a field
   * added to bind needs its matching line here.
   */
  @Override public void unbind(T target) {
    target.tvZhida = null;
    target.tvTime = null;
    target.tvType = null;
    target.tvZhuang = null;
    target.tvFrom = null;
    target.tvDaoda = null;
    target.tvXie = null;
    target.ivTo = null;
    target.tvName = null;
    target.tvDaodaTime = null;
    target.tvParameter = null;
    target.llMainTab02 = null;
    target.tvPrice = null;
  }
}
