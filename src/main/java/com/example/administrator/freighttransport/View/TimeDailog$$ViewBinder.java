/*
 * Fills the six @Bind fields of a TimeDailog from its layout and clears them again. Each step
 * finds a view by id in source and casts it to the type of its field: three NumberPicker fields
 * for year, month and day, one LoopView and two TextView buttons. unbind nulls all six fields,
 * dropping the dialog's references to its views.
 */
package com.example.administrator.freighttransport.View;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;
import com.shawnlin.numberpicker.NumberPicker;
import com.weigan.loopview.LoopView;

public class TimeDailog$$ViewBinder<T extends TimeDailog> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If an id is missing, findRequiredView fails with a message that names the quoted field,
        // so the data layout must contain all six ids. A view of the wrong class fails in castView
        // instead.
        view = finder.findRequiredView(source, R.id.number_picker_year, "field 'numberPickerYear'");
        target.numberPickerYear = finder.castView(view, R.id.number_picker_year, "field 'numberPickerYear'");
        view = finder.findRequiredView(source, R.id.number_picker_mouth, "field 'numberPickerMouth'");
        target.numberPickerMouth = finder.castView(view, R.id.number_picker_mouth, "field 'numberPickerMouth'");
        view = finder.findRequiredView(source, R.id.number_picker_day, "field 'numberPickerDay'");
        target.numberPickerDay = finder.castView(view, R.id.number_picker_day, "field 'numberPickerDay'");
        view = finder.findRequiredView(source, R.id.wheelview, "field 'wheelview'");
        target.wheelview = finder.castView(view, R.id.wheelview, "field 'wheelview'");
        view = finder.findRequiredView(source, R.id.tv_dialog_no, "field 'tvDialogNo'");
        target.tvDialogNo = finder.castView(view, R.id.tv_dialog_no, "field 'tvDialogNo'");
        view = finder.findRequiredView(source, R.id.tv_dialog_yes, "field 'tvDialogYes'");
        target.tvDialogYes = finder.castView(view, R.id.tv_dialog_yes, "field 'tvDialogYes'");
    }

    @Override
    public void unbind(T target) {
        target.numberPickerYear = null;
        target.numberPickerMouth = null;
        target.numberPickerDay = null;
        target.wheelview = null;
        target.tvDialogNo = null;
        target.tvDialogYes = null;
    }
}
