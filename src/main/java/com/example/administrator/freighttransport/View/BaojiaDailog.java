/*
 * Shows a dialog built from the baojia layout with a close icon, a text input, a fixed text view,
 * a confirm text and a check box. Callers pass click listeners to setFinish and setQueding before
 * the dialog is first created, because onCreate attaches whatever the listener fields hold at that
 * moment. setTvBaojia swaps the input for fixed text, and the getters expose the input and the
 * check box so callers can read them.
 */
package com.example.administrator.freighttransport.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

/**
 * The bound fields are package-private so the generated BaojiaDailog$$ViewBinder in this package
 * can assign them.
 */
public class BaojiaDailog extends Dialog {

    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.et_baojia)
    EditText etBaojia;
    @Bind(R.id.tv_queding)
    TextView tvQueding;
    @Bind(R.id.tv_baojia)
    TextView tvBaojia;
    @Bind(R.id.cb_shangmen)
    CheckBox mCbSM;
    private View.OnClickListener queding;
    private View.OnClickListener finish;

    public BaojiaDailog(@NonNull Context context) {
        super(context);
    }

    public BaojiaDailog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected BaojiaDailog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baojia);
        ButterKnife.bind(this);

        // If setFinish was never called, finish is null here and the close icon gets no click
        // handler.
        ivClose.setOnClickListener(finish);

        tvQueding.setOnClickListener(queding);

    }
    /**
     * Needs onCreate to have run first, since etBaojia and tvBaojia are null until
     * ButterKnife.bind.
     */
    public void setTvBaojia(String text){
        etBaojia.setVisibility(View.GONE);
        tvBaojia.setVisibility(View.VISIBLE);
        tvBaojia.setText(text);
    }

    public void reinit() {

    }

    public EditText getEtBaojia(){
        return etBaojia;
    }
    public CheckBox getCB(){
        return mCbSM;
    }

    public void setFinish(View.OnClickListener finish) {
        this.finish = finish;
    }

    public void setQueding(View.OnClickListener queding) {
        this.queding = queding;
    }
}
