/*
 * Wires a PinglunDailog to its layout through ButterKnife. bind looks up each view id in source,
 * casts the view to the type of the matching target field and stores it. The fifteen star images,
 * in three rows of five, also get a listener that forwards each click to target.onViewClicked,
 * which tells the stars apart by view id. unbind sets all twenty-two fields to null again.
 */
package com.example.administrator.freighttransport.View;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.freighttransport.R;

public class PinglunDailog$$ViewBinder<T extends PinglunDailog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local view is reused for every lookup, and each findRequiredView call replaces it
    // before it is cast or given a listener.
    View view;
    // The first seven lookups only assign fields and attach no listener. The dialog gives its own
    // listeners to two of these views, the close icon and the confirm text, in onCreate.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.ll_songhuo, "field 'llSonghuo'");
    target.llSonghuo = finder.castView(view, R.id.ll_songhuo, "field 'llSonghuo'");
    view = finder.findRequiredView(source, R.id.ll_huowu, "field 'llHuowu'");
    target.llHuowu = finder.castView(view, R.id.ll_huowu, "field 'llHuowu'");
    view = finder.findRequiredView(source, R.id.ll_fuwu, "field 'llFuwu'");
    target.llFuwu = finder.castView(view, R.id.ll_fuwu, "field 'llFuwu'");
    view = finder.findRequiredView(source, R.id.et_pinglun, "field 'etPinglun'");
    target.etPinglun = finder.castView(view, R.id.et_pinglun, "field 'etPinglun'");
    view = finder.findRequiredView(source, R.id.tv_queding, "field 'tvQueding'");
    target.tvQueding = finder.castView(view, R.id.tv_queding, "field 'tvQueding'");
    // The description names both the field and the method, so the error for a missing id says
    // which binding needed it.
    view = finder.findRequiredView(source, R.id.iv_songhuo1, "field 'ivSonghuo1' and method 'onViewClicked'");
    target.ivSonghuo1 = finder.castView(view, R.id.iv_songhuo1, "field 'ivSonghuo1'");
    // DebouncingOnClickListener ignores further debounced clicks until the main thread runs the
    // reset it posts after a handled click, so a quick double tap reaches onViewClicked once. p0
    // is the clicked view, whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second star of the first row. Each star gets its own listener instance, but all of them call
    // the same method.
    view = finder.findRequiredView(source, R.id.iv_songhuo2, "field 'ivSonghuo2' and method 'onViewClicked'");
    target.ivSonghuo2 = finder.castView(view, R.id.iv_songhuo2, "field 'ivSonghuo2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_songhuo3, "field 'ivSonghuo3' and method 'onViewClicked'");
    target.ivSonghuo3 = finder.castView(view, R.id.iv_songhuo3, "field 'ivSonghuo3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_songhuo4, "field 'ivSonghuo4' and method 'onViewClicked'");
    target.ivSonghuo4 = finder.castView(view, R.id.iv_songhuo4, "field 'ivSonghuo4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fifth star of the first row. Clicking it makes onViewClicked set that row's score to 5 and
    // fill all five images.
    view = finder.findRequiredView(source, R.id.iv_songhuo5, "field 'ivSonghuo5' and method 'onViewClicked'");
    target.ivSonghuo5 = finder.castView(view, R.id.iv_songhuo5, "field 'ivSonghuo5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second row's ids mix two spellings, iv_zhuangkuang and iv_zhangkuang2. The binder, the
    // dialog's @Bind fields and its switch cases must all use the same id, or the lookup fails at
    // bind time or the click matches no case.
    view = finder.findRequiredView(source, R.id.iv_zhuangkuang1, "field 'ivZhuangkuang1' and method 'onViewClicked'");
    target.ivZhuangkuang1 = finder.castView(view, R.id.iv_zhuangkuang1, "field 'ivZhuangkuang1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second star of the second row; its clicks land in case R.id.iv_zhangkuang2 of onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_zhangkuang2, "field 'ivZhangkuang2' and method 'onViewClicked'");
    target.ivZhangkuang2 = finder.castView(view, R.id.iv_zhangkuang2, "field 'ivZhangkuang2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_zhuangkuang3, "field 'ivZhuangkuang3' and method 'onViewClicked'");
    target.ivZhuangkuang3 = finder.castView(view, R.id.iv_zhuangkuang3, "field 'ivZhuangkuang3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_zhuangkuang4, "field 'ivZhuangkuang4' and method 'onViewClicked'");
    target.ivZhuangkuang4 = finder.castView(view, R.id.iv_zhuangkuang4, "field 'ivZhuangkuang4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_zhuangkuang5, "field 'ivZhuangkuang5' and method 'onViewClicked'");
    target.ivZhuangkuang5 = finder.castView(view, R.id.iv_zhuangkuang5, "field 'ivZhuangkuang5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The third row starts here. As in the other rows, each of its five stars routes through
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_taidu1, "field 'ivTaidu1' and method 'onViewClicked'");
    target.ivTaidu1 = finder.castView(view, R.id.iv_taidu1, "field 'ivTaidu1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_taidu2, "field 'ivTaidu2' and method 'onViewClicked'");
    target.ivTaidu2 = finder.castView(view, R.id.iv_taidu2, "field 'ivTaidu2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_taidu3, "field 'ivTaidu3' and method 'onViewClicked'");
    target.ivTaidu3 = finder.castView(view, R.id.iv_taidu3, "field 'ivTaidu3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_taidu4, "field 'ivTaidu4' and method 'onViewClicked'");
    target.ivTaidu4 = finder.castView(view, R.id.iv_taidu4, "field 'ivTaidu4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_taidu5, "field 'ivTaidu5' and method 'onViewClicked'");
    target.ivTaidu5 = finder.castView(view, R.id.iv_taidu5, "field 'ivTaidu5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all twenty-two view references that bind stored. Afterwards getEtPinglun returns null,
   * so read the comment text before unbinding.
   */
  @Override public void unbind(T target) {
    target.ivClose = null;
    target.llTop = null;
    target.llSonghuo = null;
    target.llHuowu = null;
    target.llFuwu = null;
    target.etPinglun = null;
    target.tvQueding = null;
    target.ivSonghuo1 = null;
    target.ivSonghuo2 = null;
    target.ivSonghuo3 = null;
    target.ivSonghuo4 = null;
    target.ivSonghuo5 = null;
    target.ivZhuangkuang1 = null;
    target.ivZhangkuang2 = null;
    target.ivZhuangkuang3 = null;
    target.ivZhuangkuang4 = null;
    target.ivZhuangkuang5 = null;
    target.ivTaidu1 = null;
    target.ivTaidu2 = null;
    target.ivTaidu3 = null;
    target.ivTaidu4 = null;
    target.ivTaidu5 = null;
  }
}
