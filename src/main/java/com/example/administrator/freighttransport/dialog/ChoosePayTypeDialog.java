/*
 * Asks the user to choose between two payment options, platform or user, in a centred title-less
 * dialog and passes the choice to the onResultCallBack given to the constructor. onCreateDialog
 * inflates the layout, binds the close icon, confirm text and both checkboxes to onClick, and
 * sizes the window to 90% of the display width. onClick keeps the two boxes mutually exclusive. On
 * confirm it calls one callback method and dismisses, or shows a toast and stays open when nothing
 * is ticked.
 */
package com.example.administrator.freighttransport.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.TextView;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.utils.ToastUtil;

@SuppressLint("ValidFragment")
public class ChoosePayTypeDialog extends DialogFragment implements View.OnClickListener {
    private ImageView mIvCancel;
    private TextView mTvSure;
    private CheckBox mCbPlatform;
    private CheckBox mCbUser;
    private onResultCallBack onResultCallBack;

    /**
     * On confirm the platform box is tested first, so at most one of these runs per confirmation.
     */
    public interface onResultCallBack{
        void onPayPlatform();
        void onPayUser();
    }

    @SuppressLint("ValidFragment")
    public ChoosePayTypeDialog(onResultCallBack callBacks){
        onResultCallBack = callBacks;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_choose_pay_type);
        mIvCancel = dialog.findViewById(R.id.iv_cancel);
        mTvSure = dialog.findViewById(R.id.tv_sure);
        mCbPlatform = dialog.findViewById(R.id.cb_pay_platform);
        mCbUser = dialog.findViewById(R.id.cb_pay_user);
        mIvCancel.setOnClickListener(this);
        mTvSure.setOnClickListener(this);

        Window window = dialog.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        WindowManager.LayoutParams params = window.getAttributes();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Integer math: a 1080-pixel-wide display gives 1080 * 9 / 10 = 972 pixels.
        params.width = display.getWidth() * 9 / 10;
        params.gravity = Gravity.CENTER;
        mCbUser.setOnClickListener(this);
        mCbPlatform.setOnClickListener(this);
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_cancel:
                dismiss();
                break;
            // Tapping a box always leaves it checked and the other cleared, so the pair acts like
            // radio buttons and a tick can't be removed by tapping it again.
            case R.id.cb_pay_user:
                mCbUser.setChecked(true);
                mCbPlatform.setChecked(false);
                break;
            case R.id.cb_pay_platform:
                mCbUser.setChecked(false);
                mCbPlatform.setChecked(true);
                break;
            case R.id.tv_sure:
                if(mCbPlatform.isChecked()){
                    onResultCallBack.onPayPlatform();
                }else if(mCbUser.isChecked()){
                    onResultCallBack.onPayUser();
                }else {
                    // With neither box ticked, the toast asks for a payment method and return
                    // skips dismiss, keeping the dialog open for another try.
                    ToastUtil.show(getContext(),"请选择付款方式");
                    return;
                }
                dismiss();
                break;
        }
    }
}
