/*
 * Connects each view field of a PingjiaAdapter.ViewHolder to the matching view inside one row, and
 * clears those fields again. ButterKnife.bind, called from the holder's constructor, finds this
 * class by its name and runs bind with the row view as source. unbind sets the same fields back to
 * null. The IDs and fields here must stay in step with the @Bind annotations on the holder and
 * with the row layout, or creating a holder fails.
 */
package com.example.administrator.freighttransport.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

/**
 * The bound on T lets one binder serve ViewHolder and any subclass of it, because it only touches
 * fields declared on ViewHolder.
 */
public class PingjiaAdapter$ViewHolder$$ViewBinder<T extends PingjiaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides where views are looked up; for a holder it searches within source, the inflated
   * row view. Each field takes two steps. findRequiredView throws an exception naming the quoted
   * field description when the ID is absent from the layout. castView then converts the found View
   * to the field's declared type. A layout view of the wrong class therefore fails here, when the
   * holder is built, rather than later in onBindViewHolder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; only the assignment to the target field keeps each result.
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'");
    target.tvFrom = finder.castView(view, R.id.tv_from, "field 'tvFrom'");
    view = finder.findRequiredView(source, R.id.iv_ge, "field 'ivGe'");
    target.ivGe = finder.castView(view, R.id.iv_ge, "field 'ivGe'");
    view = finder.findRequiredView(source, R.id.tv_to, "field 'tvTo'");
    // tvTo is declared as MarqueeText, so this cast needs the layout's tv_to view to be that class
    // or a subclass of it.
    target.tvTo = finder.castView(view, R.id.tv_to, "field 'tvTo'");
    view = finder.findRequiredView(source, R.id.iv_songhuo1, "field 'ivSonghuo1'");
    target.ivSonghuo1 = finder.castView(view, R.id.iv_songhuo1, "field 'ivSonghuo1'");
    view = finder.findRequiredView(source, R.id.iv_songhuo2, "field 'ivSonghuo2'");
    target.ivSonghuo2 = finder.castView(view, R.id.iv_songhuo2, "field 'ivSonghuo2'");
    view = finder.findRequiredView(source, R.id.iv_songhuo3, "field 'ivSonghuo3'");
    target.ivSonghuo3 = finder.castView(view, R.id.iv_songhuo3, "field 'ivSonghuo3'");
    view = finder.findRequiredView(source, R.id.iv_songhuo4, "field 'ivSonghuo4'");
    target.ivSonghuo4 = finder.castView(view, R.id.iv_songhuo4, "field 'ivSonghuo4'");
    view = finder.findRequiredView(source, R.id.iv_songhuo5, "field 'ivSonghuo5'");
    target.ivSonghuo5 = finder.castView(view, R.id.iv_songhuo5, "field 'ivSonghuo5'");
    view = finder.findRequiredView(source, R.id.ll_songhuo, "field 'llSonghuo'");
    target.llSonghuo = finder.castView(view, R.id.ll_songhuo, "field 'llSonghuo'");
    view = finder.findRequiredView(source, R.id.iv_zhuangkuang1, "field 'ivZhuangkuang1'");
    target.ivZhuangkuang1 = finder.castView(view, R.id.iv_zhuangkuang1, "field 'ivZhuangkuang1'");
    // The ID and field are spelled iv_zhangkuang2 and ivZhangkuang2 here, in the holder's @Bind
    // and in the adapter. Renaming one means renaming the layout ID and every use together.
    view = finder.findRequiredView(source, R.id.iv_zhangkuang2, "field 'ivZhangkuang2'");
    target.ivZhangkuang2 = finder.castView(view, R.id.iv_zhangkuang2, "field 'ivZhangkuang2'");
    view = finder.findRequiredView(source, R.id.iv_zhuangkuang3, "field 'ivZhuangkuang3'");
    target.ivZhuangkuang3 = finder.castView(view, R.id.iv_zhuangkuang3, "field 'ivZhuangkuang3'");
    view = finder.findRequiredView(source, R.id.iv_zhuangkuang4, "field 'ivZhuangkuang4'");
    target.ivZhuangkuang4 = finder.castView(view, R.id.iv_zhuangkuang4, "field 'ivZhuangkuang4'");
    view = finder.findRequiredView(source, R.id.iv_zhuangkuang5, "field 'ivZhuangkuang5'");
    target.ivZhuangkuang5 = finder.castView(view, R.id.iv_zhuangkuang5, "field 'ivZhuangkuang5'");
    view = finder.findRequiredView(source, R.id.ll_huowu, "field 'llHuowu'");
    target.llHuowu = finder.castView(view, R.id.ll_huowu, "field 'llHuowu'");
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
    view = finder.findRequiredView(source, R.id.ll_fuwu, "field 'llFuwu'");
    target.llFuwu = finder.castView(view, R.id.ll_fuwu, "field 'llFuwu'");
    view = finder.findRequiredView(source, R.id.tv_details, "field 'tvDetails'");
    target.tvDetails = finder.castView(view, R.id.tv_details, "field 'tvDetails'");
    view = finder.findRequiredView(source, R.id.ll_neirong, "field 'llNeirong'");
    target.llNeirong = finder.castView(view, R.id.ll_neirong, "field 'llNeirong'");
    view = finder.findRequiredView(source, R.id.ll_pingjia, "field 'llPingjia'");
    target.llPingjia = finder.castView(view, R.id.ll_pingjia, "field 'llPingjia'");
  }

  /**
   * Drops every reference that bind assigned, in the same order, so the holder stops keeping the
   * row views reachable through these fields. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvFrom = null;
    target.ivGe = null;
    target.tvTo = null;
    target.ivSonghuo1 = null;
    target.ivSonghuo2 = null;
    target.ivSonghuo3 = null;
    target.ivSonghuo4 = null;
    target.ivSonghuo5 = null;
    target.llSonghuo = null;
    target.ivZhuangkuang1 = null;
    target.ivZhangkuang2 = null;
    target.ivZhuangkuang3 = null;
    target.ivZhuangkuang4 = null;
    target.ivZhuangkuang5 = null;
    target.llHuowu = null;
    target.ivTaidu1 = null;
    target.ivTaidu2 = null;
    target.ivTaidu3 = null;
    target.ivTaidu4 = null;
    target.ivTaidu5 = null;
    target.llFuwu = null;
    target.tvDetails = null;
    target.llNeirong = null;
    target.llPingjia = null;
  }
}
