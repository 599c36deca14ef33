/*
 * Shows a paged list of transit orders, filtered by departure place and destination, inside a
 * pull-to-refresh layout. Tapping a place label opens a shared cascading province, city and
 * district picker; its callbacks fill the mStart* or mEnd* fields, chosen by type. Tapping the
 * time label opens a calendar popup that sets time. A filter change, refresh or load-more either
 * resets num to 1 or raises it, then calls initDatas, which posts the filters with num as
 * page_num. A reply with num 1 replaces the adapter, a later page is appended to it, and a failed
 * load-more puts num back.
 */
package com.example.administrator.freighttransport.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.CustomTopBar;
import com.example.administrator.freighttransport.adapter.MainTab01Adapter;
import com.example.administrator.freighttransport.bases.BaseFragment;
import com.example.administrator.freighttransport.bean.TransitBean;
import com.example.administrator.freighttransport.interfaces.Area;
import com.example.administrator.freighttransport.interfaces.CascadingMenuPopWindow;
import com.example.administrator.freighttransport.interfaces.CascadingMenuViewOnSelectListener;
import com.example.administrator.freighttransport.interfaces.DBhelper;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.PreferencesUtil;
import com.example.administrator.freighttransport.utils.RefreshLayoutTheme;
import com.example.administrator.freighttransport.utils.ToastUtil;
import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TCJDFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, OnDateSelectedListener, OnMonthChangedListener {

    @Bind(R.id.title_bar)
    CustomTopBar titleBar;
    @Bind(R.id.tv_set_out)
    TextView tvSetOut;
    @Bind(R.id.tv_destination)
    TextView tvDestination;
    @Bind(R.id.tv_time)
    TextView tvTime;
    /**
     * Sent as page_num. Value 1 means a fresh load that replaces the list, and larger values
     * append to it. For example, two load-mores starting from 1 send 2 and then 3.
     */
    private int num = 1;
    /**
     * Turns the calendar selection into year-month-day with dashes; the done button shows it with
     * dots instead.
     */
    private static final SimpleDateFormat FORMATTER = new SimpleDateFormat("yyyy-MM-dd");
    @Bind(R.id.rv_live_item)
    RecyclerView rvLiveItem;
    @Bind(R.id.bga_main_refresh)
    BGARefreshLayout bgaMainRefresh;
    private List<View> list = new ArrayList<>();

    /**
     * 0 while the picker edits the departure place and 1 while it edits the destination.
     * onViewClicked sets it before opening the shared popup, and every picker callback reads it.
     */
    private int type = 0;
    private String time = "";
    private String out = "";
    private String destination = "";

    /**
     * Sent unchanged as order_type with each request.
     */
    private String order_type = "1";
    /**
     * Created on the first tap on either place label and reused afterwards, always anchored under
     * tvSetOut.
     */
    private CascadingMenuPopWindow cascadingMenuPopWindow = null;

    ArrayList<Area> provinceList;

    private DBhelper dBhelper;

    private int type1 = 1;
    private List<String> strings = new ArrayList<>();

    private MainTab01Adapter mainTab01Adapter;

    private String area = "东城区";

    /**
     * Place filters. An empty string is sent for any level not chosen, and choosing a higher level
     * clears the lower levels on the same side.
     */
    private String mStartProvince = "";
    private String mEndProvince = "";
    private String mStartCity = "";
    private String mEndCity = "";
    private String mStartArea = "";
    private String mEndArea = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tcjd;
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void initActionBar() {
        titleBar.setTbCenterTv(getString(R.string.text_tcjd), R.color.white);//标题
        titleBar.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();//点击退出当前Activity
            }
        });//左边返回
        titleBar.setTbRightTv("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BillingActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        // provinceList is loaded here because showPopMenu passes it to the popup when the popup is
        // first created.
        dBhelper = new DBhelper(getContext());
        provinceList = dBhelper.getProvince();
        // The layout manager refuses vertical scrolling and nested scrolling is turned off, so the
        // list does not scroll on its own.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvLiveItem.setNestedScrollingEnabled(false);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvLiveItem.setLayoutManager(manager);
        // This fragment receives the refresh and load-more callbacks defined further down.
        bgaMainRefresh.setDelegate(TCJDFragment.this);//刷新初始化的一些操作
        RefreshLayoutTheme.getRefreshLayoutTheme(getContext(), bgaMainRefresh);
    }

    /**
     * Builds a new calendar popup on each tap of tvTime and shows it under tvDestination. mcvMain
     * is reassigned each time, so getSelectedDatesString reads the calendar that is currently
     * open.
     */
    private void initPop() {
        final PopupWindow timePop = new PopupWindow(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_time, null);
        timePop.setContentView(view);
        mcvMain = (MaterialCalendarView) view.findViewById(R.id.mcv_main);
        TextView tvChongzhi = (TextView) view.findViewById(R.id.tv_chongzhi);
        TextView tvWancheng = (TextView) view.findViewById(R.id.tv_wancheng);
        tvChongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the chosen date, puts back the placeholder label and reloads from
                // page 1 before closing.
                time = "";
                tvTime.setText("装货时间");
                tvTime.setTextColor(getResources().getColor(R.color.blacktext));
                num = 1;

                initDatas();
                timePop.dismiss();
            }
        });
        tvWancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // time stays empty until a date is tapped, so pressing done without a date only
                // shows a prompt and leaves the popup open.
                if (time == null || time.equals("")) {
                    ToastUtil.show(getContext(), "请选择日期");
                } else {
                    // Only the label uses dots; time itself keeps the dashed form written by
                    // onDateSelected.
                    tvTime.setText(time.replaceAll("-", "."));
                    num = 1;
                    tvTime.setTextColor(getResources().getColor(R.color.colorPrimary));

                    initDatas();
                    timePop.dismiss();
                }
            }
        });
        mcvMain.setOnDateChangedListener(this);
        mcvMain.setOnMonthChangedListener(this);

        timePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        timePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        timePop.setFocusable(true); // 设置PopupWindow可获得焦点
        timePop.setOutsideTouchable(true); // 设置PopupWindow可触摸补充区域
        timePop.setAnimationStyle(R.style.popupwindow_anim_style);
        timePop.setBackgroundDrawable(new BitmapDrawable());
        // The showAsDropDown overload that takes a gravity exists from API 19, so on older
        // versions the popup is built but never shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            timePop.showAsDropDown(tvDestination, 5, 5, Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * 显示popMenu
     */
    private void showPopMenu() {
        //一级列表
        if (cascadingMenuPopWindow == null) {
            // The first tap creates the popup with the province list. Later taps toggle it: a
            // showing popup is closed and a hidden one is shown again under tvSetOut.
            cascadingMenuPopWindow = new CascadingMenuPopWindow(getContext().getApplicationContext(), provinceList);
            cascadingMenuPopWindow.setMenuViewOnSelectListener(new NMCascadingMenuViewOnSelectListener());
            cascadingMenuPopWindow.setFocusable(true); // 设置PopupWindow可获得焦点
            cascadingMenuPopWindow.setOutsideTouchable(true); // 设置PopupWindow可触摸补充区域
            cascadingMenuPopWindow.setAnimationStyle(R.style.popupwindow_anim_style);
            cascadingMenuPopWindow.setBackgroundDrawable(new BitmapDrawable());
            cascadingMenuPopWindow.showAsDropDown(tvSetOut, 5, 5);
        } else if (cascadingMenuPopWindow != null && cascadingMenuPopWindow.isShowing()) {
            cascadingMenuPopWindow.dismiss();
        } else {
            cascadingMenuPopWindow.setFocusable(true); // 设置PopupWindow可获得焦点
            cascadingMenuPopWindow.setOutsideTouchable(true); // 设置PopupWindow可触摸补充区域
            cascadingMenuPopWindow.showAsDropDown(tvSetOut, 5, 5);
        }
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // time is read back from the widget's current selection, not from the date argument.
        time = getSelectedDatesString();
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
    }

    /**
     * Returns the selection as yyyy-MM-dd, or the fixed text No Selection when nothing is
     * selected.
     */
    private String getSelectedDatesString() {
        CalendarDay date = mcvMain.getSelectedDate();
        if (date == null) {
            return "No Selection";
        }
        return FORMATTER.format(date.getDate());
    }

    private MaterialCalendarView mcvMain;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    private ZLoadingDialog dialog;

    @Override
    protected void initDatas() {
        // The loading dialog is built once and shown again on later calls; both HTTP callbacks
        // dismiss it.
        if (dialog == null) {
            dialog = new ZLoadingDialog(getContext());
            dialog.setLoadingBuilder(Z_TYPE.CIRCLE)
                    .setLoadingColor(Color.BLACK)
                    .setHintText("Loading...")
                    .setHintTextSize(16)
                    .setHintTextColor(Color.GRAY)
                    .show();
        } else {
            dialog.show();
        }

        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/service/transit_list", getContext(), getActivity()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The reply can arrive after onDestroyView has unbound the views and set
                // bgaMainRefresh to null. Returning here keeps the callback away from views that
                // no longer exist.
                if (bgaMainRefresh == null) {
                    return;
                }
                dialog.dismiss();
                // A failed load-more undoes the num++ from onBGARefreshLayoutBeginLoadingMore, so
                // the next load-more asks for the same page. For example, a failed request for
                // page 3 puts num back to 2.
                if (num == 1) {
                    bgaMainRefresh.endRefreshing();
                } else {
                    bgaMainRefresh.endLoadingMore();
                    num--;
                }
                ToastUtil.show(getContext(), "请检查网络连接");
            }

            @Override
            public void onResponse(String response, int id) {
                if (bgaMainRefresh == null) {
                    return;
                }
                dialog.dismiss();
                TransitBean bean = new Gson().fromJson(response, TransitBean.class);
                // Orders of type 4 or 5 are removed in place, and i steps back after each removal
                // because the next item shifts into index i. With types 1,4,5,2, the 4 at index 1
                // is removed, the 5 moves to index 1 and is checked and removed next, leaving 1,2.
                for (int i = 0; i < bean.getMsg().size(); i++) {
                    if (bean.getMsg().get(i).getOrder_type().equals("4") || bean.getMsg().get(i).getOrder_type().equals("5")) {
                        bean.getMsg().remove(i);
                        i--;
                    }
                }
                // Page 1 builds a new adapter, which replaces the old list. Later pages append to
                // the existing adapter; onBGARefreshLayoutBeginLoadingMore only raises num once
                // that adapter exists.
                if (num == 1) {
                    bgaMainRefresh.endRefreshing();
                    mainTab01Adapter = new MainTab01Adapter(getContext(), bean);
                    rvLiveItem.setAdapter(mainTab01Adapter);
                } else {
                    bgaMainRefresh.endLoadingMore();
                    mainTab01Adapter.addData(bean);
                }
            }
        };
        // Uses the last known location from MainTabActivity's client when that location has a
        // city. Otherwise it sends the fixed coordinates 39 and 116.
        if(MainTabActivity.activity.mLocationClient!=null&&MainTabActivity.activity.mLocationClient.getLastKnownLocation()!=null&&MainTabActivity.activity.mLocationClient.getLastKnownLocation().getCity()!=null){
            httpUtils.addParam("latitude", MainTabActivity.activity.mLocationClient.getLastKnownLocation().getLatitude() + "").addParams("longitude", MainTabActivity.activity.mLocationClient.getLastKnownLocation().getLongitude() + "");
        }else {
            httpUtils.addParam("latitude","39").addParams("longitude","116");
        }
        // The place filters are trimmed before sending. userid and token are read from stored
        // preferences on each call.
        httpUtils.addParam("page_num", num + "")
                .addParams("begin_city", mStartCity.trim())
                .addParams("end_city", mEndCity.trim())
                .addParams("order_type", order_type)
                .addParams("begin_province", mStartProvince.trim())
                .addParams("end_province", mEndProvince.trim())
                .addParams("begin_region", mStartArea.trim())
                .addParams("end_region", mEndArea.trim())
                .addParams("userid", PreferencesUtil.getString(getActivity(), PreferencesUtil.USER_ID))
                .addParams("token", PreferencesUtil.getString(getActivity(), PreferencesUtil.KEY_TOKEN));
        // Called only after every parameter has been added; the result comes back through onError
        // or onResponse above.
        httpUtils.clicent();
    }

    @Override
    protected void main() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields and the @OnClick handler to the root view that the base class
        // returns.
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; this is why the HTTP callbacks check bgaMainRefresh for null.
        ButterKnife.unbind(this);
    }

    /**
     * type is set before showPopMenu so that the picker callbacks know which side to update.
     */
    @OnClick({R.id.tv_set_out, R.id.tv_destination, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_set_out:
                type = 0;
                showPopMenu();
                break;
            case R.id.tv_destination:
                type = 1;
                showPopMenu();
                break;
            case R.id.tv_time:
                initPop();
                break;
        }
    }

    private void initData() {
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh always starts again at page 1.
        num = 1;
        initDatas();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Before the first page has loaded there is no adapter to append to, so load-more is
        // refused without sending a request or changing num.
        if (mainTab01Adapter == null) {
            return false;
        }
        num++;
        initDatas();
        return true;
    }
    class NMCascadingMenuViewOnSelectListener implements
            CascadingMenuViewOnSelectListener {
        @Override
        public void getValue(Area area) {
            TCJDFragment.this.area = area.getName();
        }

        @Override
        public void wancheng(String city) {
            // Pressing done in the picker reloads from page 1 using the place fields that the
            // onChoose callbacks set.
            num = 1;
            initDatas();
        }

        @Override
        public void chongzhi() {
            // Reset clears only the side chosen by type, restores that label's placeholder text
            // and colour, and reloads page 1.
            if (type == 0) {
                out = "";
                mStartProvince = "";
                mStartCity = "";
                mStartArea = "";
                tvSetOut.setText("出发地");
                tvSetOut.setTextColor(getResources().getColor(R.color.blacktext));
            } else {
                destination = "";
                mEndProvince = "";
                mEndCity = "";
                mEndArea = "";
                tvDestination.setText("目的地");
                tvDestination.setTextColor(getResources().getColor(R.color.blacktext));
            }
            num = 1;
            initDatas();
        }

        @Override
        public void onChooseProvice(String provice) {
            // Choosing a province clears the city and district on the same side, so an old lower
            // level is never sent with a new province. None of the choose callbacks reload; the
            // query runs again only through wancheng or chongzhi.
            if (type == 0) {
                mStartProvince = provice;
                mStartCity = "";
                mStartArea = "";
                tvSetOut.setText(mStartProvince);
                tvSetOut.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                mEndProvince = provice;
                mEndCity = "";
                mEndArea = "";
                tvDestination.setText(provice);
                tvDestination.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }

        @Override
        public void onChooseCity(String city) {
            // Choosing a city keeps the province and clears only the district on the same side.
            if (type == 0) {
                mStartCity = city;
                mStartArea = "";
                tvSetOut.setText(city);
                tvSetOut.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                mEndCity = city;
                mEndArea = "";
                tvDestination.setText(city);
                tvDestination.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }

        @Override
        public void onChoose(String qu) {
            // A district keeps the province and city already chosen, while the label shows only
            // the district name.
            if (type == 0) {
                mStartArea = qu;
                tvSetOut.setText(qu);
                tvSetOut.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                mEndArea = qu;
                tvDestination.setText(qu);
                tvDestination.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }
    }
}
