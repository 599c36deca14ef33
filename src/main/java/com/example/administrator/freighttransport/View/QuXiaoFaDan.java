/*
 * Dialog with a close icon, a label, a text field and confirm and cancel buttons, inflated from
 * the quxiaofadan layout. Callers set the two click listeners, show the dialog, then read the
 * entered text through getEtBaojia. The close icon and the cancel button share one listener, and
 * ButterKnife.bind fills the fields through QuXiaoFaDan$$ViewBinder.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

public class QuXiaoFaDan extends Dialog {
    public QuXiaoFaDan(@NonNull Context context) {
        super(context);
    }

    public QuXiaoFaDan(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected QuXiaoFaDan(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_baojia)
    TextView tvBaojia;
    @Bind(R.id.et_baojia)
    EditText etBaojia;
    @Bind(R.id.tv_queding)
    TextView tvQueding;
    @Bind(R.id.tv_quxiao)
    TextView tvQuxiao;
    public TextView getTvBaojia() {
        return tvBaojia;
    }

    /**
     * Returns null until onCreate has bound the views, which happens when the dialog is first
     * shown.
     */
    public EditText getEtBaojia() {
        return etBaojia;
    }
    /**
     * Both listeners are read only once, in onCreate. setFinish and setQueding must be called
     * before the first show, because later calls never reach the buttons.
     */
    private View.OnClickListener finish;
    private View.OnClickListener queding;

    public void setFinish(View.OnClickListener finish) {
        this.finish = finish;
    }

    public void setQueding(View.OnClickListener queding) {
        this.queding = queding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.quxiaofadan);
        ButterKnife.bind(this);
        ivClose.setOnClickListener(finish);
        tvQuxiao.setOnClickListener(finish);
        tvQueding.setOnClickListener(queding);
    }


}
