package com.example.administrator.freighttransport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tb_user_info, "field 'tbUserInfo'");
    target.tbUserInfo = (TopBar) finder.castView(view, R.id.tb_user_info, "field 'tbUserInfo'");
    view = (View) finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'");
    target.ivUserHead = (ImageView) finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
    view = (View) finder.findRequiredView(source, R.id.civ_user_head, "field 'civUserHead'");
    target.civUserHead = (CircleImageView) finder.castView(view, R.id.civ_user_head, "field 'civUserHead'");
    view = (View) finder.findRequiredView(source, R.id.rl_user_head, "field 'rlUserHead'");
    target.rlUserHead = (RelativeLayout) finder.castView(view, R.id.rl_user_head, "field 'rlUserHead'");
    view = (View) finder.findRequiredView(source, R.id.iv_user_name, "field 'ivUserName'");
    target.ivUserName = (ImageView) finder.castView(view, R.id.iv_user_name, "field 'ivUserName'");
    view = (View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = (View) finder.findRequiredView(source, R.id.rl_user_name, "field 'rlUserName'");
    target.rlUserName = (RelativeLayout) finder.castView(view, R.id.rl_user_name, "field 'rlUserName'");
    view = (View) finder.findRequiredView(source, R.id.rl_user_pws, "field 'rlUserPws'");
    target.rlUserPws = (RelativeLayout) finder.castView(view, R.id.rl_user_pws, "field 'rlUserPws'");
    view = (View) finder.findRequiredView(source, R.id.rl_user_bang, "field 'rlUserBang'");
    target.rlUserBang = (RelativeLayout) finder.castView(view, R.id.rl_user_bang, "field 'rlUserBang'");
    view = (View) finder.findRequiredView(source, R.id.rl_user_guan, "field 'rlUserGuan'");
    target.rlUserGuan = (RelativeLayout) finder.castView(view, R.id.rl_user_guan, "field 'rlUserGuan'");
    view = (View) finder.findRequiredView(source, R.id.tv_tuichu, "field 'tvTuichu'");
    target.tvTuichu = (TextView) finder.castView(view, R.id.tv_tuichu, "field 'tvTuichu'");
    view = (View) finder.findRequiredView(source, R.id.rl_user_share, "field 'rlUserShare'");
    target.rlUserShare = (RelativeLayout) finder.castView(view, R.id.rl_user_share, "field 'rlUserShare'");
  }

  @Override
  public void unbind(T target) {
    target.tbUserInfo = null;
    target.ivUserHead = null;
    target.civUserHead = null;
    target.rlUserHead = null;
    target.ivUserName = null;
    target.tvUserName = null;
    target.rlUserName = null;
    target.rlUserPws = null;
    target.rlUserBang = null;
    target.rlUserGuan = null;
    target.tvTuichu = null;
    target.rlUserShare = null;
  }
}
