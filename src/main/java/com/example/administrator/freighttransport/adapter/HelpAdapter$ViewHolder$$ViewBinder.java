/*
 * Fills the two view fields of a help-list row holder from its layout. bind looks up tv_help and
 * rl_help in the source, casts each to its field's type and stores it, and unbind sets both fields
 * back to null.
 */
package com.example.administrator.freighttransport.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;

public class HelpAdapter$ViewHolder$$ViewBinder<T extends HelpAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp'");
        target.tvHelp = finder.castView(view, R.id.tv_help, "field 'tvHelp'");
        view = finder.findRequiredView(source, R.id.rl_help, "field 'relativeLayout'");
        target.relativeLayout = finder.castView(view, R.id.rl_help, "field 'relativeLayout'");
    }

    /**
     * Clearing the fields drops the holder's references to the row views.
     */
    @Override public void unbind(T target) {
        target.tvHelp = null;
        target.relativeLayout = null;
    }
}
