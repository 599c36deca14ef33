/*
 * Connects the three views of the offer-list screen to the annotated fields of BaojiaActiivty when
 * ButterKnife.bind runs, and clears them again on unbind. Each view is looked up by id in the
 * source and cast to its field's type, and the quoted text names the field in the error raised if
 * the view is absent.
 */
package com.example.administrator.freighttransport.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.TopBar;

public class BaojiaActiivty$$ViewBinder<T extends BaojiaActiivty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_baojia, "field 'rvBaojia'");
    target.rvBaojia = finder.castView(view, R.id.rv_baojia, "field 'rvBaojia'");
    view = finder.findRequiredView(source, R.id.tb_baojia, "field 'tbBaojia'");
    target.tbBaojia = finder.castView(view, R.id.tb_baojia, "field 'tbBaojia'");
    view = finder.findRequiredView(source, R.id.bga_baojia, "field 'bgaBaojia'");
    target.bgaBaojia = finder.castView(view, R.id.bga_baojia, "field 'bgaBaojia'");
  }

  /**
   * Nulls every field that bind set, so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.rvBaojia = null;
    target.tbBaojia = null;
    target.bgaBaojia = null;
  }
}
