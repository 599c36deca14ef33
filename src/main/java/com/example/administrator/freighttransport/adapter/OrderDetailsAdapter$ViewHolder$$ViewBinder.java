/*
 * Connects the eleven view fields of an OrderDetailsAdapter row holder to views in its layout, and
 * clears them again. bind is reached through ButterKnife.bind in the holder's constructor; it
 * finds each id in the source view, casts it to the field's type and stores it. unbind nulls the
 * same eleven fields, so the two lists have to stay in step.
 */
package com.example.administrator.freighttransport.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderDetailsAdapter$ViewHolder$$ViewBinder<T extends OrderDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is missing. The casts give a
   * CircleImageView for civOrderDetails, a RatingBar for rbPingjia and TextViews for the rest;
   * tvPickUp is filled from the id pick_up, not a tv_ id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_order_details, "field 'civOrderDetails'");
    target.civOrderDetails = finder.castView(view, R.id.civ_order_details, "field 'civOrderDetails'");
    view = finder.findRequiredView(source, R.id.tv_order_details_name, "field 'tvOrderDetailsName'");
    target.tvOrderDetailsName = finder.castView(view, R.id.tv_order_details_name, "field 'tvOrderDetailsName'");
    view = finder.findRequiredView(source, R.id.rb_pingjia, "field 'rbPingjia'");
    target.rbPingjia = finder.castView(view, R.id.rb_pingjia, "field 'rbPingjia'");
    view = finder.findRequiredView(source, R.id.tv_order_details_fadan, "field 'tvOrderDetailsFadan'");
    target.tvOrderDetailsFadan = finder.castView(view, R.id.tv_order_details_fadan, "field 'tvOrderDetailsFadan'");
    view = finder.findRequiredView(source, R.id.tv_order_details_jiedan, "field 'tvOrderDetailsJiedan'");
    target.tvOrderDetailsJiedan = finder.castView(view, R.id.tv_order_details_jiedan, "field 'tvOrderDetailsJiedan'");
    view = finder.findRequiredView(source, R.id.tv_order_details_weiyue, "field 'tvOrderDetailsWeiyue'");
    target.tvOrderDetailsWeiyue = finder.castView(view, R.id.tv_order_details_weiyue, "field 'tvOrderDetailsWeiyue'");
    view = finder.findRequiredView(source, R.id.tv_order_queding, "field 'tvOrderQueding'");
    target.tvOrderQueding = finder.castView(view, R.id.tv_order_queding, "field 'tvOrderQueding'");
    view = finder.findRequiredView(source, R.id.tv_order_jujue, "field 'tvOrderJujue'");
    target.tvOrderJujue = finder.castView(view, R.id.tv_order_jujue, "field 'tvOrderJujue'");
    view = finder.findRequiredView(source, R.id.tv_order_baojia, "field 'tvOrderBaojia'");
    target.tvOrderBaojia = finder.castView(view, R.id.tv_order_baojia, "field 'tvOrderBaojia'");
    view = finder.findRequiredView(source, R.id.tv_baojia, "field 'tvBaojia'");
    target.tvBaojia = finder.castView(view, R.id.tv_baojia, "field 'tvBaojia'");
    view = finder.findRequiredView(source, R.id.pick_up, "field 'tvPickUp'");
    target.tvPickUp = finder.castView(view, R.id.pick_up, "field 'tvPickUp'");
  }

  /**
   * Clears each reference set in bind so the holder no longer holds the row's views.
   */
  @Override public void unbind(T target) {
    target.civOrderDetails = null;
    target.tvOrderDetailsName = null;
    target.rbPingjia = null;
    target.tvOrderDetailsFadan = null;
    target.tvOrderDetailsJiedan = null;
    target.tvOrderDetailsWeiyue = null;
    target.tvOrderQueding = null;
    target.tvOrderJujue = null;
    target.tvOrderBaojia = null;
    target.tvBaojia = null;
    target.tvPickUp = null;
  }
}
