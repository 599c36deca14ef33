/*
 * Connects the login screen's layout views to the fields of a LoginActivity and sends their clicks
 * back to it. bind looks up twenty views in the source by resource id, casts each one to its
 * field's type and stores it on the target. Eight of those views also get a click listener that
 * forwards to the activity's single onViewClicked handler, which tells them apart by view id.
 * unbind clears the same twenty fields, so it pairs with an earlier bind on the same target.
 */
package com.example.administrator.freighttransport.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.freighttransport.R;

/**
 * T accepts LoginActivity or any subclass, and the fields are assigned directly on the target, so
 * they must be visible from this package rather than private.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder hides where views come from, with source being the object searched. findRequiredView
   * reports an error built from the description string instead of returning null, so a layout
   * missing any of these ids stops binding at that view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup. castView converts it to the type of the field
    // it is assigned to.
    view = finder.findRequiredView(source, R.id.iv_login, "field 'ivLogin'");
    target.ivLogin = finder.castView(view, R.id.iv_login, "field 'ivLogin'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The description names both the field and onViewClicked because this view also gets a
    // listener. view still points at it when setOnClickListener runs just below.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    // DebouncingOnClickListener suppresses rapid repeat clicks. doClick passes the clicked view
    // on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_login_top, "field 'llLoginTop'");
    target.llLoginTop = finder.castView(view, R.id.ll_login_top, "field 'llLoginTop'");
    view = finder.findRequiredView(source, R.id.iv_login_fen, "field 'ivLoginFen'");
    target.ivLoginFen = finder.castView(view, R.id.iv_login_fen, "field 'ivLoginFen'");
    view = finder.findRequiredView(source, R.id.et_login_name, "field 'etLoginName'");
    target.etLoginName = finder.castView(view, R.id.et_login_name, "field 'etLoginName'");
    view = finder.findRequiredView(source, R.id.et_login_pws, "field 'etLoginPws'");
    target.etLoginPws = finder.castView(view, R.id.et_login_pws, "field 'etLoginPws'");
    view = finder.findRequiredView(source, R.id.tv_login_forget, "field 'tvLoginForget' and method 'onViewClicked'");
    target.tvLoginForget = finder.castView(view, R.id.tv_login_forget, "field 'tvLoginForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'");
    target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
    view = finder.findRequiredView(source, R.id.et_register_name, "field 'etRegisterName'");
    target.etRegisterName = finder.castView(view, R.id.et_register_name, "field 'etRegisterName'");
    view = finder.findRequiredView(source, R.id.et_register_yan, "field 'etRegisterYan'");
    target.etRegisterYan = finder.castView(view, R.id.et_register_yan, "field 'etRegisterYan'");
    view = finder.findRequiredView(source, R.id.et_register_pws, "field 'etRegisterPws'");
    target.etRegisterPws = finder.castView(view, R.id.et_register_pws, "field 'etRegisterPws'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is bound as a field only, with no listener. The activity reads its checked
    // state when a verification code is requested.
    view = finder.findRequiredView(source, R.id.cb_login, "field 'cbLogin'");
    target.cbLogin = finder.castView(view, R.id.cb_login, "field 'cbLogin'");
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'tvXieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onViewClicked'");
    target.btRegister = finder.castView(view, R.id.bt_register, "field 'btRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_register, "field 'llRegister'");
    target.llRegister = finder.castView(view, R.id.ll_register, "field 'llRegister'");
    view = finder.findRequiredView(source, R.id.tv_register_yan, "field 'tvRegisterYan' and method 'onViewClicked'");
    target.tvRegisterYan = finder.castView(view, R.id.tv_register_yan, "field 'tvRegisterYan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity no longer holds view references after teardown. The
   * click listeners set in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivLogin = null;
    target.tvName = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.llLoginTop = null;
    target.ivLoginFen = null;
    target.etLoginName = null;
    target.etLoginPws = null;
    target.tvLoginForget = null;
    target.btLogin = null;
    target.llLogin = null;
    target.etRegisterName = null;
    target.etRegisterYan = null;
    target.etRegisterPws = null;
    target.ivClose = null;
    target.cbLogin = null;
    target.tvXieyi = null;
    target.btRegister = null;
    target.llRegister = null;
    target.tvRegisterYan = null;
  }
}
