/*
 * Finds the add-account screen's title bar, name and card inputs, card label and confirm button by
 * resource id and stores them into an AddActivity's fields. AddActivity.onCreate triggers this
 * after setContentView.
 */
package com.example.administrator.freighttransport.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

public class AddActivity$$ViewBinder<T extends AddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_add, "field 'tbAdd'");
    target.tbAdd = finder.castView(view, R.id.tb_add, "field 'tbAdd'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_cardnum, "field 'etCardnum'");
    target.etCardnum = finder.castView(view, R.id.et_cardnum, "field 'etCardnum'");
    view = finder.findRequiredView(source, R.id.tv_queding, "field 'tvQueding'");
    target.tvQueding = finder.castView(view, R.id.tv_queding, "field 'tvQueding'");
    view = finder.findRequiredView(source, R.id.tv_cardnum, "field 'tvCardnum'");
    target.tvCardnum = finder.castView(view, R.id.tv_cardnum, "field 'tvCardnum'");
  }

  @Override
  public void unbind(T target) {
    target.tbAdd = null;
    target.etName = null;
    target.etCardnum = null;
    target.tvQueding = null;
    target.tvCardnum = null;
  }
}
