/*
 * Connects each annotated view field of AuthenticationDetailsActivity to its view in the layout,
 * and later clears those fields. bind finds every view by id in the source through the ButterKnife
 * finder, casts it to the field's type and stores it on the target. unbind sets the same fields to
 * null. bind has to run after the layout is set and before any field is read, and unbind belongs
 * at the end of the target's life.
 */
package com.example.administrator.freighttransport.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

public class AuthenticationDetailsActivity$$ViewBinder<T extends AuthenticationDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup, so each pair of statements below finds one view
    // and then casts and assigns it.
    View view;
    // findRequiredView fails with an error that carries the quoted field description when the id
    // is absent from the source. A layout missing any of these ids therefore stops binding at that
    // point instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.tb_huoche, "field 'tbHuoche'");
    // castView takes its result type from the field being assigned, here TopBar, so a view of
    // another class in the layout fails here rather than at first use.
    target.tbHuoche = finder.castView(view, R.id.tb_huoche, "field 'tbHuoche'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rlName'");
    target.rlName = finder.castView(view, R.id.rl_name, "field 'rlName'");
    view = finder.findRequiredView(source, R.id.et_shenfen, "field 'etShenfen'");
    target.etShenfen = finder.castView(view, R.id.et_shenfen, "field 'etShenfen'");
    view = finder.findRequiredView(source, R.id.rl_shenfen, "field 'rlShenfen'");
    target.rlShenfen = finder.castView(view, R.id.rl_shenfen, "field 'rlShenfen'");
    view = finder.findRequiredView(source, R.id.iv_xingshi, "field 'ivXingshi'");
    target.ivXingshi = finder.castView(view, R.id.iv_xingshi, "field 'ivXingshi'");
    view = finder.findRequiredView(source, R.id.iv_jiashi, "field 'ivJiashi'");
    target.ivJiashi = finder.castView(view, R.id.iv_jiashi, "field 'ivJiashi'");
    view = finder.findRequiredView(source, R.id.iv_shouchi, "field 'ivShouchi'");
    target.ivShouchi = finder.castView(view, R.id.iv_shouchi, "field 'ivShouchi'");
    view = finder.findRequiredView(source, R.id.iv_geren, "field 'ivGeren'");
    target.ivGeren = finder.castView(view, R.id.iv_geren, "field 'ivGeren'");
    view = finder.findRequiredView(source, R.id.iv_cheshen, "field 'ivCheshen'");
    target.ivCheshen = finder.castView(view, R.id.iv_cheshen, "field 'ivCheshen'");
    view = finder.findRequiredView(source, R.id.et_gingsi, "field 'etGingsi'");
    target.etGingsi = finder.castView(view, R.id.et_gingsi, "field 'etGingsi'");
    view = finder.findRequiredView(source, R.id.rl_gongsi, "field 'rlGongsi'");
    target.rlGongsi = finder.castView(view, R.id.rl_gongsi, "field 'rlGongsi'");
    view = finder.findRequiredView(source, R.id.et_fanwei, "field 'etFanwei'");
    target.etFanwei = finder.castView(view, R.id.et_fanwei, "field 'etFanwei'");
    view = finder.findRequiredView(source, R.id.rl_fanwei, "field 'rlFanwei'");
    target.rlFanwei = finder.castView(view, R.id.rl_fanwei, "field 'rlFanwei'");
    // The loading overlay is bound along with the rest, and the activity's initData shows it right
    // after bind returns, so it must be present in the layout.
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every one of these fields is null, so the activity must not touch its views
    // once this has run.
    target.tbHuoche = null;
    target.etName = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.rlName = null;
    target.etShenfen = null;
    target.rlShenfen = null;
    target.ivXingshi = null;
    target.ivJiashi = null;
    target.ivShouchi = null;
    target.ivGeren = null;
    target.ivCheshen = null;
    target.etGingsi = null;
    target.rlGongsi = null;
    target.etFanwei = null;
    target.rlFanwei = null;
    target.flLoading = null;
  }
}
