/*
 * Shows the user and fee for one entry of a TransitInfoBean's help list and lets the payer pick
 * WeChat or Alipay, reporting the result through payCallBack. onCreate closes the fragment when it
 * was re-created without a bean. Otherwise onCreateDialog inflates the layout, reads the star
 * image's height, binds every view, calls initView to fill them and sizes the window to 90% of the
 * display width. initView takes name, counts, avatar, rating and quote from the entry at position
 * and uses the order's pay type to show either the full quote or 6% of it. onClick keeps the two
 * boxes exclusive and turns close and pay taps into onCancel or onPay calls.
 */
package com.example.administrator.freighttransport.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.bean.TransitInfoBean;
import com.example.administrator.freighttransport.utils.GlideUtils;
import com.example.administrator.freighttransport.utils.ScUtils;
import com.example.administrator.freighttransport.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;

@SuppressLint("ValidFragment")
public class PayDialog extends DialogFragment implements View.OnClickListener {
    ImageView ivClose;
    CircleImageView civOrderDetails;
    TextView tvOrderDetailsName;
    RatingBar rbPingjia;
    TextView tvOrderDetailsFadan;
    TextView tvOrderDetailsJiedan;
    TextView tvOrderDetailsWeiyue;
    RelativeLayout rlUser;
    TextView tvOrderPrice;
    LinearLayout rlWaybill;
    CheckBox checkBoxWechat;
    CheckBox checkBoxAlipay;
    TextView tvZhifu;
    LinearLayout llWeixin;
    LinearLayout llZhifubao;
    /**
     * Order data; null only when the framework used the no-arg constructor.
     */
    private TransitInfoBean bean;
    private payCallBack callBack;
    /**
     * Index of the entry in bean.getHelp() whose user and quote are shown; it must be in range or
     * initView throws.
     */
    private int position;
    TextView tvTitle;
    /**
     * Stays 0 when the star bitmap can't be read, and initView then leaves the rating bar's size
     * as laid out.
     */
    private int scroeHeight;   //星星 高度

    /**
     * The caller supplies the order, the index of the help entry to show and the callback; none of
     * them is checked here.
     */
    public PayDialog(TransitInfoBean transitInfoBean, int position, payCallBack callBack) {
        bean = transitInfoBean;
        this.callBack = callBack;
        this.position = position;
    }

    /**
     * Used by the framework to re-create the dialog after a restore, which loses the order and the
     * callback, so onCreate closes it then.
     */
    public PayDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setShowsDialog(false) keeps onCreateDialog, and so initView, from running against the
        // null bean while dismiss removes the fragment.
        if (bean == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.zhifu);

        try {
            // decodeResource returns null if the image can't be decoded; calling getHeight on that
            // null throws, and the catch leaves scroeHeight at 0.
            Bitmap bmp= BitmapFactory.decodeResource(getResources(), R.mipmap.star1);
            scroeHeight = bmp.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ivClose = (ImageView) dialog.findViewById(R.id.iv_close);
        civOrderDetails = (CircleImageView) dialog.findViewById(R.id.civ_order_details);
        tvOrderDetailsName = (TextView) dialog.findViewById(R.id.tv_order_details_name);
        rbPingjia = (RatingBar) dialog.findViewById(R.id.rb_pingjia);
        tvOrderDetailsFadan = (TextView) dialog.findViewById(R.id.tv_order_details_fadan);
        tvOrderDetailsJiedan = (TextView) dialog.findViewById(R.id.tv_order_details_jiedan);
        tvOrderDetailsWeiyue = (TextView) dialog.findViewById(R.id.tv_order_details_weiyue);
        rlUser = (RelativeLayout) dialog.findViewById(R.id.rl_user);
        tvOrderPrice = (TextView) dialog.findViewById(R.id.tv_order_price);
        rlWaybill = (LinearLayout) dialog.findViewById(R.id.rl_Waybill);
        checkBoxWechat = (CheckBox) dialog.findViewById(R.id.check_box_wechat);
        checkBoxAlipay = (CheckBox) dialog.findViewById(R.id.check_box_alipay);
        tvZhifu = (TextView) dialog.findViewById(R.id.tv_zhifu);
        llWeixin = (LinearLayout) dialog.findViewById(R.id.ll_weixin);
        llZhifubao = (LinearLayout) dialog.findViewById(R.id.ll_zhifubao);
        tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        initView();

        Window window = dialog.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        WindowManager.LayoutParams params = window.getAttributes();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Integer math: a 1080-pixel-wide display gives 1080 * 9 / 10 = 972 pixels.
        params.width = display.getWidth() * 9 / 10;
        params.gravity = Gravity.CENTER;
        params.windowAnimations = R.style.popwin_anim_style;

        window.setAttributes(params);
        return dialog;
    }

    private void initView() {
        // This '¥…元' text is overwritten below for pay type 1 or 2 and remains only for any other
        // pay type.
        tvOrderPrice.setText("¥" + bean.getHelp().get(position).getQuote() + "元");
        tvOrderDetailsName.setText(bean.getHelp().get(position).getUsername());
        tvOrderDetailsFadan.setText("发单" + bean.getHelp().get(position).getPushiordernum() + "次");
        tvOrderDetailsWeiyue.setText("违约" + bean.getHelp().get(position).getWeiyuenum() + "次");
        tvOrderDetailsJiedan.setText("接单" + bean.getHelp().get(position).getOrdernum() + "次");
        GlideUtils.load(getActivity(), bean.getHelp().get(position).getHead_photo(), civOrderDetails, GlideUtils.Shape.Rectangle);
        // evaluanum must be numeric text, or parseFloat throws out of onCreateDialog; the value
        // goes through ScUtils.getStar before it reaches the rating bar.
        float scroe = Float.parseFloat(bean.getHelp().get(position).getEvaluanum());
        if (scroeHeight != 0) {
            RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) rbPingjia.getLayoutParams();
            llp.width = RadioGroup.LayoutParams.WRAP_CONTENT;
            llp.height = scroeHeight;
            rbPingjia.setLayoutParams(llp);
        }
        rbPingjia.setRating(ScUtils.getStar(scroe));
        checkBoxAlipay.setOnClickListener(this);
        checkBoxWechat.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvZhifu.setOnClickListener(this);
        // Pay type 1 shows the full quote under the title 运输费, and type 2 shows 6% of it under
        // 信息费; parseInt and parseDouble throw on non-numeric text.
        int payType = Integer.parseInt(bean.getMsg().getPay_type());
        Double quote = Double.parseDouble(bean.getHelp().get(position).getQuote());
        // '0.##' keeps at most two decimals and drops trailing zeros: quote 250 at type 2 gives
        // 250 * 6 / 100 = 15, shown as '¥ 15', and quote 333 gives 19.98.
        DecimalFormat decimalFormat = new DecimalFormat("0.##");   //提取小数点后两位
        if (payType == 1) {
            tvTitle.setText("运输费");
            tvOrderPrice.setText("¥ " + decimalFormat.format(quote));
            tvZhifu.setText("去支付    ¥" + decimalFormat.format(quote));
        }
        else if (payType == 2) {
            tvTitle.setText("信息费");
            tvOrderPrice.setText("¥ " + decimalFormat.format((quote * 6 / 100)));
            tvZhifu.setText("去支付    ¥" + decimalFormat.format((quote * 6 / 100)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Only the close icon calls onCancel; a successful pay tap dismisses without it.
                callBack.onCancel();
                dismiss();
                break;
            case R.id.check_box_wechat:
                //微信
                checkBoxWechat.setChecked(true);
                checkBoxAlipay.setChecked(false);
                break;
            case R.id.check_box_alipay:
                //支付宝
                checkBoxAlipay.setChecked(true);
                checkBoxWechat.setChecked(false);
                break;
            case R.id.tv_zhifu:
                //去支付
                if (checkBoxAlipay.isChecked() || checkBoxWechat.isChecked()) {
                    // The outer test guarantees one box is ticked; WeChat is tested first and maps
                    // to type 2, Alipay to type 1.
                    if(checkBoxWechat.isChecked()){
                        callBack.onPay(2);
                    }else if(checkBoxAlipay.isChecked()){
                        callBack.onPay(1);
                    }
                } else {
                    // No method chosen: show a toast and return, skipping dismiss so the dialog
                    // stays open.
                    ToastUtil.show(getActivity(), "请选择支付方式");
                    return;
                }
                dismiss();
                break;
        }
    }

    /**
     * onCancel comes from the close icon and onPay from the pay button, with 1 for Alipay or 2 for
     * WeChat; the dialog dismisses after either.
     */
    public interface payCallBack {
        void onCancel();

        void onPay(int type);
    }
}
