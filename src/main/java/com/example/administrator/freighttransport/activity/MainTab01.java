/*
 * Shows a paged, filterable list of transport orders below a banner, fetched from a remote
 * service, refreshed by pulling down and extended by pulling up. Four labels open popups that set
 * the filter fields: start city, destination city, loading date and order type. Confirming or
 * resetting a popup writes its field, sets num back to 1 and calls initDatas, which sends every
 * filter plus location and login data in one request. A response replaces the list adapter when
 * num is 1 and appends otherwise, and a failed later page rolls num back.
 */
package com.example.administrator.freighttransport.activity;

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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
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

public class MainTab01 extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, OnDateSelectedListener, OnMonthChangedListener {

    /**
     * Turns the calendar's selected date into the yyyy-MM-dd string sent as loading_date; the same
     * string, with dashes turned into dots, becomes the label on tvTime.
     */
    private static final SimpleDateFormat FORMATTER = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Bound fields are not private because the generated ViewBinder assigns them directly.
     */
    @Bind(R.id.title_bar)
    TopBar titleBar;
    @Bind(R.id.bga_main)
    BGABanner bgaMain;
    @Bind(R.id.tv_set_out)
    TextView tvSetOut;
    @Bind(R.id.tv_destination)
    TextView tvDestination;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.rv_live_item)
    RecyclerView rvLiveItem;
    @Bind(R.id.bga_main_refresh)
    BGARefreshLayout bgaMainRefresh;
    /**
     * Page number of the list request: 1 means the response replaces the list, and higher values
     * append to it. It is reset to 1 whenever a filter changes.
     */
    private int num = 1;
    private MainTab01Adapter mainTab01Adapter;
    private ZLoadingDialog dialog;
    private List<View> bannerViews = new ArrayList<>();
    /**
     * Records which label opened the shared area popup, 0 for the start city and 1 for the
     * destination; the area listener reads it to decide which filter and label to change.
     */
    private int type = 0;
    /**
     * Filter values sent with every list request; each popup's reset button sets its own value
     * back to an empty string.
     */
    private String time = "";
    private String beginCity = "";
    private String endCity = "";
    /**
     * Holds chosenOrderType as text once the type popup is confirmed, so types are numbered from 1
     * in the order of strings.
     */
    private String order_type = "";
    /**
     * Created on first use and then kept, so later taps reuse the same window.
     */
    private CascadingMenuPopWindow cascadingMenuPopWindow = null;
    /**
     * Working choice inside the type popup; it only becomes order_type when the complete button is
     * pressed.
     */
    private int chosenOrderType = 1;
    /**
     * Labels of the selectable order types; index i corresponds to order type i + 1.
     */
    private List<String> strings = new ArrayList<>();
    private MaterialCalendarView mcvMain;
    /**
     * Province list read from DBhelper in initActionBar and handed to the area popup when that
     * popup is first built.
     */
    ArrayList<Area> provinceList;
    private DBhelper dBhelper;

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
        // The province list has to be loaded here, before any tap can open the area popup that is
        // built from it.
        dBhelper = new DBhelper(getContext());
        provinceList = dBhelper.getProvince();
        // Returning false from canScrollVertically means the RecyclerView never scrolls by itself;
        // together with nested scrolling being off, the parent handles all scroll gestures.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            //解决recycleview适配scrollview
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // 禁止滑动
        rvLiveItem.setNestedScrollingEnabled(false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLiveItem.setLayoutManager(manager);
        // With the fragment as delegate, a pull-down arrives in onBGARefreshLayoutBeginRefreshing
        // and a pull-up in onBGARefreshLayoutBeginLoadingMore.
        bgaMainRefresh.setDelegate(this);
        // The order of these adds fixes the type numbers: the first label is type 1, the second
        // type 2, the third type 3.
        strings.add("同城极达");
        strings.add("寻找货车");
        strings.add("发物流");
        RefreshLayoutTheme.getRefreshLayoutTheme(getContext(), bgaMainRefresh);
        initBanner();
    }

    /**
     * 选择信息分类
     */
    private void initType() {
        // Resets the working choice on each open, so the popup starts from type 1 even if a
        // different type was confirmed earlier.
        chosenOrderType = 1;
        final PopupWindow typePop = new PopupWindow(getContext());
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.type, null);
        typePop.setContentView(view);
        RecyclerView lv_type = (RecyclerView) view.findViewById(R.id.lv_type);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_type.setLayoutManager(manager);
        // The adapter reports a zero-based row; adding 1 turns, for example, row 2 into type 3,
        // whose label is strings.get(2).
        lv_type.setAdapter(new BillingTypeAdapter(getContext(), strings, new BillingTypeOnclick() {
            @Override
            public void swichType(int position) {
                chosenOrderType = position + 1;
            }
        }, 1));
        TextView tv_chongzhi = (TextView) view.findViewById(R.id.tv_chongzhi);
        TextView tv_wancheng = (TextView) view.findViewById(R.id.tv_wancheng);
        tv_chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset removes the type filter, restores the placeholder label and reloads from
                // page 1.
                order_type = "";
                tvType.setText("订单类型");
                num = 1;
                tvType.setTextColor(getResources().getColor(R.color.blacktext));
                initDatas();
                typePop.dismiss();
            }
        });
        tv_wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with chosenOrderType 3 sends order_type "3", shows the third label
                // and reloads from page 1.
                order_type = chosenOrderType + "";
                tvType.setText(strings.get(chosenOrderType - 1));
                num = 1;
                tvType.setTextColor(getResources().getColor(R.color.colorPrimary));
                initDatas();
                typePop.dismiss();
            }
        });
        typePop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        typePop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        typePop.setFocusable(true);
        typePop.setOutsideTouchable(true);
        typePop.setAnimationStyle(R.style.popupwindow_anim_style);
        typePop.setBackgroundDrawable(new BitmapDrawable());
        // Before KitKat the popup is built but never shown, because this gravity overload of
        // showAsDropDown is only called from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            typePop.showAsDropDown(tvDestination, 5, 5, Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * 时间选择的popupwindow
     */
    private void initPop() {

        //时间
        final PopupWindow timePop = new PopupWindow(getContext());
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_time, null);
        timePop.setContentView(view);
        // Kept in a field because getSelectedDatesString reads the selection from it whenever a
        // date is picked.
        mcvMain = (MaterialCalendarView) view.findViewById(R.id.mcv_main);
        TextView tv_chongzhi = (TextView) view.findViewById(R.id.tv_chongzhi);
        TextView tv_wancheng = (TextView) view.findViewById(R.id.tv_wancheng);
        tv_chongzhi.setOnClickListener(new View.OnClickListener() {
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
        tv_wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // time only becomes non-empty after onDateSelected has run, so pressing complete
                // without picking a date shows a hint and leaves the popup open.
                if (time != null && !time.equals("")) {
                    // The label shows the date with dots, so yyyy-MM-dd becomes yyyy.MM.dd, while
                    // time keeps the dashed form for the request. The replacement is escaped so a
                    // literal dot is inserted.
                    String shownDate = time.replaceAll("-", "\\.");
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
        // The fragment itself listens, so each pick in this calendar updates time through
        // onDateSelected.
        mcvMain.setOnDateChangedListener(this);
        mcvMain.setOnMonthChangedListener(this);
        timePop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        timePop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        timePop.setFocusable(true);
        timePop.setOutsideTouchable(true);
        timePop.setAnimationStyle(R.style.popupwindow_anim_style);
        timePop.setBackgroundDrawable(new BitmapDrawable());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            timePop.showAsDropDown(tvDestination, 5, 5, Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * 地区选择的popupwindow
     */
    private void showPopMenu() {

        // There are three cases: the first tap builds and shows the window, a tap while it is open
        // closes it, and any later tap reopens the existing window. Start and destination share
        // this one window, and type records which label opened it.
        if (cascadingMenuPopWindow == null) {
            cascadingMenuPopWindow = new CascadingMenuPopWindow(getContext() .getApplicationContext(), provinceList);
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
     * 日历选择监听器
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Stores the formatted selection at once, so time already holds the new date before
        // complete is pressed; only the reset button clears it.
        time = getSelectedDatesString();
    }

    /**
     * 日历月份切换监听器
     */
    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

    }

    /**
     * 得到日历选中状态
     */
    private String getSelectedDatesString() {
        CalendarDay date = mcvMain.getSelectedDate();
        if (date == null) {
            // With nothing selected, a placeholder text is returned instead of a formatted date.
            return "No Selection";
        }
        return FORMATTER.format(date.getDate());
    }

    /**
     * 轮播图
     */
    private void initBanner() {
        HttpUtils httpUtils = new HttpUtils("https://203.0.113.10/index.php/home/service/banner", getContext(), getActivity()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // 轮播图只随列表加载，由列表请求提示失败；下拉刷新时重新加载
            }

            @Override
            public void onResponse(String response, int id) {
                // The response can arrive after onDestroyView has unbound the views; bgaMain is
                // then null and the result is dropped.
                if (bgaMain == null) {
                    return;
                }
                BannerBean bannerBean = new Gson().fromJson(response, BannerBean.class);
                // Clearing first keeps a pull-down refresh, which calls initBanner again, from
                // adding a second set of images.
                bannerViews.clear();
                for (int i = 0; i < bannerBean.getMsg().size(); i++) {
                    // Each banner entry gets its own ImageView, stretched to fill the slide and
                    // loaded from the entry's picture path.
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
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void initDatas() {
        // The loading dialog is built and shown on the first request only; later requests show the
        // same instance again, so only one dialog is ever created.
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
                // Same guard as the banner: once the views are unbound, the late callback does
                // nothing.
                if (bgaMainRefresh == null) {
                    return;
                }
                dialog.dismiss();
                // A failure on page 1 just stops the pull-down animation. A failed later page also
                // steps num back, so if page 3 fails, num returns to 2 and the next pull-up asks
                // for page 3 again.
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
                //剔除发物流
                for (int i = 0; i < bean.getMsg().size(); i++) {
                    if (bean.getMsg().get(i).getOrder_type().equals("4") || bean.getMsg().get(i).getOrder_type().equals("5")) {
                        bean.getMsg().remove(i);
                        i--;
                    }
                }
                // Page 1 builds a fresh adapter, discarding rows from earlier filters. Later pages
                // append to the existing adapter, which must already exist because load-more is
                // refused until it does.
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
        //定位的经纬度
        if (MainTabActivity.activity.mLocationClient != null && MainTabActivity.activity.mLocationClient.getLastKnownLocation()!=null && MainTabActivity.activity.mLocationClient.getLastKnownLocation().getCity() != null) {
            httpUtils.addParam("latitude", MainTabActivity.activity.mLocationClient.getLastKnownLocation().getLatitude() + "")
                    .addParams("longitude", MainTabActivity.activity.mLocationClient.getLastKnownLocation().getLongitude() + "");
        } else {
            httpUtils.addParam("latitude", 39 + "")
                    .addParams("longitude", 116 + "");
        }
        // page_num and all filter fields go into every request, so the server always receives the
        // full filter state; userid and token come from the stored login.
        httpUtils.addParam("page_num", num + "")
                .addParams("begin_city", beginCity)
                .addParams("end_city", endCity)
                .addParams("loading_date", time)
                .addParams("order_type", order_type)
                .addParams("userid", MyApplication.getLogin().getUserid())
                .addParams("token", MyApplication.getLogin().getToken());
        httpUtils.clicent();
    }

    @Override
    protected void main() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow super.onCreateView, which supplies the root view that the generated
        // binder searches.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and the network callbacks test exactly those fields to
        // ignore late responses.
        ButterKnife.unbind(this);
    }

    private void initData() {
    }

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
                // type must be set before showPopMenu, since the area listener reads it when the
                // user confirms or resets.
                type = 0;
                showPopMenu();
                break;
            case R.id.tv_destination:
                type = 1;
                showPopMenu();
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down starts again from page 1 and reloads the banner as well.
        num = 1;
        initDatas();
        initBanner();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Without an adapter there is no first page to append to, so returning false declines the
        // load-more.
        if (mainTab01Adapter == null) {
            return false;
        }
        // num is raised before the request is sent; onError lowers it again if that page fails.
        num++;
        initDatas();
        return true;
    }

    class NMCascadingMenuViewOnSelectListener implements CascadingMenuViewOnSelectListener {

        @Override
        public void getValue(Area area) {
            // Remembers the last chosen area name. wancheng shows it on the label, while the
            // request uses the city taken from the string passed to wancheng.
            MainTab01.this.area = area.getName();
            Toast.makeText(getContext(), area.getName() + "", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void wancheng(String city) {

            // The string is cut at the first 市 and that character is put back, so "X市Y区" gives
            // cityName "X市". An empty string, or one starting with 市, leaves shis[0] empty, which
            // is treated as no choice.
            String[] shis = city.split("市");
            String cityName = shis[0] + "市";
            if (shis[0].equals("")) {
                ToastUtil.show(getContext(), "请选择地区");
            } else {
                // type decides whether this choice fills the start-city filter or the destination
                // filter.
                if (type == 0) {
                    beginCity = cityName;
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
            // Only the side that opened the popup is cleared; the other filter keeps its value.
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

    /**
     * Initial label text used by wancheng when no area has been reported through getValue yet.
     */
    private String area = "东城区";

}
