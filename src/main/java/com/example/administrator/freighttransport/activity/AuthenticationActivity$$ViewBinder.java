/*
 * Connects the authentication screen's views to the activity's fields and sends their clicks to
 * one handler. bind looks up each required view in source by id and casts it into the matching
 * field of target. For the five frame layouts and the text view, it then installs a
 * DebouncingOnClickListener that forwards the clicked view to target.onViewClicked. unbind later
 * nulls the same seven fields, so it only makes sense after bind.
 */
package com.example.administrator.freighttransport.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.freighttransport.R;

/**
 * T is bounded to AuthenticationActivity so bind and unbind can assign its package-private fields
 * directly.
 */
public class AuthenticationActivity$$ViewBinder<T extends com.example.administrator.freighttransport.activity.AuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the description string, when the id is absent from source,
    // so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tb_authentication, "field 'tbAuthentication'");
    target.tbAuthentication = finder.castView(view, R.id.tb_authentication, "field 'tbAuthentication'");
    view = finder.findRequiredView(source, R.id.fl_truck, "field 'flTruck' and method 'onViewClicked'");
    target.flTruck = finder.castView(view, R.id.fl_truck, "field 'flTruck'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, which tells them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_wuliu, "field 'flWuLiu' and method 'onViewClicked'");
    target.flWuLiu = finder.castView(view, R.id.fl_wuliu, "field 'flWuLiu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_sijia, "field 'flSijia' and method 'onViewClicked'");
    target.flSijia = finder.castView(view, R.id.fl_sijia, "field 'flSijia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_personal, "field 'flPersonal' and method 'onViewClicked'");
    target.flPersonal = finder.castView(view, R.id.fl_personal, "field 'flPersonal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_taxi, "field 'flTaxi' and method 'onViewClicked'");
    target.flTaxi = finder.castView(view, R.id.fl_taxi, "field 'flTaxi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tiaoguo, "field 'tv_tiaoguo' and method 'onViewClicked'");
    target.tv_tiaoguo = finder.castView(view, R.id.tv_tiaoguo, "field 'tv_tiaoguo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.tbAuthentication = null;
    target.flTruck = null;
    target.flWuLiu = null;
    target.flSijia = null;
    target.flPersonal = null;
    target.flTaxi = null;
    target.tv_tiaoguo = null;
  }
}
