/*
 * Connects ViewPageImageView's bgaViewpage field to the BGABanner with id bga_viewpage when
 * ButterKnife.bind runs on the dialog, and clears the field on unbind.
 */
package com.example.administrator.freighttransport.utils;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.example.administrator.freighttransport.R;

public class ViewPageImageView$$ViewBinder<T extends ViewPageImageView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the field description if the layout lacks this id, instead
        // of leaving the field null.
        view = finder.findRequiredView(source, R.id.bga_viewpage, "field 'bgaViewpage'");
        target.bgaViewpage = finder.castView(view, R.id.bga_viewpage, "field 'bgaViewpage'");
    }

    @Override
    public void unbind(T target) {
        target.bgaViewpage = null;
    }
}
