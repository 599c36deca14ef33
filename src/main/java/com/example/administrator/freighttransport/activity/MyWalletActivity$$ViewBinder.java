/*
 * Binds the eight views of a MyWalletActivity from a source by resource id and releases them
 * again. bind looks up each required view and casts it into the field of the same name, and unbind
 * nulls those same eight fields so the target stops holding the views.
 */
package com.example.administrator.freighttransport.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

public class MyWalletActivity$$ViewBinder<T extends com.example.administrator.freighttransport.activity.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks any of these ids makes binding fail; the
    // quoted text names the field for that error message.
    view = finder.findRequiredView(source, R.id.tb_wallet, "field 'tbWallet'");
    // castView returns the view as the declared type of the field it is assigned to, so the
    // field's type and the layout's view must match.
    target.tbWallet = finder.castView(view, R.id.tb_wallet, "field 'tbWallet'");
    view = finder.findRequiredView(source, R.id.tv_wallet_details, "field 'tvWalletDetails'");
    target.tvWalletDetails = finder.castView(view, R.id.tv_wallet_details, "field 'tvWalletDetails'");
    view = finder.findRequiredView(source, R.id.tv_yue, "field 'tvYue'");
    target.tvYue = finder.castView(view, R.id.tv_yue, "field 'tvYue'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_withdrawals, "field 'tvWithdrawals'");
    target.tvWithdrawals = finder.castView(view, R.id.tv_withdrawals, "field 'tvWithdrawals'");
    view = finder.findRequiredView(source, R.id.tv_yajin_action, "field 'tvYajinAction'");
    target.tvYajinAction = finder.castView(view, R.id.tv_yajin_action, "field 'tvYajinAction'");
    view = finder.findRequiredView(source, R.id.tv_money_yajin, "field 'tvYaJinNum'");
    target.tvYaJinNum = finder.castView(view, R.id.tv_money_yajin, "field 'tvYaJinNum'");
    view = finder.findRequiredView(source, R.id.rl_yajin, "field 'rlYaJin'");
    target.rlYaJin = finder.castView(view, R.id.rl_yajin, "field 'rlYaJin'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the fields set in bind, so no view found there is still referenced after
    // unbind returns.
    target.tbWallet = null;
    target.tvWalletDetails = null;
    target.tvYue = null;
    target.tvMoney = null;
    target.tvWithdrawals = null;
    target.tvYajinAction = null;
    target.tvYaJinNum = null;
    target.rlYaJin = null;
  }
}
