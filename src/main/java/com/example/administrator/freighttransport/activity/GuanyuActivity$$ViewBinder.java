/*
 * Connects GuanyuActivity's four views to its fields: each view is found by id in the source, cast
 * to the field's type and stored on the target, and unbind nulls those same fields. The views have
 * no click listeners; any behaviour is set up by the activity after binding.
 */
package com.example.administrator.freighttransport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

public class GuanyuActivity$$ViewBinder<T extends GuanyuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description, so the layout
    // must contain all four ids.
    view = finder.findRequiredView(source, R.id.tb_guanyu, "field 'tbGuanyu'");
    target.tbGuanyu = finder.castView(view, R.id.tb_guanyu, "field 'tbGuanyu'");
    view = finder.findRequiredView(source, R.id.iv_guanyu, "field 'ivGuanyu'");
    target.ivGuanyu = finder.castView(view, R.id.iv_guanyu, "field 'ivGuanyu'");
    view = finder.findRequiredView(source, R.id.tv_shuncheshunhuo, "field 'tvShuncheshunhuo'");
    target.tvShuncheshunhuo = finder.castView(view, R.id.tv_shuncheshunhuo, "field 'tvShuncheshunhuo'");
    view = finder.findRequiredView(source, R.id.tv_banbenhao, "field 'tvBanbenhao'");
    target.tvBanbenhao = finder.castView(view, R.id.tv_banbenhao, "field 'tvBanbenhao'");
  }

  /**
   * Drops the activity's references to the views that bind assigned.
   */
  @Override public void unbind(T target) {
    target.tbGuanyu = null;
    target.ivGuanyu = null;
    target.tvShuncheshunhuo = null;
    target.tvBanbenhao = null;
  }
}
