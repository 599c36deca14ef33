/*
 * Dialog that wraps a MaterialCalendarView and two buttons, inflated from the dialog_time layout.
 * It registers itself for date-selection and month-change callbacks. On each date callback it
 * stores the calendar's selected date as text, which callers read through getTime. The button
 * listeners are copied in onCreate, so call setChongzhi and setWancheng before the dialog is first
 * shown.
 */
package com.example.administrator.freighttransport.View;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.SimpleDateFormat;

public class TimeDialog extends Dialog implements OnDateSelectedListener,OnMonthChangedListener{
    /**
     * One formatter, shared by every instance, gives a four-digit year and a zero-padded month and
     * day, for example yyyy-03-05.
     */
    private  static final SimpleDateFormat FORMATTER = new SimpleDateFormat("yyyy-MM-dd");
    @Bind(R.id.mcv_main)
    MaterialCalendarView mcvMain;
    @Bind(R.id.tv_chongzhi)
    TextView tvChongzhi;
    @Bind(R.id.tv_wancheng)
    TextView tvWancheng;
    private View.OnClickListener chongzhi;
    private View.OnClickListener wancheng;
    /**
     * Stays empty until the first date callback, so getTime returns "" if no date has been
     * touched.
     */
    private String  time="";

    public TimeDialog(@NonNull Context context) {
        super(context);
    }

    public TimeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected TimeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    public void setChongzhi(View.OnClickListener chongzhi) {
        this.chongzhi = chongzhi;
    }

    public void setWancheng(View.OnClickListener wancheng) {
        this.wancheng = wancheng;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time);
        ButterKnife.bind(this);
        mcvMain.setOnDateChangedListener(this);
        mcvMain.setOnMonthChangedListener(this);
        tvChongzhi.setOnClickListener(chongzhi);
        tvWancheng.setOnClickListener(wancheng);
    }
    public String getTime()
    {
        return time;
    }
    @Override

    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // The text comes from the calendar's current selection, not from the date argument. If the
        // calendar has no selected date at that moment, the stored value becomes "No Selection".
        time=getSelectedDatesString();
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

    }
    private String getSelectedDatesString() {
        CalendarDay date = mcvMain.getSelectedDate();
        if (date == null) {
            return "No Selection";
        }
        return FORMATTER.format(date.getDate());
    }
}
