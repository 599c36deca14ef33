/*
 * Finds each view of the payment dialog's layout by its resource id and stores it, cast to the
 * field's declared type, into the matching field of a ZhifuDailog; unbind later sets those same
 * fields back to null. ZhifuDailog.onCreate triggers bind through ButterKnife.bind(this), right
 * after setContentView, so every id searched here must already exist in the inflated layout. The
 * find and cast calls are paired per field, and the quoted field name is passed only so a failed
 * lookup or cast can report which field it was filling.
 */
package com.example.administrator.freighttransport.View;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

public class ZhifuDailog$$ViewBinder<T extends ZhifuDailog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    // castView converts the found View to the target field's type. For example, civ_order_details
    // must be a CircleImageView in the layout, or this cast step fails for that field.
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.civ_order_details, "field 'civOrderDetails'");
    target.civOrderDetails = finder.castView(view, R.id.civ_order_details, "field 'civOrderDetails'");
    view = finder.findRequiredView(source, R.id.tv_order_details_name, "field 'tvOrderDetailsName'");
    target.tvOrderDetailsName = finder.castView(view, R.id.tv_order_details_name, "field 'tvOrderDetailsName'");
    view = finder.findRequiredView(source, R.id.rb_pingjia, "field 'rbPingjia'");
    target.rbPingjia = finder.castView(view, R.id.rb_pingjia, "field 'rbPingjia'");
    view = finder.findRequiredView(source, R.id.tv_order_details_fadan, "field 'tvOrderDetailsFadan'");
    target.tvOrderDetailsFadan = finder.castView(view, R.id.tv_order_details_fadan, "field 'tvOrderDetailsFadan'");
    view = finder.findRequiredView(source, R.id.tv_order_details_jiedan, "field 'tvOrderDetailsJiedan'");
    target.tvOrderDetailsJiedan = finder.castView(view, R.id.tv_order_details_jiedan, "field 'tvOrderDetailsJiedan'");
    view = finder.findRequiredView(source, R.id.tv_order_details_weiyue, "field 'tvOrderDetailsWeiyue'");
    target.tvOrderDetailsWeiyue = finder.castView(view, R.id.tv_order_details_weiyue, "field 'tvOrderDetailsWeiyue'");
    view = finder.findRequiredView(source, R.id.rl_user, "field 'rlUser'");
    target.rlUser = finder.castView(view, R.id.rl_user, "field 'rlUser'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.rl_Waybill, "field 'rlWaybill'");
    // The id and field carry an rl prefix, but the field is declared as a LinearLayout in
    // ZhifuDailog, so the layout element with id rl_Waybill must be a LinearLayout for this cast
    // to succeed.
    target.rlWaybill = finder.castView(view, R.id.rl_Waybill, "field 'rlWaybill'");
    view = finder.findRequiredView(source, R.id.check_box, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.check_box, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.tv_order_price1, "field 'tvOrderPrice1'");
    target.tvOrderPrice1 = finder.castView(view, R.id.tv_order_price1, "field 'tvOrderPrice1'");
    view = finder.findRequiredView(source, R.id.check_box_wechat, "field 'checkBoxWechat'");
    target.checkBoxWechat = finder.castView(view, R.id.check_box_wechat, "field 'checkBoxWechat'");
    view = finder.findRequiredView(source, R.id.check_box_alipay, "field 'checkBoxAlipay'");
    target.checkBoxAlipay = finder.castView(view, R.id.check_box_alipay, "field 'checkBoxAlipay'");
    view = finder.findRequiredView(source, R.id.tv_zhifu, "field 'tvZhifu'");
    target.tvZhifu = finder.castView(view, R.id.tv_zhifu, "field 'tvZhifu'");
    view = finder.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin'");
    target.llWeixin = finder.castView(view, R.id.ll_weixin, "field 'llWeixin'");
    view = finder.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao'");
    target.llZhifubao = finder.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.ivClose = null;
    target.civOrderDetails = null;
    target.tvOrderDetailsName = null;
    target.rbPingjia = null;
    target.tvOrderDetailsFadan = null;
    target.tvOrderDetailsJiedan = null;
    target.tvOrderDetailsWeiyue = null;
    target.rlUser = null;
    target.tvOrderPrice = null;
    target.rlWaybill = null;
    target.checkBox = null;
    target.tvOrderPrice1 = null;
    target.checkBoxWechat = null;
    target.checkBoxAlipay = null;
    target.tvZhifu = null;
    target.llWeixin = null;
    target.llZhifubao = null;
    target.tvTitle = null;
  }
}
