/*
 * Generated ButterKnife binder for EditNameActivity. bind() looks up the top bar, the name input
 * and the confirm text view in the given source and assigns them to the activity's fields, and
 * unbind() clears them again. ButterKnife.bind(this) in onCreate must run before any of those
 * fields are used.
 */
package com.example.administrator.freighttransport.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

public class EditNameActivity$$ViewBinder<T extends EditNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with the quoted field description when the layout lacks this id, so a
    // renamed id shows up at bind time.
    view = finder.findRequiredView(source, R.id.tb_edit_name, "field 'tbEditName'");
    target.tbEditName = finder.castView(view, R.id.tb_edit_name, "field 'tbEditName'");
    view = finder.findRequiredView(source, R.id.et_edit_name, "field 'etEditName'");
    target.etEditName = finder.castView(view, R.id.et_edit_name, "field 'etEditName'");
    view = finder.findRequiredView(source, R.id.tv_edit_name, "field 'tvEditName'");
    target.tvEditName = finder.castView(view, R.id.tv_edit_name, "field 'tvEditName'");
  }

  @Override
  public void unbind(T target) {
    target.tbEditName = null;
    target.etEditName = null;
    target.tvEditName = null;
  }
}
