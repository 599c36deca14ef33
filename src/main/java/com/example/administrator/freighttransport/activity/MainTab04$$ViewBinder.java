/*
 * Binds MainTab04's view fields and click handlers to the views in a given source, and clears
 * those fields again. bind looks up each id, casts it to the field's type and stores it on the
 * target. Six text views also get a listener that forwards the click to onViewClicked. unbind is
 * the counterpart that nulls every field bind set. MainTab04 calls these through ButterKnife.bind
 * in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.example.administrator.freighttransport.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.freighttransport.R;

public class MainTab04$$ViewBinder<T extends com.example.administrator.freighttransport.activity.MainTab04> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored on the target before the
    // next lookup overwrites it.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source; the
    // quoted description names the field in that failure message, so a layout missing civ_me stops
    // binding at this line.
    view = finder.findRequiredView(source, R.id.civ_me, "field 'civMe'");
    target.civMe = finder.castView(view, R.id.civ_me, "field 'civMe'");
    view = finder.findRequiredView(source, R.id.tv_me_name, "field 'tvMeName'");
    target.tvMeName = finder.castView(view, R.id.tv_me_name, "field 'tvMeName'");
    view = finder.findRequiredView(source, R.id.tv_me_jiedan, "field 'tvMeJiedan'");
    target.tvMeJiedan = finder.castView(view, R.id.tv_me_jiedan, "field 'tvMeJiedan'");
    view = finder.findRequiredView(source, R.id.tv_me_fadan, "field 'tvMeFadan'");
    target.tvMeFadan = finder.castView(view, R.id.tv_me_fadan, "field 'tvMeFadan'");
    view = finder.findRequiredView(source, R.id.tv_me_weiyue, "field 'tvMeWeiyue'");
    target.tvMeWeiyue = finder.castView(view, R.id.tv_me_weiyue, "field 'tvMeWeiyue'");
    // The description names both the field and onViewClicked, because this view is needed for the
    // field and also as the click target.
    view = finder.findRequiredView(source, R.id.tv_shiming, "field 'tvShiming' and method 'onViewClicked'");
    target.tvShiming = finder.castView(view, R.id.tv_shiming, "field 'tvShiming'");
    // DebouncingOnClickListener drops repeated clicks delivered before it re-enables itself, so a
    // fast double tap calls onViewClicked only once; p0 is the clicked view, which onViewClicked
    // switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qianbao, "field 'tvQianbao' and method 'onViewClicked'");
    target.tvQianbao = finder.castView(view, R.id.tv_qianbao, "field 'tvQianbao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pingjia, "field 'tvPingjia' and method 'onViewClicked'");
    target.tvPingjia = finder.castView(view, R.id.tv_pingjia, "field 'tvPingjia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wuliu, "field 'tvWuliu' and method 'onViewClicked'");
    target.tvWuliu = finder.castView(view, R.id.tv_wuliu, "field 'tvWuliu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = finder.castView(view, R.id.tv_kefu, "field 'tvKefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shezhi, "field 'tvShezhi' and method 'onViewClicked'");
    target.tvShezhi = finder.castView(view, R.id.tv_shezhi, "field 'tvShezhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five rating image views are bound as fields only, with no listener; MainTab04 sets their
    // images from the rating returned by the server.
    view = finder.findRequiredView(source, R.id.iv_taidu1, "field 'ivTaidu1'");
    target.ivTaidu1 = finder.castView(view, R.id.iv_taidu1, "field 'ivTaidu1'");
    view = finder.findRequiredView(source, R.id.iv_taidu2, "field 'ivTaidu2'");
    target.ivTaidu2 = finder.castView(view, R.id.iv_taidu2, "field 'ivTaidu2'");
    view = finder.findRequiredView(source, R.id.iv_taidu3, "field 'ivTaidu3'");
    target.ivTaidu3 = finder.castView(view, R.id.iv_taidu3, "field 'ivTaidu3'");
    view = finder.findRequiredView(source, R.id.iv_taidu4, "field 'ivTaidu4'");
    target.ivTaidu4 = finder.castView(view, R.id.iv_taidu4, "field 'ivTaidu4'");
    view = finder.findRequiredView(source, R.id.iv_taidu5, "field 'ivTaidu5'");
    target.ivTaidu5 = finder.castView(view, R.id.iv_taidu5, "field 'ivTaidu5'");
  }

  @Override
  public void unbind(T target) {
    target.civMe = null;
    target.tvMeName = null;
    target.tvMeJiedan = null;
    target.tvMeFadan = null;
    target.tvMeWeiyue = null;
    target.tvShiming = null;
    target.tvQianbao = null;
    target.tvPingjia = null;
    target.tvWuliu = null;
    target.tvKefu = null;
    target.tvShezhi = null;
    target.ivTaidu1 = null;
    target.ivTaidu2 = null;
    target.ivTaidu3 = null;
    target.ivTaidu4 = null;
    target.ivTaidu5 = null;
  }
}
