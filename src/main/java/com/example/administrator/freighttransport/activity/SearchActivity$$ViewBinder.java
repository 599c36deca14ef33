/*
 * Butter Knife binder for SearchActivity. bind looks up three views by id, casts them into the
 * activity's fields, and routes clicks on the search text view to onViewClicked. unbind sets those
 * fields to null so the activity no longer holds the views.
 */
package com.example.administrator.freighttransport.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so all
    // three ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tb_search, "field 'tbSearch'");
    target.tbSearch = finder.castView(view, R.id.tb_search, "field 'tbSearch'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // DebouncingOnClickListener runs doClick only when no click is already being handled, so rapid
    // repeat taps do not start several searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tbSearch = null;
    target.etSearch = null;
    target.tvSearch = null;
  }
}
