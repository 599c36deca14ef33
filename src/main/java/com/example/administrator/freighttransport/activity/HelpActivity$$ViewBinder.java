/*
 * Connects HelpActivity's top bar and RecyclerView to its fields by id, casting each view to the
 * field's type, and unbind nulls both fields afterwards. A layout without either id stops binding
 * with the quoted description, and neither view gets a listener.
 */
package com.example.administrator.freighttransport.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_help, "field 'tbHelp'");
    target.tbHelp = finder.castView(view, R.id.tb_help, "field 'tbHelp'");
    view = finder.findRequiredView(source, R.id.rl_help, "field 'rlHelp'");
    target.rlHelp = finder.castView(view, R.id.rl_help, "field 'rlHelp'");
  }

  @Override public void unbind(T target) {
    target.tbHelp = null;
    target.rlHelp = null;
  }
}
