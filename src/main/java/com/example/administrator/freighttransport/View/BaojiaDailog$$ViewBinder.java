/*
 * Connects a BaojiaDailog to the views in its content layout through ButterKnife. bind looks up
 * each of five view ids in source, casts each view to its field's type and stores it on the
 * target. unbind sets the same five fields back to null. bind has to run after the layout is set,
 * because findRequiredView fails when an id is missing.
 */
package com.example.administrator.freighttransport.View;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

public class BaojiaDailog$$ViewBinder<T extends BaojiaDailog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.et_baojia, "field 'etBaojia'");
    target.etBaojia = finder.castView(view, R.id.et_baojia, "field 'etBaojia'");
    view = finder.findRequiredView(source, R.id.tv_queding, "field 'tvQueding'");
    target.tvQueding = finder.castView(view, R.id.tv_queding, "field 'tvQueding'");
    view = finder.findRequiredView(source, R.id.tv_baojia, "field 'tvBaojia'");
    target.tvBaojia = finder.castView(view, R.id.tv_baojia, "field 'tvBaojia'");
    view = finder.findRequiredView(source, R.id.cb_shangmen, "field 'mCbSM'");
    target.mCbSM = finder.castView(view, R.id.cb_shangmen, "field 'mCbSM'");
  }

  /**
   * Clears every reference that bind stored, so the dialog stops holding its views; the getters
   * return null afterwards.
   */
  @Override public void unbind(T target) {
    target.ivClose = null;
    target.etBaojia = null;
    target.tvQueding = null;
    target.tvBaojia = null;
    target.mCbSM = null;
  }
}
