/*
 * Fills the ten view fields of a freight-listing row holder from its layout. bind looks up each id
 * with findRequiredView, casts the view to the declared field type with castView and stores it on
 * the target. unbind sets each of those ten fields back to null. The ids and field names match the
 * @Bind annotations on MainTab01Adapter.ViewHolder.
 */
package com.example.administrator.freighttransport.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainTab01Adapter$ViewHolder$$ViewBinder<T extends MainTab01Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The text passed with each lookup names the field in the error raised when the id is
        // missing or the view has the wrong type, so a layout lacking civ_head stops binding here.
        view = finder.findRequiredView(source, R.id.civ_head, "field 'civHead'");
        target.civHead = finder.castView(view, R.id.civ_head, "field 'civHead'");
        view = finder.findRequiredView(source, R.id.tv_zhida, "field 'tvZhida'");
        target.tvZhida = finder.castView(view, R.id.tv_zhida, "field 'tvZhida'");
        view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'");
        target.tvFrom = finder.castView(view, R.id.tv_from, "field 'tvFrom'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_daoda, "field 'tvDaoda'");
        target.tvDaoda = finder.castView(view, R.id.tv_daoda, "field 'tvDaoda'");
        view = finder.findRequiredView(source, R.id.tv_mian_tab01_type, "field 'tvMianTab01Type'");
        target.tvMianTab01Type = finder.castView(view, R.id.tv_mian_tab01_type, "field 'tvMianTab01Type'");
        view = finder.findRequiredView(source, R.id.tv_mian_tab01_time, "field 'tvMianTab01Time'");
        target.tvMianTab01Time = finder.castView(view, R.id.tv_mian_tab01_time, "field 'tvMianTab01Time'");
        view = finder.findRequiredView(source, R.id.tv_mian_tab01_parameter, "field 'tvMianTab01Parameter'");
        target.tvMianTab01Parameter = finder.castView(view, R.id.tv_mian_tab01_parameter, "field 'tvMianTab01Parameter'");
        // ll_main_tab01 is cast to LinearLayout, and the adapter sets the row's click listener on
        // it.
        view = finder.findRequiredView(source, R.id.ll_main_tab01, "field 'llMainTab01'");
        target.llMainTab01 = finder.castView(view, R.id.ll_main_tab01, "field 'llMainTab01'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    }

    /**
     * Nulls the same ten fields that bind set, so the holder keeps no reference to the row's
     * views.
     */
    @Override public void unbind(T target) {
        target.civHead = null;
        target.tvZhida = null;
        target.tvFrom = null;
        target.tvTime = null;
        target.tvDaoda = null;
        target.tvMianTab01Type = null;
        target.tvMianTab01Time = null;
        target.tvMianTab01Parameter = null;
        target.llMainTab01 = null;
        target.tvPrice = null;
    }
}
