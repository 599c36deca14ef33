/*
 * Connects the withdrawal screen's views to the activity: each id is looked up in the source, cast
 * to its field's type and stored. Three of them, the account row, the select-all text and the
 * submit text, also get a click listener that forwards to onViewClicked. unbind clears all twelve
 * fields.
 */
package com.example.administrator.freighttransport.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

public class WithdrawalsActivity$$ViewBinder<T extends WithdrawalsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_withdrawals, "field 'tbWithdrawals'");
    target.tbWithdrawals = finder.castView(view, R.id.tb_withdrawals, "field 'tbWithdrawals'");
    view = finder.findRequiredView(source, R.id.iv_zhanghu, "field 'ivZhanghu'");
    target.ivZhanghu = finder.castView(view, R.id.iv_zhanghu, "field 'ivZhanghu'");
    view = finder.findRequiredView(source, R.id.tv_zhanghu_name, "field 'tvZhanghuName'");
    target.tvZhanghuName = finder.castView(view, R.id.tv_zhanghu_name, "field 'tvZhanghuName'");
    // The description names both the field and the method because this view is needed for the
    // click handler as well as for the field.
    view = finder.findRequiredView(source, R.id.rl_zhanghu, "field 'rlZhanghu' and method 'onViewClicked'");
    target.rlZhanghu = finder.castView(view, R.id.rl_zhanghu, "field 'rlZhanghu'");
    // DebouncingOnClickListener drops rapid repeat clicks and passes the rest to doClick, which
    // hands the clicked view to onViewClicked so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yue1, "field 'tvYue1'");
    target.tvYue1 = finder.castView(view, R.id.tv_yue1, "field 'tvYue1'");
    view = finder.findRequiredView(source, R.id.tv_yue, "field 'tvYue'");
    target.tvYue = finder.castView(view, R.id.tv_yue, "field 'tvYue'");
    view = finder.findRequiredView(source, R.id.tv_yue2, "field 'tvYue2'");
    target.tvYue2 = finder.castView(view, R.id.tv_yue2, "field 'tvYue2'");
    // The select-all and submit views repeat the same pattern: first the field, then a listener
    // that calls the same onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_quanbu, "field 'tvQuanbu' and method 'onViewClicked'");
    target.tvQuanbu = finder.castView(view, R.id.tv_quanbu, "field 'tvQuanbu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_withdrawals, "field 'tvWithdrawals' and method 'onViewClicked'");
    target.tvWithdrawals = finder.castView(view, R.id.tv_withdrawals, "field 'tvWithdrawals'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_withdrawals, "field 'etWithdrawals'");
    target.etWithdrawals = finder.castView(view, R.id.et_withdrawals, "field 'etWithdrawals'");
    view = finder.findRequiredView(source, R.id.tv_zhanghu_cardnum, "field 'tvZhanghuCardnum'");
    target.tvZhanghuCardnum = finder.castView(view, R.id.tv_zhanghu_cardnum, "field 'tvZhanghuCardnum'");
    view = finder.findRequiredView(source, R.id.tv_tianjia, "field 'tvTianjia'");
    target.tvTianjia = finder.castView(view, R.id.tv_tianjia, "field 'tvTianjia'");
  }

  /**
   * Nulls every field set in bind so the activity no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.tbWithdrawals = null;
    target.ivZhanghu = null;
    target.tvZhanghuName = null;
    target.rlZhanghu = null;
    target.tvYue1 = null;
    target.tvYue = null;
    target.tvYue2 = null;
    target.tvQuanbu = null;
    target.tvWithdrawals = null;
    target.etWithdrawals = null;
    target.tvZhanghuCardnum = null;
    target.tvTianjia = null;
  }
}
