/*
 * Binds TruckActivity's views by resource id and routes each photo view's clicks to onViewClicked;
 * unbind later clears the stored field references. Each findRequiredView call fails with the
 * quoted description if its id is absent, so the layout must contain all eight ids.
 */
package com.example.administrator.freighttransport.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

public class TruckActivity$$ViewBinder<T extends TruckActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View variable is reused: each id is looked up into it, then cast into the target
    // field, and any click listener is attached before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tb_huoche, "field 'tbHuoche'");
    target.tbHuoche = finder.castView(view, R.id.tb_huoche, "field 'tbHuoche'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_shenfen, "field 'etShenfen'");
    target.etShenfen = finder.castView(view, R.id.et_shenfen, "field 'etShenfen'");
    view = finder.findRequiredView(source, R.id.iv_xingshi, "field 'ivXingshi' and method 'onViewClicked'");
    target.ivXingshi = finder.castView(view, R.id.iv_xingshi, "field 'ivXingshi'");
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap cannot start two image
    // pickers at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_jiashi, "field 'ivJiashi' and method 'onViewClicked'");
    target.ivJiashi = finder.castView(view, R.id.iv_jiashi, "field 'ivJiashi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shouchi, "field 'ivShouchi' and method 'onViewClicked'");
    target.ivShouchi = finder.castView(view, R.id.iv_shouchi, "field 'ivShouchi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cheshen, "field 'ivCheshen' and method 'onViewClicked'");
    target.ivCheshen = finder.castView(view, R.id.iv_cheshen, "field 'ivCheshen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_geren is looked up only to attach the click listener; no field stores it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_geren, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tbHuoche = null;
    target.etName = null;
    target.etShenfen = null;
    target.ivXingshi = null;
    target.ivJiashi = null;
    target.ivShouchi = null;
    target.ivCheshen = null;
  }
}
