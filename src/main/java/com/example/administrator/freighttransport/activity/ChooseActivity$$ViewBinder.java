/*
 * Binds the five views of the payout-method screen to the fields of ChooseActivity and routes
 * clicks on the Alipay and bank rows to onViewClicked. Each row gets ButterKnife's
 * DebouncingOnClickListener, which ignores further clicks until the UI thread has handled the
 * first one. The quoted descriptions name the field and method in the error raised when a required
 * view is missing.
 */
package com.example.administrator.freighttransport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

public class ChooseActivity$$ViewBinder<T extends ChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_choose, "field 'tbChoose'");
    target.tbChoose = finder.castView(view, R.id.tb_choose, "field 'tbChoose'");
    view = finder.findRequiredView(source, R.id.iv_choose_alipay, "field 'ivChooseAlipay'");
    target.ivChooseAlipay = finder.castView(view, R.id.iv_choose_alipay, "field 'ivChooseAlipay'");
    view = finder.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
    target.rlAlipay = finder.castView(view, R.id.rl_alipay, "field 'rlAlipay'");
    // Both rows share one handler, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_choose_bank, "field 'ivChooseBank'");
    target.ivChooseBank = finder.castView(view, R.id.iv_choose_bank, "field 'ivChooseBank'");
    view = finder.findRequiredView(source, R.id.rl_bank, "field 'rlBank' and method 'onViewClicked'");
    target.rlBank = finder.castView(view, R.id.rl_bank, "field 'rlBank'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Only the fields are cleared here. The click listeners set in bind stay attached to the row
   * views.
   */
  @Override public void unbind(T target) {
    target.tbChoose = null;
    target.ivChooseAlipay = null;
    target.rlAlipay = null;
    target.ivChooseBank = null;
    target.rlBank = null;
  }
}
