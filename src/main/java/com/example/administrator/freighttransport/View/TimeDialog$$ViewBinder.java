/*
 * Fills the calendar view and the two text buttons of a TimeDialog by id from source, casting each
 * view to the type of its field. A missing id makes findRequiredView fail with a message that
 * names the quoted field.
 */
package com.example.administrator.freighttransport.View;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class TimeDialog$$ViewBinder<T extends TimeDialog> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mcv_main, "field 'mcvMain'");
        target.mcvMain = finder.castView(view, R.id.mcv_main, "field 'mcvMain'");
        view = finder.findRequiredView(source, R.id.tv_chongzhi, "field 'tvChongzhi'");
        target.tvChongzhi = finder.castView(view, R.id.tv_chongzhi, "field 'tvChongzhi'");
        view = finder.findRequiredView(source, R.id.tv_wancheng, "field 'tvWancheng'");
        target.tvWancheng = finder.castView(view, R.id.tv_wancheng, "field 'tvWancheng'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the three fields releases the dialog's references to its views.
        target.mcvMain = null;
        target.tvChongzhi = null;
        target.tvWancheng = null;
    }
}
