/*
 * Binds the seven views of the deposit-refund screen to the fields of CashDepositActvity when
 * ButterKnife.bind runs, and releases them on unbind. Each view is found by id in the source and
 * cast to its field's type. The quoted text names the field in the error raised if a view is
 * absent.
 */
package com.example.administrator.freighttransport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

public class CashDepositActvity$$ViewBinder<T extends CashDepositActvity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_withdrawals, "field 'tbWithdrawals'");
    target.tbWithdrawals = finder.castView(view, R.id.tb_withdrawals, "field 'tbWithdrawals'");
    view = finder.findRequiredView(source, R.id.iv_zhanghu, "field 'ivZhanghu'");
    target.ivZhanghu = finder.castView(view, R.id.iv_zhanghu, "field 'ivZhanghu'");
    view = finder.findRequiredView(source, R.id.tv_zhanghu_name, "field 'tvZhanghuName'");
    target.tvZhanghuName = finder.castView(view, R.id.tv_zhanghu_name, "field 'tvZhanghuName'");
    view = finder.findRequiredView(source, R.id.rl_zhanghu, "field 'rlZhanghu'");
    target.rlZhanghu = finder.castView(view, R.id.rl_zhanghu, "field 'rlZhanghu'");
    view = finder.findRequiredView(source, R.id.tv_zhanghu_cardnum, "field 'tvZhanghuCardnum'");
    target.tvZhanghuCardnum = finder.castView(view, R.id.tv_zhanghu_cardnum, "field 'tvZhanghuCardnum'");
    view = finder.findRequiredView(source, R.id.tv_tianjia, "field 'tvTianjia'");
    target.tvTianjia = finder.castView(view, R.id.tv_tianjia, "field 'tvTianjia'");
    // Here the id and the field name differ: the view with id tv_back is stored in mCommit, which
    // the activity uses as its submit button.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mCommit'");
    target.mCommit = finder.castView(view, R.id.tv_back, "field 'mCommit'");
  }

  /**
   * Clears each field that bind set, so the activity keeps no view references after unbind.
   */
  @Override public void unbind(T target) {
    target.tbWithdrawals = null;
    target.ivZhanghu = null;
    target.tvZhanghuName = null;
    target.rlZhanghu = null;
    target.tvZhanghuCardnum = null;
    target.tvTianjia = null;
    target.mCommit = null;
  }
}
