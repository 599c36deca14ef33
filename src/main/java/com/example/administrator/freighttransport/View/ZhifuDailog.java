/*
 * Builds a payment dialog that shows an order's user details and price, lets the user pick WeChat
 * or Alipay, and offers a close button and a pay button. Callers must register the two click
 * listeners with setFinish and setQueding before the dialog is first shown, because onCreate reads
 * them only once when it attaches them. The bound view fields stay null until onCreate runs, so
 * the setters and getters that touch views only work after show. setLlWeixin and setLlZhifubao
 * keep the two payment checkboxes mutually exclusive and return a method code, 2 or 1, for the
 * caller to keep.
 */
package com.example.administrator.freighttransport.View;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ZhifuDailog extends Dialog {
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.civ_order_details)
    CircleImageView civOrderDetails;
    @Bind(R.id.tv_order_details_name)
    TextView tvOrderDetailsName;
    @Bind(R.id.rb_pingjia)
    RatingBar rbPingjia;
    @Bind(R.id.tv_order_details_fadan)
    TextView tvOrderDetailsFadan;
    @Bind(R.id.tv_order_details_jiedan)
    TextView tvOrderDetailsJiedan;
    @Bind(R.id.tv_order_details_weiyue)
    TextView tvOrderDetailsWeiyue;
    @Bind(R.id.rl_user)
    RelativeLayout rlUser;
    @Bind(R.id.tv_order_price)
    TextView tvOrderPrice;
    @Bind(R.id.rl_Waybill)
    LinearLayout rlWaybill;
    @Bind(R.id.check_box)
    CheckBox checkBox;
    @Bind(R.id.tv_order_price1)
    TextView tvOrderPrice1;
    @Bind(R.id.check_box_wechat)
    CheckBox checkBoxWechat;
    @Bind(R.id.check_box_alipay)
    CheckBox checkBoxAlipay;
    @Bind(R.id.tv_zhifu)
    TextView tvZhifu;
    @Bind(R.id.ll_weixin)
    LinearLayout llWeixin;
    @Bind(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Click handler for the close icon; it stays null, leaving the icon without a listener, unless
     * setFinish runs before onCreate.
     */
    private View.OnClickListener finish;
    /**
     * Click handler for the pay button, attached in onCreate from whatever setQueding stored by
     * then.
     */
    private View.OnClickListener queding;

    public CircleImageView getCivOrderDetails() {
        return civOrderDetails;
    }

    public TextView getTvOrderDetailsName() {
        return tvOrderDetailsName;
    }

    public RatingBar getRbPingjia() {
        return rbPingjia;
    }

    public TextView getTvOrderDetailsFadan() {
        return tvOrderDetailsFadan;
    }

    public TextView getTvOrderDetailsJiedan() {
        return tvOrderDetailsJiedan;
    }

    public TextView getTvOrderDetailsWeiyue() {
        return tvOrderDetailsWeiyue;
    }

    public TextView getTvOrderPrice() {
        return tvOrderPrice;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public TextView getTvOrderPrice1() {
        return tvOrderPrice1;
    }

    public CheckBox getCheckBoxWechat() {
        return checkBoxWechat;
    }

    public CheckBox getCheckBoxAlipay() {
        return checkBoxAlipay;
    }

    /**
     * This overloads Dialog's setTitle rather than overriding it, so a String argument selects
     * this version. It writes into the layout's own title view, which is null before onCreate.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Collapses the user-info block with GONE, so it takes no space and the views below it move
     * up.
     */
    public void hideTop() {

        rlUser.setVisibility(View.GONE);

    }

    public ZhifuDailog(@NonNull Context context) {
        super(context);
    }

    public ZhifuDailog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public LinearLayout getLlWeixin() {
        return llWeixin;
    }

    public LinearLayout getLlZhifubao() {
        return llZhifubao;
    }

    protected ZhifuDailog(@NonNull Context context, boolean cancelable,
            @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Checks WeChat and unchecks Alipay, then returns 2 as the selected-method code; setLlZhifubao
     * does the reverse and returns 1.
     */
    public int setLlWeixin() {
        checkBoxWechat.setChecked(true);
        checkBoxAlipay.setChecked(false);
        return 2;
    }

    public void setZhiFu(int amount) {
        // Only the pay button changes here. An amount of 30 shows "去支付    ¥30"; unlike the String
        // overload, tvOrderPrice is left untouched.
        tvZhifu.setText("去支付    ¥" + amount);
    }

    public void setZhiFu(String amount) {
        tvZhifu.setText("去支付    ¥" + amount);
        // The String overload also updates the price line; "12.5" gives " ¥12.5" here and "去支付
        // ¥12.5" on the button.
        tvOrderPrice.setText(" ¥" + amount);
    }

    public int setLlZhifubao() {
        checkBoxAlipay.setChecked(true);
        checkBoxWechat.setChecked(false);
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhifu);
        // Binding must follow setContentView, because the binder searches the dialog's content for
        // the views.
        ButterKnife.bind(this);
        // The listener values are copied at this moment, so calling setFinish or setQueding after
        // the dialog is created has no effect on these views.
        ivClose.setOnClickListener(finish);
        tvZhifu.setOnClickListener(queding);

    }

    public void setFinish(View.OnClickListener click) {
        finish = click;
    }

    public void setQueding(View.OnClickListener click) {
        queding = click;

    }

}
