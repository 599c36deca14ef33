// Stand-in for ZLoading's ZLoadingDialog (not served by any registry): show() opens a Dialog with an
// indeterminate spinner in the loading colour and the hint text under it.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stores each chained setting in a field and builds the views only inside show(), which first
 * dismisses the dialog it showed before. A setting changed later takes effect at the next show(),
 * and dismiss() only acts on the latest dialog.
 */
public class ZLoadingDialog {
    private final Context context;
    private int loadingColor = Color.BLACK;
    private String hintText;
    private float hintTextSize = 16;
    private int hintTextColor = Color.GRAY;
    private Dialog dialog;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    /** Every kind is drawn as the same spinner. */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        this.loadingColor = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        this.hintText = text;
        return this;
    }

    /** Size in sp. */
    public ZLoadingDialog setHintTextSize(float size) {
        this.hintTextSize = size;
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        this.hintTextColor = color;
        return this;
    }

    public Dialog show() {
        dismiss();
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(loadingColor));
        box.addView(spinner);
        if (hintText != null) {
            TextView hint = new TextView(context);
            hint.setText(hintText);
            hint.setTextSize(hintTextSize);
            hint.setTextColor(hintTextColor);
            hint.setPadding(0, pad / 2, 0, 0);
            box.addView(hint);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
