/*
 * Shows a centred, title-less notice dialog 80% of the display wide with the popwin_anim_style
 * animation. The confirm text and the close icon are its only click targets, and both just dismiss
 * it without reporting anything back to the caller.
 */
package com.example.administrator.freighttransport.dialog;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.freighttransport.R;

public class HomeTipDialog extends DialogFragment implements View.OnClickListener {
    private TextView sure;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_home_not_open);
       sure= (TextView) dialog.findViewById(R.id.sure);
        sure.setOnClickListener(this);
        mCancel=dialog.findViewById(R.id.iv_cancel);
        mCancel.setOnClickListener(this);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Integer math: a 1080-pixel-wide display gives 1080 * 4 / 5 = 864 pixels.
        params.width = display.getWidth() * 4 / 5;
        params.gravity = Gravity.CENTER;
        params.windowAnimations = R.style.popwin_anim_style;
        window.setAttributes(params);
        return dialog;
    }

    /**
     * Close icon, assigned in onCreateDialog before its listener is set, so it is non-null
     * whenever onClick can run.
     */
    private ImageView mCancel;

    @Override
    public void onClick(View view) {
        // Either id simply dismisses; no other view has this listener attached.
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.sure:
                dismiss();
                break;
        }
    }
}
