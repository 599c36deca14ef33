/*
 * ButterKnife binder for the wallet-details row holder: bind looks up five views in the source by
 * resource id and casts each into the matching holder field, and unbind sets those same fields
 * back to null so the holder no longer references the row views.
 */
package com.example.administrator.freighttransport.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

public class WalletDeatilsAdapter$ViewHolder$$ViewBinder<T extends WalletDeatilsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is missing from the row
    // layout, so a layout lacking any of these ids fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.tv_tixian, "field 'tvTixian'");
    target.tvTixian = finder.castView(view, R.id.tv_tixian, "field 'tvTixian'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.rl_money, "field 'rlMoney'");
    target.rlMoney = finder.castView(view, R.id.rl_money, "field 'rlMoney'");
  }

  @Override
  public void unbind(T target) {
    target.tvTixian = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.rlMoney = null;
  }
}
