/*
 * Connects each of the fourteen view fields of BaojiaAdapter.ViewHolder to its view in an inflated
 * baojia_item row, and unbind sets all fourteen back to null. Every lookup is required, so the row
 * layout has to contain every id listed here. ViewHolder's constructor reaches this class through
 * ButterKnife.bind(this, view).
 */
package com.example.administrator.freighttransport.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

public class BaojiaAdapter$ViewHolder$$ViewBinder<T extends com.example.administrator.freighttransport.adapter.BaojiaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_zhida, "field 'tvZhida'");
    target.tvZhida = finder.castView(view, R.id.tv_zhida, "field 'tvZhida'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_zhuang, "field 'tvZhuang'");
    target.tvZhuang = finder.castView(view, R.id.tv_zhuang, "field 'tvZhuang'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'");
    target.tvFrom = finder.castView(view, R.id.tv_from, "field 'tvFrom'");
    view = finder.findRequiredView(source, R.id.tv_daoda, "field 'tvDaoda'");
    target.tvDaoda = finder.castView(view, R.id.tv_daoda, "field 'tvDaoda'");
    view = finder.findRequiredView(source, R.id.tv_xie, "field 'tvXie'");
    target.tvXie = finder.castView(view, R.id.tv_xie, "field 'tvXie'");
    // ivTo is the only ImageView here; castView casts to the field type, so binding fails unless
    // the iv_to element is an ImageView.
    view = finder.findRequiredView(source, R.id.iv_to, "field 'ivTo'");
    target.ivTo = finder.castView(view, R.id.iv_to, "field 'ivTo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_daoda_time, "field 'tvDaodaTime'");
    target.tvDaodaTime = finder.castView(view, R.id.tv_daoda_time, "field 'tvDaodaTime'");
    view = finder.findRequiredView(source, R.id.tv_parameter, "field 'tvParameter'");
    target.tvParameter = finder.castView(view, R.id.tv_parameter, "field 'tvParameter'");
    view = finder.findRequiredView(source, R.id.tv_chexiao, "field 'tvChexiao'");
    target.tvChexiao = finder.castView(view, R.id.tv_chexiao, "field 'tvChexiao'");
    view = finder.findRequiredView(source, R.id.tv_xiugai, "field 'tvXiugai'");
    target.tvXiugai = finder.castView(view, R.id.tv_xiugai, "field 'tvXiugai'");
    // llMainTab02 is cast to LinearLayout, so the ll_main_tab02 element has to be a LinearLayout
    // or a subclass.
    view = finder.findRequiredView(source, R.id.ll_main_tab02, "field 'llMainTab02'");
    target.llMainTab02 = finder.castView(view, R.id.ll_main_tab02, "field 'llMainTab02'");
  }

  @Override
  public void unbind(T target) {
    target.tvZhida = null;
    target.tvTime = null;
    target.tvType = null;
    target.tvZhuang = null;
    target.tvFrom = null;
    target.tvDaoda = null;
    target.tvXie = null;
    target.ivTo = null;
    target.tvName = null;
    target.tvDaodaTime = null;
    target.tvParameter = null;
    target.tvChexiao = null;
    target.tvXiugai = null;
    target.llMainTab02 = null;
  }
}
