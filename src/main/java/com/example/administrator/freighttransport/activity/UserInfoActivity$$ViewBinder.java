/*
 * Binds twelve view fields of a UserInfoActivity to the views with matching resource ids, and
 * clears them again. bind looks up each view through the finder from the given source and casts it
 * to the field's declared type before storing it. unbind sets the same fields back to null, so the
 * activity stops holding its views. bind must run before any of these fields is read.
 */
package com.example.administrator.freighttransport.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup. Each view is held here only until it is cast into its
    // field.
    View view;
    // The description string goes into the error the finder raises when no view with this id
    // exists, so a missing id fails here and the error names the field.
    view = finder.findRequiredView(source, R.id.tb_user_info, "field 'tbUserInfo'");
    // castView converts the found view to the type of the field it is assigned to, here TopBar. A
    // layout view of another type fails at this point.
    target.tbUserInfo = finder.castView(view, R.id.tb_user_info, "field 'tbUserInfo'");
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.civ_user_head, "field 'civUserHead'");
    target.civUserHead = finder.castView(view, R.id.civ_user_head, "field 'civUserHead'");
    view = finder.findRequiredView(source, R.id.rl_user_head, "field 'rlUserHead'");
    target.rlUserHead = finder.castView(view, R.id.rl_user_head, "field 'rlUserHead'");
    view = finder.findRequiredView(source, R.id.iv_user_name, "field 'ivUserName'");
    target.ivUserName = finder.castView(view, R.id.iv_user_name, "field 'ivUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.rl_user_name, "field 'rlUserName'");
    target.rlUserName = finder.castView(view, R.id.rl_user_name, "field 'rlUserName'");
    view = finder.findRequiredView(source, R.id.rl_user_pws, "field 'rlUserPws'");
    target.rlUserPws = finder.castView(view, R.id.rl_user_pws, "field 'rlUserPws'");
    view = finder.findRequiredView(source, R.id.rl_user_bang, "field 'rlUserBang'");
    target.rlUserBang = finder.castView(view, R.id.rl_user_bang, "field 'rlUserBang'");
    view = finder.findRequiredView(source, R.id.rl_user_guan, "field 'rlUserGuan'");
    target.rlUserGuan = finder.castView(view, R.id.rl_user_guan, "field 'rlUserGuan'");
    view = finder.findRequiredView(source, R.id.tv_tuichu, "field 'tvTuichu'");
    target.tvTuichu = finder.castView(view, R.id.tv_tuichu, "field 'tvTuichu'");
    view = finder.findRequiredView(source, R.id.rl_user_share, "field 'rlUserShare'");
    target.rlUserShare = finder.castView(view, R.id.rl_user_share, "field 'rlUserShare'");
  }

  @Override
  public void unbind(T target) {
    // The fields cleared here are the same set that bind filled. A field left out would keep its
    // view referenced after unbind.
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
