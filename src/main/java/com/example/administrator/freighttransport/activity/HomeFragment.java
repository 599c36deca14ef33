/*
 * Shows the home page: a title bar whose menu opens three boards, an image banner, and a paged
 * list of transport orders filtered by departure city, destination city, loading date and order
 * type. Each filter popup stores its value in a field, sets the page counter num back to 1 and
 * calls initDatas, which sends every filter, a location and the page number to the list endpoint.
 * Pull-to-refresh reloads page 1 and the banner, while load-more raises num before its request.
 * Views are bound in onCreateView and unbound in onDestroyView, so the network callbacks check a
 * bound view for null before touching the UI.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.View.ActionItem;
import com.example.administrator.freighttransport.View.TitlePopup;
import com.example.administrator.freighttransport.View.TopBar;
import com.example.administrator.freighttransport.adapter.BillingTypeAdapter;
import com.example.administrator.freighttransport.adapter.MainTab01Adapter;
import com.example.administrator.freighttransport.bases.BaseFragment;
import com.example.administrator.freighttransport.bean.BannerBean;
import com.example.administrator.freighttransport.bean.TransitBean;
import com.example.administrator.freighttransport.interfaces.Area;
import com.example.administrator.freighttransport.interfaces.CascadingMenuPopWindow;
import com.example.administrator.freighttransport.interfaces.CascadingMenuViewOnSelectListener;
import com.example.administrator.freighttransport.interfaces.DBhelper;
import com.example.administrator.freighttransport.utils.BillingTypeOnclick;
import com.example.administrator.freighttransport.utils.GlideUtils;
import com.example.administrator.freighttransport.utils.HttpUtils;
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

/**
 * 首页面
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, OnDateSelectedListener, OnMonthChangedListener {

    /**
     * Bound by ButterKnife in onCreateView. initActionBar sets its centre title and the right icon
     * that opens the board menu.
     */
    @Bind(R.id.title_bar)

    TopBar titleBar;

    @Bind(R.id.bga_main)
    BGABanner bgaMain;
    @Bind(R.id.tv_set_out)
    TextView tvSetOut;
    private ZLoadingDialog dialog;
    @Bind(R.id.tv_destination)
    TextView tvDestination;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.rv_live_item)
    RecyclerView rvLiveItem;
    private MainTab01Adapter mainTab01Adapter;
    /**
     * Page number sent as page_num. Every filter change and pull-to-refresh sets it to 1,
     * load-more raises it by one, and onError lowers it again for a failed later page.
     */
    private int num = 1;
    /**
     * Calendar of the most recently built date popup. initPop replaces it on every open, and
     * getSelectedDatesString reads whichever one it holds.
     */
    private MaterialCalendarView mcvMain;
    /**
     * Cleared and refilled on each banner response with one ImageView per banner entry, then
     * handed to the banner view.
     */
    private List<View> bannerViews = new ArrayList<View>();
    /**
     * Which label the shared cascading menu writes to: 0 for departure (beginCity), 1 for
     * destination (endCity).
     */
    private int type = 0;
    /**
     * Loading date filter sent as loading_date in yyyy-MM-dd form. onDateSelected sets it on each
     * calendar tap, before the confirm button is pressed. An empty string means no date filter.
     */
    private String time = "";
    /**
     * Departure city filter sent as begin_city. wancheng sets it when type is 0 and chongzhi
     * clears it; an empty string is still sent and means no filter.
     */
    private String beginCity = "";
    /**
     * Destination city filter sent as end_city, set and cleared the same way when type is 1.
     */
    private String endCity = "";
    /**
     * Order type filter sent as order_type: the chosenOrderType number as text after the type
     * popup is confirmed, or empty after it is reset.
     */
    private String order_type = "";
    /**
     * Created on the first showPopMenu call and kept afterwards, so one menu instance serves both
     * the departure and destination labels.
     */
    private CascadingMenuPopWindow cascadingMenuPopWindow = null;
    /**
     * 1-based order type chosen in the type popup. Row position 2 gives chosenOrderType 3, sent as
     * order_type "3" and shown as strings.get(2).
     */
    private int chosenOrderType = 1;
    /**
     * Holds the three category names. They label both the title bar menu and the rows of the order
     * type popup, so row i stands for order type i + 1 and for boards[i].
     */
    private List<String> strings = new ArrayList<>();
    /**
     * Name of the area most recently reported by getValue. wancheng shows it on the departure or
     * destination label. It starts with a preset name.
     */
    private String area = "东城区";
    private DBhelper dBhelper;
    /**
     * Area list read from DBhelper in initActionBar. It is passed to the cascading menu when the
     * menu is first created.
     */
    ArrayList<Area> provinceList;
    @Bind(R.id.bga_main_refresh)
    BGARefreshLayout bgaMainRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.main_tab_01;
    }


    @Override
    protected void findViewById() {

    }

    @Override
    protected void initActionBar() {
        titleBar.setTbCenterTv("顺车顺货", R.color.white);
        dBhelper = new DBhelper(getContext());

        provinceList = dBhelper.getProvince();
        // Vertical scrolling is turned off on the manager, and nested scrolling on the view below,
        // so the RecyclerView never scrolls by itself inside the refresh layout.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvLiveItem.setNestedScrollingEnabled(false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLiveItem.setLayoutManager(manager);
        // Refresh and load-more gestures call back into onBGARefreshLayoutBeginRefreshing and
        // onBGARefreshLayoutBeginLoadingMore here.
        bgaMainRefresh.setDelegate(this);
        // The order of these names sets both the menu positions and the order type numbers 1 to 3.
        strings.add("同城极达");
        strings.add("寻找货车");
        strings.add("发物流");
        // The three category boards, opened from the title bar's right menu in the same order.
        final Class<?>[] boards = {TCJDActivity.class, FindTruckActivity.class, PubLogisiticsActivity.class};
        final TitlePopup titlePopup = new TitlePopup(getContext(), getResources().getDimensionPixelSize(R.dimen.title_pop_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        for (String board : strings) {
            titlePopup.addAction(new ActionItem(getContext(), board));
        }
        // position indexes boards, so boards and strings must have the same length and order. For
        // example, the second item opens FindTruckActivity.
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                startActivity(new Intent(getContext(), boards[position]));
            }
        });
        titleBar.setTbRightIv(R.mipmap.menu_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titlePopup.show(titleBar.getTbRightIv());
            }
        });
        RefreshLayoutTheme.getRefreshLayoutTheme(getContext(), bgaMainRefresh);
        // The banner request is sent once at setup and again on every pull-to-refresh.
        initBanner();
    }

    /**
     * Builds a new order type popup on each tap. Row taps only change chosenOrderType. The confirm
     * button copies it into order_type and the label, while the reset button clears both; either
     * button reloads page 1 and dismisses the popup.
     */
    private void initType() {
        // Starts each popup at type 1, so confirming without tapping a row selects the first type
        // rather than an earlier choice.
        chosenOrderType = 1;
        final PopupWindow typePop = new PopupWindow(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.type, null);
        typePop.setContentView(view);
        RecyclerView listView = view.findViewById(R.id.lv_type);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        BillingTypeAdapter billingTypeAdapter = new BillingTypeAdapter(getContext(), strings, new BillingTypeOnclick() {
            @Override
            public void swichType(int position) {
                chosenOrderType = position + 1;
            }
        }, 1);
        listView.setAdapter(billingTypeAdapter);
        TextView tvChongzhi = view.findViewById(R.id.tv_chongzhi);
        TextView tvWancheng = view.findViewById(R.id.tv_wancheng);
        tvChongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order_type = "";
                tvType.setText("订单类型");
                num = 1;
                tvType.setTextColor(getResources().getColor(R.color.blacktext));
                initDatas();
                typePop.dismiss();

            }
        });

        tvWancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                order_type = chosenOrderType + "";
                // Requires chosenOrderType to be between 1 and strings.size().
                tvType.setText(strings.get(chosenOrderType - 1));
                num = 1;
                tvType.setTextColor(getResources().getColor(R.color.colorPrimary));
                initDatas();
                typePop.dismiss();

            }
        });


        typePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        typePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        typePop.setFocusable(true);
        typePop.setOutsideTouchable(true);
        typePop.setAnimationStyle(R.style.popupwindow_anim_style);

        // A background drawable is set together with focusable and outside-touchable, so a touch
        // outside the popup dismisses it.
        typePop.setBackgroundDrawable(new BitmapDrawable());
        // The showAsDropDown overload with a gravity argument needs API level 19 (KITKAT). Below
        // that level this popup is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            typePop.showAsDropDown(tvDestination, 5, 5, Gravity.CENTER_HORIZONTAL);
        }

    }

    /**
     * Builds a new date popup on each tap. The calendar reports selections through onDateSelected,
     * which stores them in time. Confirm applies the stored date and reset clears it; both reload
     * page 1.
     */
    private void initPop() {
        final PopupWindow timePop = new PopupWindow(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_time, null);
        timePop.setContentView(view);
        mcvMain = view.findViewById(R.id.mcv_main);
        TextView tvChongzhi = view.findViewById(R.id.tv_chongzhi);
        TextView tvWancheng = view.findViewById(R.id.tv_wancheng);
        tvChongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // time is not cleared when the popup opens, so confirming without a new tap reuses
                // a date chosen earlier. Only an empty value triggers the prompt.
                if (time != null && !time.equals("")) {
                    // The label uses dots instead of dashes: yyyy-MM-dd is shown as yyyy.MM.dd,
                    // while the request keeps the dashed form.
                    String shownDate = time.replaceAll("-", ".");
                    tvTime.setText(shownDate);
                    num = 1;
                    tvTime.setTextColor(getResources().getColor(R.color.colorPrimary));
                    initDatas();
                    timePop.dismiss();
                } else {
                    ToastUtil.show(getContext(), "请选择日期");
                }
            }
        });
        // Both listeners are this fragment. Only onDateSelected has a body.
        mcvMain.setOnDateChangedListener(this);
        mcvMain.setOnMonthChangedListener(this);


        timePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        timePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        timePop.setFocusable(true);
        timePop.setOutsideTouchable(true);
        timePop.setAnimationStyle(R.style.popupwindow_anim_style);

        timePop.setBackgroundDrawable(new BitmapDrawable());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            timePop.showAsDropDown(tvDestination, 5, 5, Gravity.CENTER_HORIZONTAL);
        }

    }


    /**
     * Toggles the shared area menu. The first call creates, configures and shows it. Later calls
     * dismiss it if it is showing and show it again otherwise. Either way it drops down from
     * tvSetOut, even for the destination label.
     */
    private void showPopMenu() {
        if (cascadingMenuPopWindow == null) {
            // Built with the application context and the area list from DBhelper.
            cascadingMenuPopWindow = new CascadingMenuPopWindow(getContext().getApplicationContext(), provinceList);
            cascadingMenuPopWindow.setMenuViewOnSelectListener(new NMCascadingMenuViewOnSelectListener());

            cascadingMenuPopWindow.setFocusable(true);
            cascadingMenuPopWindow.setOutsideTouchable(true);
            cascadingMenuPopWindow.setAnimationStyle(R.style.popupwindow_anim_style);
            cascadingMenuPopWindow.setBackgroundDrawable(new BitmapDrawable());
            cascadingMenuPopWindow.showAsDropDown(tvSetOut, 5, 5);//有弹出消失动画

        } else if (cascadingMenuPopWindow != null && cascadingMenuPopWindow.isShowing()) {
            cascadingMenuPopWindow.dismiss();
        } else {
            cascadingMenuPopWindow.setFocusable(true);
            cascadingMenuPopWindow.setOutsideTouchable(true);
            cascadingMenuPopWindow.showAsDropDown(tvSetOut, 5, 5);
        }
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // The date argument is not used. The value is read back from the widget through
        // getSelectedDatesString.
        time = getSelectedDatesString();
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

    }

    /**
     * Formats the calendar's selected date with FORMATTER, for example as yyyy-MM-dd. With nothing
     * selected it returns the fixed placeholder text below.
     */
    private String getSelectedDatesString() {
        CalendarDay date = mcvMain.getSelectedDate();
        if (date == null) {
            return "No Selection";
        }
        return FORMATTER.format(date.getDate());
    }


    /**
     * Requests the banner entries. On success it builds one ImageView per entry, stretched with
     * FIT_XY and loaded by GlideUtils from the entry's pic_path, and replaces the banner's data.
     */
    private void initBanner() {
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/service/banner", getContext(), getActivity()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The banner is loaded only along with the list, whose request reports the failure.
                // A pull-to-refresh loads it again.
            }

            @Override
            public void onResponse(String response, int id) {
                // The views are unbound once the page has left (onDestroyView).
                if (bgaMain == null) {
                    return;
                }
                // getMsg() must return a non-null list, because the loop below reads its size.
                BannerBean bannerBean = new Gson().fromJson(response, BannerBean.class);
                bannerViews.clear();
                for (int i = 0; i < bannerBean.getMsg().size(); i++) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    GlideUtils.load(getContext(), bannerBean.getMsg().get(i).getPic_path(), imageView, GlideUtils.Shape.Rectangle);
                    bannerViews.add(imageView);
                }
                bgaMain.setData(bannerViews);

            }
        };
        httpUtils.clicent();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    /**
     * Shows the loading dialog and requests page num of the order list with all current filters.
     * The first page replaces the adapter, and later pages append to it. Every caller sets num
     * before calling, because the value is read when the parameters are built.
     */
    @Override
    protected void initDatas() {
        // The dialog is built once and reused. It stays up until a response or an error arrives.
        if (dialog == null) {
            dialog = new ZLoadingDialog(getContext());
            dialog.setLoadingBuilder(Z_TYPE.CIRCLE)//设置类型
                    .setLoadingColor(Color.BLACK)//颜色
                    .setHintText("Loading...")
                    .setHintTextSize(16) // 设置字体大小 dp
                    .setHintTextColor(Color.GRAY)  // 设置字体颜色
                    .show();
        } else {
            dialog.show();
        }
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/service/transit_list", getContext(), getActivity()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (bgaMainRefresh == null) {
                    return;
                }
                dialog.dismiss();
                // A failed later page is not counted, so the next load-more asks for it again.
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
                // The views are unbound once the page has left (onDestroyView).
                if (bgaMainRefresh == null) {
                    return;
                }
                dialog.dismiss();
                TransitBean bean = new Gson().fromJson(response, TransitBean.class);

                // Every page drops items with order type "4" or "5". Only the first page builds a
                // new adapter; later pages go to addData. Each item's order type must be non-null.
                for (int i = 0; i < bean.getMsg().size(); i++) {
                    // After removing an item, i is stepped back so the item that moved into slot i
                    // is checked. For types 4, 5, 1: slot 0 is removed twice, and type 1 stays at
                    // slot 0.
                    if (bean.getMsg().get(i).getOrder_type().equals("4") || bean.getMsg().get(i).getOrder_type().equals("5")) {
                        bean.getMsg().remove(i);
                        i--;
                    }

                }
                if (num == 1) {
                    bgaMainRefresh.endRefreshing();
                    // A new adapter replaces whatever list was shown, so a refresh or a filter
                    // change starts from an empty list plus this page.
                    mainTab01Adapter = new MainTab01Adapter(getContext(), bean);
                    rvLiveItem.setAdapter(mainTab01Adapter);
                } else {
                    bgaMainRefresh.endLoadingMore();
                    mainTab01Adapter.addData(bean);
                }
            }
        };
        // Uses the last known latitude and longitude from MainTabActivity's location client, but
        // only when that location also has a city. Otherwise it sends the fixed coordinates 39 and
        // 116.
        if (MainTabActivity.activity.mLocationClient != null && MainTabActivity.activity.mLocationClient.getLastKnownLocation() != null && MainTabActivity.activity.mLocationClient.getLastKnownLocation().getCity() != null) {
            httpUtils.addParam("latitude", MainTabActivity.activity.mLocationClient.getLastKnownLocation().getLatitude() + "").addParams("longitude", MainTabActivity.activity.mLocationClient.getLastKnownLocation().getLongitude() + "");
        } else {
            httpUtils.addParam("latitude", "39").addParams("longitude", "116");

        }
        // Each filter is sent on every request. Unset filters go as empty strings.
        httpUtils.addParam("page_num", num + "").addParams("begin_city", beginCity).addParams("end_city", endCity).addParams("loading_date", time).addParams("order_type", order_type);
        httpUtils.clicent();

    }

    @Override
    protected void main() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super.onCreateView returns the inflated root, so the @Bind fields
        // exist only from this point on.
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields back to null. The callbacks in initBanner and initDatas
        // check for this before they update views.
        ButterKnife.unbind(this);
    }


    /**
     * Shared by getSelectedDatesString. Its pattern sets the loading_date format and the dashes
     * that the date popup replaces.
     */
    private static final SimpleDateFormat FORMATTER = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * type is set before showPopMenu so that the menu listener's wancheng and chongzhi update the
     * label that opened the menu.
     */
    @OnClick({R.id.tv_time, R.id.tv_type, R.id.tv_set_out, R.id.tv_destination})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                initPop();
                break;
            case R.id.tv_type:
                initType();
                break;
            case R.id.tv_set_out:
                type = 0;
                showPopMenu();
                break;
            case R.id.tv_destination:
                type = 1;
                showPopMenu();

                break;
            default:
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting num first makes initDatas request page 1 and rebuild the adapter instead of
        // appending.
        num = 1;
        initDatas();
        initBanner();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Without a first page there is nothing to add to: no load-more starts, a pull-to-refresh
        // loads it.
        if (mainTab01Adapter == null) {
            return false;
        }
        // The page is advanced before the request. Returning true keeps the load-more state until
        // onResponse or onError calls endLoadingMore.
        num++;
        initDatas();

        return true;
    }

    /**
     * Handles the cascading menu's events. getValue records the tapped area name, wancheng applies
     * the chosen city to the departure or destination filter selected by type, and chongzhi clears
     * that filter. wancheng with a city, and chongzhi, both reload page 1.
     */
    class NMCascadingMenuViewOnSelectListener implements CascadingMenuViewOnSelectListener {

        @Override
        public void getValue(Area area) {
            // Qualified with HomeFragment.this because the parameter named area hides the field.
            HomeFragment.this.area = area.getName();
            Toast.makeText(getContext(), area.getName() + "", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void wancheng(String city) {
            // Keeps the text up to the first "市" and re-appends it: "X市Y区" becomes "X市". A string
            // without "市" gets "市" appended; an empty one (no city picked) gets the toast.
            String[] shis = city.split("市");
            String cityName = shis[0] + "市";
            if (shis[0].equals("")) {
                ToastUtil.show(getContext(), "请选择地区");

            } else {
                if (type == 0) {
                    beginCity = cityName;
                    // The label shows the last picked area name, while beginCity holds the city prefix.
                    tvSetOut.setText(area);
                    tvSetOut.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    endCity = cityName;
                    tvDestination.setText(area);
                    tvDestination.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                num = 1;
                initDatas();
            }

        }

        @Override
        public void chongzhi() {

            // Clears only the filter that type currently points at. The other label and city stay
            // as they are.
            if (type == 0) {
                beginCity = "";
                tvSetOut.setText("出发地");
                tvSetOut.setTextColor(getResources().getColor(R.color.blacktext));
            } else {
                endCity = "";
                tvDestination.setText("目的地");
                tvDestination.setTextColor(getResources().getColor(R.color.blacktext));
            }
            num = 1;
            initDatas();
        }

        @Override
        public void onChooseProvice(String provice) {

        }

        @Override
        public void onChooseCity(String city) {

        }

        @Override
        public void onChoose(String qu) {
        }
    }

    private void initData() {

    }
}
