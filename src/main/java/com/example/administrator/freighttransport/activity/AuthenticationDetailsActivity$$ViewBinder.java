package com.example.administrator.freighttransport.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

public class AuthenticationDetailsActivity$$ViewBinder<T extends AuthenticationDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tb_huoche, "field 'tbHuoche'");
    target.tbHuoche = (TopBar) finder.castView(view, R.id.tb_huoche, "field 'tbHuoche'");
    view = (View) finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (TextView) finder.castView(view, R.id.et_name, "field 'etName'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = (View) finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
    target.rlAddress = (RelativeLayout) finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view = (View) finder.findRequiredView(source, R.id.rl_name, "field 'rlName'");
    target.rlName = (RelativeLayout) finder.castView(view, R.id.rl_name, "field 'rlName'");
    view = (View) finder.findRequiredView(source, R.id.et_shenfen, "field 'etShenfen'");
    target.etShenfen = (TextView) finder.castView(view, R.id.et_shenfen, "field 'etShenfen'");
    view = (View) finder.findRequiredView(source, R.id.rl_shenfen, "field 'rlShenfen'");
    target.rlShenfen = (RelativeLayout) finder.castView(view, R.id.rl_shenfen, "field 'rlShenfen'");
    view = (View) finder.findRequiredView(source, R.id.iv_xingshi, "field 'ivXingshi'");
    target.ivXingshi = (ImageView) finder.castView(view, R.id.iv_xingshi, "field 'ivXingshi'");
    view = (View) finder.findRequiredView(source, R.id.iv_jiashi, "field 'ivJiashi'");
    target.ivJiashi = (ImageView) finder.castView(view, R.id.iv_jiashi, "field 'ivJiashi'");
    view = (View) finder.findRequiredView(source, R.id.iv_shouchi, "field 'ivShouchi'");
    target.ivShouchi = (ImageView) finder.castView(view, R.id.iv_shouchi, "field 'ivShouchi'");
    view = (View) finder.findRequiredView(source, R.id.iv_geren, "field 'ivGeren'");
    target.ivGeren = (ImageView) finder.castView(view, R.id.iv_geren, "field 'ivGeren'");
    view = (View) finder.findRequiredView(source, R.id.iv_cheshen, "field 'ivCheshen'");
    target.ivCheshen = (ImageView) finder.castView(view, R.id.iv_cheshen, "field 'ivCheshen'");
    view = (View) finder.findRequiredView(source, R.id.et_gingsi, "field 'etGingsi'");
    target.etGingsi = (TextView) finder.castView(view, R.id.et_gingsi, "field 'etGingsi'");
    view = (View) finder.findRequiredView(source, R.id.rl_gongsi, "field 'rlGongsi'");
    target.rlGongsi = (RelativeLayout) finder.castView(view, R.id.rl_gongsi, "field 'rlGongsi'");
    view = (View) finder.findRequiredView(source, R.id.et_fanwei, "field 'etFanwei'");
    target.etFanwei = (TextView) finder.castView(view, R.id.et_fanwei, "field 'etFanwei'");
    view = (View) finder.findRequiredView(source, R.id.rl_fanwei, "field 'rlFanwei'");
    target.rlFanwei = (RelativeLayout) finder.castView(view, R.id.rl_fanwei, "field 'rlFanwei'");
    view = (View) finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = (FrameLayout) finder.castView(view, R.id.fl_loading, "field 'flLoading'");
  }

  @Override
  public void unbind(T target) {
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
