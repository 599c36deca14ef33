/*
 * Fills the three view fields of a message-list row holder. bind finds tv_main_tab03_name,
 * tv_main_tab03_details and ll_msg in the source, casts them to the field types and stores them,
 * and unbind sets the three fields back to null.
 */
package com.example.administrator.freighttransport.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

public class MainTab03Adapter$ViewHolder$$ViewBinder<T extends MainTab03Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_main_tab03_name, "field 'tvMainTab03Name'");
        target.tvMainTab03Name = finder.castView(view, R.id.tv_main_tab03_name, "field 'tvMainTab03Name'");
        view = finder.findRequiredView(source, R.id.tv_main_tab03_details, "field 'tvMainTab03Details'");
        target.tvMainTab03Details = finder.castView(view, R.id.tv_main_tab03_details, "field 'tvMainTab03Details'");
        // ll_msg is held as linearLayout, and MainTab03Adapter puts the row's click listener on
        // it.
        view = finder.findRequiredView(source, R.id.ll_msg, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.ll_msg, "field 'linearLayout'");
    }

    @Override public void unbind(T target) {
        target.tvMainTab03Name = null;
        target.tvMainTab03Details = null;
        target.linearLayout = null;
    }
}
