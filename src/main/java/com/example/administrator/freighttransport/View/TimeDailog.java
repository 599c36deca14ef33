/*
 * Dialog for choosing a date and a part of the day: three number pickers hold year, month and day,
 * and a wheel offers "不限", "上午" and "下午". onCreate inflates the data layout, binds the views and
 * runs initView. initView starts every field at the current date and wires the pickers so that a
 * change of year or month recomputes the day range through setData. Callers read the choice with
 * getData and can test it with checkTime. Set the button listeners before the first show, because
 * initView copies them onto the buttons only once.
 */
package com.example.administrator.freighttransport.View;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.format.Time;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;
import com.shawnlin.numberpicker.NumberPicker;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeDailog extends Dialog {

    @Bind(R.id.number_picker_year)
    NumberPicker numberPickerYear;
    @Bind(R.id.number_picker_mouth)
    NumberPicker numberPickerMouth;
    @Bind(R.id.number_picker_day)
    NumberPicker numberPickerDay;
    @Bind(R.id.wheelview)
    LoopView wheelview;
    @Bind(R.id.tv_dialog_no)
    TextView tvDialogNo;
    @Bind(R.id.tv_dialog_yes)
    TextView tvDialogYes;
    /**
     * Holds the current selection, kept in step with the pickers by their change listeners. month
     * runs from 1 to 12, not from 0 as in Calendar.
     */
    private int year;
    private int month;
    private int day;
    private View.OnClickListener onNegateClickListener;//点击取消的监听
    private View.OnClickListener onPositiveClickListener;//点击确定
    /**
     * Holds the wheel's last reported item. Before the wheel reports any selection its value is
     * "下午".
     */
    private String period="下午";


    public TimeDailog(@NonNull Context context) {
        super(context);
    }

    public TimeDailog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected TimeDailog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data);
        ButterKnife.bind(this);


        initView();
    }


    public void setOnNegateClickListener(View.OnClickListener onNegateClickListener) {
        this.onNegateClickListener = onNegateClickListener;
    }

    public void setOnPositiveClickListener(View.OnClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    /**
     * Joins the fields with dashes and no zero padding. For example, month 3, day 5 and period
     * "上午" give year-3-5-上午.
     */
    public String getData() {
        return  year + "-" + month + "-" + day+"-"+period;
    }
    /**
     * calendar.set replaces only year, month and day and keeps the current time of day. A chosen
     * date of today therefore gives the same millisecond count as now and passes the >= test,
     * while any earlier day fails it. For today, "上午" is accepted only before hour 12, while "下午"
     * and "不限" are accepted at any hour. Any later day is accepted whatever the period.
     */
    public boolean checkTime() {
        boolean valid = false;
        Calendar calendar = Calendar.getInstance();
        long currnetTime = calendar.getTimeInMillis();
        int mYear = calendar.get(calendar.YEAR);
        int mMonth = calendar.get(calendar.MONTH) + 1;
        int mDay = calendar.get(calendar.DAY_OF_MONTH);
        int mHour = calendar.get(calendar.HOUR_OF_DAY);

        calendar.set(year, month - 1, day);
        long chooseTime = calendar.getTimeInMillis();
        if (chooseTime >= currnetTime) {
            if (year == mYear && month == mMonth && mDay == day) {
                if (period.equals("上午") && mHour < 12) {
                    valid = true;
                } else if (period.equals("下午")) {
                    valid = true;
                } else if (period.equals("不限")) {
                    valid = true;
                }
            } else {
                valid = true;
            }
        }
        return valid;
    }

    private void initView() {


        Time t = new Time();

        t.setToNow(); // 取得系統時間。
        year = t.year;
        // android.text.format.Time counts months from 0, hence the +1 to match the month picker's
        // range of 1 to 12.
        month = t.month + 1;
        day = t.monthDay;
        // This must run after the fields are filled, so that the day picker gets the range of the
        // current month and shows today's day.
        setData();
        // The listeners are copied onto the buttons here, so setting them after this point does
        // not change the buttons.
        tvDialogNo.setOnClickListener(onNegateClickListener);
        tvDialogYes.setOnClickListener(onPositiveClickListener);
        numberPickerYear.setMaxValue(2070);
        numberPickerYear.setMinValue(1970);
        numberPickerYear.setValue(year);

        numberPickerMouth.setMaxValue(12);
        numberPickerMouth.setMinValue(1);
        numberPickerMouth.setValue(month);


        // A change of year or month calls setData because it can change the number of days. For
        // example, moving from January with day 31 to February in a year not divisible by 4 lowers
        // day to 28.
        numberPickerYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                year=newVal;
                setData();
            }
        });
        numberPickerMouth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                month=newVal;
                setData();
            }
        });
        // A day change only records the value, because the picker's range already limits it to the
        // current month.
        numberPickerDay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                day=newVal;
            }
        });
        // The list order fixes the index the wheel reports: 0 is "不限", 1 is "上午" and 2 is "下午".
        final List<String> strings = new ArrayList<>();
        strings.add("不限");
        strings.add("上午");
        strings.add("下午");
        wheelview.setItems(strings);
        wheelview.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                period=strings.get(index);
            }
        });
    }
    /**
     * Sets the day picker's maximum for month: 31, 30, or for February 29 when year is divisible
     * by 4, else 28.
     */
    private void setData() {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                numberPickerDay.setMaxValue(31);
                break;
            case 2:
                if (year % 4 == 0)
                    numberPickerDay.setMaxValue(29);
                else
                    numberPickerDay.setMaxValue(28);
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                numberPickerDay.setMaxValue(30);
                break;

        }
        // The minimum is fixed at 1 and day is shown after the maximum is in place. A day past the
        // new maximum (31 in April, for example) becomes the month's last day.
        numberPickerDay.setMinValue(1);
        day = Math.min(day, numberPickerDay.getMaxValue());
        numberPickerDay.setValue(day);

    }
}
