/*
 * Connects the views of a QuXiaoFaDan dialog to its five @Bind fields and clears them again. bind
 * looks up each id in source and casts the view to the declared type of its field. unbind sets
 * every field back to null, so the dialog no longer holds its views.
 */
package com.example.administrator.freighttransport.View;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

public class QuXiaoFaDan$$ViewBinder<T extends QuXiaoFaDan> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that names the quoted field when the id is absent.
        // Every id here must therefore exist in the inflated layout before bind runs.
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
        view = finder.findRequiredView(source, R.id.tv_baojia, "field 'tvBaojia'");
        target.tvBaojia = finder.castView(view, R.id.tv_baojia, "field 'tvBaojia'");
        view = finder.findRequiredView(source, R.id.et_baojia, "field 'etBaojia'");
        target.etBaojia = finder.castView(view, R.id.et_baojia, "field 'etBaojia'");
        view = finder.findRequiredView(source, R.id.tv_queding, "field 'tvQueding'");
        target.tvQueding = finder.castView(view, R.id.tv_queding, "field 'tvQueding'");
        view = finder.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao'");
        target.tvQuxiao = finder.castView(view, R.id.tv_quxiao, "field 'tvQuxiao'");
    }

    @Override
    public void unbind(T target) {
        target.ivClose = null;
        target.tvBaojia = null;
        target.etBaojia = null;
        target.tvQueding = null;
        target.tvQuxiao = null;
    }
}
