/*
 * Binds ViewHolder.textView to the required text_view id in a row and nulls it in unbind, so both
 * row layouts the adapter inflates must use that id.
 */
package com.example.administrator.freighttransport.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

public class BillingTypeAdapter$ViewHolder$$ViewBinder<T extends com.example.administrator.freighttransport.adapter.BillingTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view, "field 'textView'");
    target.textView = finder.castView(view, R.id.text_view, "field 'textView'");
  }

  @Override
  public void unbind(T target) {
    target.textView = null;
  }
}
