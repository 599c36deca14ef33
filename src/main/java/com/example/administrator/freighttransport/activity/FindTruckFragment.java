/*
 * Shows a paged list of transport orders fetched from a server, filtered by departure and
 * destination region and by loading date. Tapping a filter label opens either a cascading
 * province/city/district popup or a calendar popup. Choosing a value there, resetting it, or
 * confirming it updates the filter fields, sets num back to 1 and calls initDatas. initDatas posts
 * all filters, a location and the page number: page 1 replaces the adapter and later pages append
 * to it. Pull-to-refresh restarts at page 1, load-more increments num, and a failed later page
 * rolls num back.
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
import com.example.administrator.freighttransport.adapter.FindTruckAdapter;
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

public class FindTruckFragment extends BaseFragment implements View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate, OnDateSelectedListener, OnMonthChangedListener{
    /**
     * Formats the calendar selection into the dash form that is sent as loading_date.
     */
    private static final SimpleDateFormat FORMATTER = new SimpleDateFormat("yyyy-MM-dd");
    @Bind(R.id.title_bar)
    CustomTopBar titleBar;
    @Bind(R.id.tv_set_out)
    TextView tvSetOut;
    @Bind(R.id.tv_destination)
    TextView tvDestination;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.rv_live_item)
    RecyclerView rvLiveItem;
    /**
     * Page number sent as page_num. Value 1 means a fresh load that shows the loading dialog and
     * replaces the list; higher values append.
     */
    private int num=1;
    private List<View> list=new ArrayList<>();
    private FindTruckAdapter findTruckAdapter;
    private ZLoadingDialog dialog;
    @Bind(R.id.bga_main_refresh)
    BGARefreshLayout bgaMainRefresh;
    private MaterialCalendarView mcvMain;
    private DBhelper dBhelper;
    /**
     * Chooses which side the shared cascading menu edits: 0 writes the departure fields, any other
     * value writes the destination fields. onViewClicked sets it before showing the menu.
     */
    private int type = 0;
    /**
     * Empty means no date is chosen. onDateSelected fills it and the reset button clears it.
     */
    private String time = "";
    private String out = "";
    private String Destination = "";
    private String order_type = "2";


    @Override
    protected int getLayoutId() {
        return R.layout.main_tab_01;
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void initActionBar() {

        titleBar.setTbCenterTv(getString(R.string.text_xzhc), R.color.white);
        titleBar.setTbLeftIv(R.mipmap.fanhui, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        titleBar.setTbRightTv("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BillingActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        dBhelper = new DBhelper(getContext());

        provinceList = dBhelper.getProvince();
        // canScrollVertically returns false and nested scrolling is turned off, so the
        // RecyclerView never scrolls by itself and scrolling is left to its enclosing layout.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvLiveItem.setNestedScrollingEnabled(false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLiveItem.setLayoutManager(manager);
        // Routes pull-to-refresh and load-more gestures to onBGARefreshLayoutBeginRefreshing and
        // onBGARefreshLayoutBeginLoadingMore.
        bgaMainRefresh.setDelegate(this);
        RefreshLayoutTheme.getRefreshLayoutTheme(getContext(), bgaMainRefresh);
    }
    /**
     * Builds a new calendar popup on every call. Reset clears the date and reloads page 1; done
     * reloads page 1 only when a date has been picked.
     */
    private void initPop() {
        final PopupWindow popupWindow = new PopupWindow(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_time, null);
        popupWindow.setContentView(view);
        mcvMain = (MaterialCalendarView) view.findViewById(R.id.mcv_main);
        TextView tvChongzhi = (TextView) view.findViewById(R.id.tv_chongzhi);
        TextView tvWancheng = (TextView) view.findViewById(R.id.tv_wancheng);
        tvChongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time="";
                tvTime.setText("装货时间");
                tvTime.setTextColor(getResources().getColor(R.color.blacktext));
                num=1;
                initDatas();
                popupWindow.dismiss();
            }
        });
        tvWancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The condition holds when time is null or empty, so done with no date shows a
                // prompt and keeps the popup open.
                if (!(time!=null&&!time.equals(""))){
                    ToastUtil.show(getContext(), "请选择日期");
                }else{
                    // Dots are used for display only; time keeps its dashes for the request.
                    String shownDate = time.replaceAll("-", ".");
                    tvTime.setText(shownDate);
                    num=1;
                    tvTime.setTextColor(getResources().getColor(R.color.colorPrimary));
                    initDatas();
                    popupWindow.dismiss();
                }
            }
        });

        mcvMain.setOnDateChangedListener(this);
        mcvMain.setOnMonthChangedListener(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The showAsDropDown overload that takes a gravity exists only from API 19, so on older
        // devices this popup is built but never shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            popupWindow.showAsDropDown(tvDestination, 5, 5, Gravity.CENTER_HORIZONTAL);
        }
    }

    private CascadingMenuPopWindow cascadingMenuPopWindow = null;
    private int type1 = 1;
    private List<String> strings = new ArrayList<>();
    private String area = "东城区";
    ArrayList<Area> provinceList;
    private String mStartProvince = "";
    private String mEndProvince = "";
    private String mStartCity = "";
    private String mEndCity = "";
    private String mStartArea = "";
    private String mEndArea = "";


    /**
     * Acts as a toggle. The first call creates the popup and shows it. Later calls dismiss it if
     * it is showing, or show it again if not. One popup serves both sides and is always anchored
     * under tvSetOut; type decides which fields its listener writes.
     */
    private void showPopMenu() {
        if (cascadingMenuPopWindow == null) {
            cascadingMenuPopWindow = new CascadingMenuPopWindow(getContext().getApplicationContext(), provinceList);
            cascadingMenuPopWindow.setMenuViewOnSelectListener(new NMCascadingMenuViewOnSelectListener());
            cascadingMenuPopWindow.setFocusable(true);
            cascadingMenuPopWindow.setOutsideTouchable(true);
            cascadingMenuPopWindow.setAnimationStyle(R.style.popupwindow_anim_style);
            cascadingMenuPopWindow.setBackgroundDrawable(new BitmapDrawable());
            cascadingMenuPopWindow.showAsDropDown(tvSetOut, 5, 5);
        } else if (cascadingMenuPopWindow != null && cascadingMenuPopWindow.isShowing()) {
            cascadingMenuPopWindow.dismiss();
        } else {
            cascadingMenuPopWindow.setFocusable(true);
            cascadingMenuPopWindow.setOutsideTouchable(true);
            cascadingMenuPopWindow.showAsDropDown(tvSetOut, 5, 5);
        }
    }

    /**
     * 处理省市区级联菜单的选择
     */
    class NMCascadingMenuViewOnSelectListener implements CascadingMenuViewOnSelectListener {
        @Override
        public void getValue(com.example.administrator.freighttransport.interfaces.Area area) {
            // Stores the picked item's name in the area field, which initDatas does not send.
            FindTruckFragment.this.area = area.getName();
        }

        @Override
        public void wancheng(String city) {
            num = 1;
            initDatas();
        }

        @Override
        public void chongzhi() {

            if (type == 0) {
                out = "";
                mStartProvince="";
                mStartCity="";
                mStartArea="";
                tvSetOut.setText("出发地");
                tvSetOut.setTextColor(getResources().getColor(R.color.blacktext));
            } else {
                Destination = "";
                mEndProvince="";
                mEndCity="";
                mEndArea="";
                tvDestination.setText("目的地");
                tvDestination.setTextColor(getResources().getColor(R.color.blacktext));
            }
            num = 1;
            initDatas();

        }

        @Override
        public void onChooseProvice(String provice) {
            if (type == 0) {
                mStartProvince=provice;
                mStartCity="";
                mStartArea="";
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

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Reads the calendar's current selection instead of using the date argument.
        time = getSelectedDatesString();
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

    }
    private  String getSelectedDatesString() {
        CalendarDay date = mcvMain.getSelectedDate();
        // When nothing is selected the result is the text "No Selection", not an empty string.
        return date == null ? "No Selection" : FORMATTER.format(date.getDate());
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        }


    }

    @Override
    protected void initDatas() {
        // The dialog is shown only for page 1, so load-more relies on the refresh layout's own
        // indicator. The dialog is created once and reused.
        if (num==1){
            if (dialog==null){
                dialog = new ZLoadingDialog(getContext());
                dialog.setLoadingBuilder(Z_TYPE.CIRCLE)//设置类型
                        .setLoadingColor(Color.BLACK)//颜色
                        .setHintText("Loading...")
                        .setHintTextSize(16) // 设置字体大小
                        .setHintTextColor(Color.GRAY)  // 设置字体颜色
                        .show();
            }else {
                dialog.show();
            }
        }
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/service/transit_list", getContext(), getActivity()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A null field means the views were unbound in onDestroyView, so a late reply is
                // dropped before it can touch any view.
                if (bgaMainRefresh == null) {
                    return;
                }
                if (dialog!=null){
                    dialog.dismiss();
                }
                // A failed first page only ends refreshing. A failed later page ends load-more and
                // undoes the increment, so if page 3 fails, num returns to 2 and the next
                // load-more asks for page 3 again.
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
                if (dialog!=null){
                    dialog.dismiss();
                }
                TransitBean transitBean = new Gson().fromJson(response, TransitBean.class);
                //去掉订单类型为4和5的记录
                for (int i = 0; i < transitBean.getMsg().size(); i++) {
                    if (transitBean.getMsg().get(i).getOrder_type().equals("4") || transitBean.getMsg().get(i).getOrder_type().equals("5")) {
                        transitBean.getMsg().remove(i);
                        i--;
                    }
                }
                // Page 1 builds a new adapter. Later pages call addData on the existing one, which
                // onBGARefreshLayoutBeginLoadingMore guarantees exists before it allows a later
                // page.
                if (num == 1) {
                    bgaMainRefresh.endRefreshing();
                    findTruckAdapter = new FindTruckAdapter(getContext(), transitBean);
                    rvLiveItem.setAdapter(findTruckAdapter);
                } else {
                    bgaMainRefresh.endLoadingMore();
                    findTruckAdapter.addData(transitBean);
                }
            }
        };
        // Sends the last known location from MainTabActivity's client only when the client, the
        // location and its city are all non-null. Otherwise fixed coordinates are sent.
        if (MainTabActivity.activity.mLocationClient!=null&&MainTabActivity.activity.mLocationClient.getLastKnownLocation()!=null&&MainTabActivity.activity.mLocationClient.getLastKnownLocation().getCity()!=null){
            httpUtils.addParam("latitude",""+MainTabActivity.activity.mLocationClient.getLastKnownLocation().getLatitude())
                    .addParams("longitude",""+MainTabActivity.activity.mLocationClient.getLastKnownLocation().getLongitude());
        }else {
            httpUtils.addParam("latitude","39")
                    .addParams("longitude","116");
        }

        // Every filter is sent on each request. Cleared filters go out as empty strings, and the
        // user id and token are read from stored preferences.
        httpUtils.addParam("page_num", "" + num)
                //出发城市
                .addParams("begin_city", mStartCity.trim())
                //目的地
                .addParams("end_city", mEndCity.trim())
                //装货时间
                .addParams("loading_date", time)
                .addParams("order_type", order_type.trim())
                .addParams("begin_province",mStartProvince.trim())
                .addParams("end_province",mEndProvince.trim())
                .addParams("begin_region",mStartArea.trim())
                .addParams("end_region",mEndArea.trim())
                .addParams("userid",PreferencesUtil.getString(getActivity(),PreferencesUtil.USER_ID))
                .addParams("token",PreferencesUtil.getString(getActivity(),PreferencesUtil.KEY_TOKEN))
        ;
        // clicent is called only after all parameters are added, so it must stay last.
        httpUtils.clicent();

    }

    @Override
    protected void main() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the view returned by the base class before that view is handed
        // back.
        ButterKnife.bind(this, convertView);
        initData();
        return convertView;
    }
    private void initData() {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is what the null checks in the network callbacks
        // detect.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_set_out, R.id.tv_destination, R.id.tv_time})
    public void onViewClicked(View view) {

        // type must be set before showPopMenu, because the menu's listener reads it on every
        // choice.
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

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        num = 1;
        initDatas();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false refuses load-more until a first page has created the adapter, so addData
        // is never called on null.
        if (findTruckAdapter == null) {
            return false;
        }
        // num is raised before the request; onError lowers it again if this page fails.
        num++;
        initDatas();
        return true;
    }

}
