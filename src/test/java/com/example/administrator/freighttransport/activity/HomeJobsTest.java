/*
 * Robolectric tests of the home page list and the three category boards, run against the server
 * that ServerTest provides. Before each test one shipper publishes twelve orders: ten type-2
 * orders 货物1 to 货物10, then 同城A, 货车B and 物流C, so the later ones head the expected first page. The
 * helpers drive the real UI: goods lays a RecyclerView out and reads its row names, pickPlace and
 * pickToday work the filter popups, and then builds expected row orders. Each check awaits an
 * exact row list, so it waits until the server's answer has reached the list.
 */
package com.example.administrator.freighttransport.activity;

import android.app.*;
import android.content.*;
import android.os.*;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;


import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.ServerTest;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.*;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page (HomeFragment) and the three category boards its title bar's menu opens.
 */
public class HomeJobsTest extends ServerTest {

    /**
     * The pattern has no zero padding, like the other loading dates such as "2030-7-1". It is
     * 货车B's loading date and is also the prefix of that row's time text (TODAY + "上午").
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-M-d").format(new Date());

    /**
     * The result of register: index 0 is sent as userid and index 1 as token.
     */
    private String[] shipper;
    /**
     * The tid of 货车B, matched against the extra of the details screen its row opens.
     */
    private String tidB;

    /** Publishes an order from and to "province city district". */
    private String publish(int type, String goods, String from, String to, String date) {
        // from and to must each have three space-separated parts, or the indexing below throws.
        // Addresses are built from the district, so "东城区" gives the begin address "东城区1号" that the
        // home test reads back from tv_from.
        String[] f = from.split(" "), t = to.split(" ");
        // optString returns the answer's "tid", or an empty string when the answer has none. The
        // fixed tprice of 80 is what a row shows as "¥  80".
        return api("service/sending_order", "userid", shipper[0], "token", shipper[1], "order_type", type,
                "begin_province", f[0], "begin_city", f[1], "begin_region", f[2], "begin_address", f[2] + "1号",
                "end_province", t[0], "end_city", t[1], "end_region", t[2], "end_address", t[2] + "2号",
                "receiver", "13900000000", "goods_name", goods, "weight", "200", "bulk", "1.5", "tprice", "80",
                "pay_type", "1", "loading_date", date, "hint", "上午", "photo1", photo("goods")).optString("tid");
    }

    /** 货物1 … 货物10 (type 2, 广州 → 成都), then 同城A (type 1), 货车B (type 2, today) and 物流C (type 3). */
    @Before
    public void orders() {
        // Registration comes first because publish sends the shipper's userid and token.
        shipper = register("13800000011", "secret1");
        // Publishing order sets list order: 物流C, 货车B, 同城A, then 货物10 down to 货物4 fill the ten-row
        // first page, and 货物3 to 货物1 are left for page 2.
        for (int i = 1; i <= 10; i++) {
            publish(2, "货物" + i, "广东省 广州市 越秀区", "四川省 成都市 锦江区", "2030-7-1");
        }
        // 同城A has an empty loading date.
        publish(1, "同城A", "北京市 北京市 东城区", "北京市 北京市 朝阳区", "");
        // 货车B is the only order dated today, so the date filter leaves only it.
        tidB = publish(2, "货车B", "北京市 北京市 东城区", "江苏省 南京市 玄武区", TODAY);
        publish(3, "物流C", "上海市 上海市 黄浦区", "浙江省 杭州市 西湖区", "2030-6-1");
    }

    /** Lays the list out at full height, as a scroll past every row would. */
    static void layout(View list) {
        // The width is exact and the height is capped only at 50000, so every row is laid out as a
        // child rather than just the ones a screen would fit; goods counts children, so rows not
        // laid out would be missed.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
    }

    /**
     * Row names in display order, read from tv_mian_tab01_type of each laid-out child.
     */
    private static List<String> goods(RecyclerView list) {
        layout(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_mian_tab01_type)).getText().toString());
        }
        return names;
    }

    private static void awaitGoods(RecyclerView list, String... names) {
        // Compares the whole list in order; with no names it waits for an empty list.
        await(() -> goods(list).equals(Arrays.asList(names)));
    }

    /** These rows, then 货物10, 货物9 … 货物last. */
    private static String[] then(int last, String... first) {
        // For example then(4, "物流C", "货车B", "同城A") gives those three followed by 货物10 … 货物4, ten
        // rows; a last of 11 gives just the first rows.
        List<String> rows = new ArrayList<>(Arrays.asList(first));
        for (int i = 10; i >= last; i--) {
            rows.add("货物" + i);
        }
        return rows.toArray(new String[0]);
    }

    private static View row(RecyclerView list, String goods) {
        // Goes through goods, which lays the list out again, so the index matches the current
        // children.
        return list.getChildAt(goods(list).indexOf(goods));
    }

    private static PopupWindow latestPopup() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the row of this text in a list of the latest popup. */
    private static void tapItem(int listId, String text) {
        // Each item view is built from the adapter with getView(i, null, list) and cast to
        // TextView, so every item must be one. The tap passes i as both position and id; no match
        // throws an AssertionError.
        ListView list = latestPopup().getContentView().findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (text.equals(((TextView) item).getText().toString())) {
                list.performItemClick(item, i, i);
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Picks a place in the cascading menu that the label opens, then presses 完成 (or 重置 when place is empty). */
    private static void pickPlace(View root, int label, String... place) {
        // The place entries fill the province, city and district lists in that order, so at most
        // three are used.
        root.findViewById(label).performClick();
        // The popup has to be showing before latestPopup reads it.
        idle();
        int[] lists = {R.id.lv_cascading_province, R.id.lv_cascading_city, R.id.lv_cascading_district};
        for (int i = 0; i < place.length; i++) {
            tapItem(lists[i], place[i]);
        }
        // 重置 when no place was given, 完成 otherwise.
        latestPopup().getContentView().findViewById(place.length == 0 ? R.id.tv_cascading_reset : R.id.tv_cascading_finish).performClick();
        idle();
    }

    /** Taps today in the date popup's calendar, then 完成. */
    private static void pickToday(View root) {
        root.findViewById(R.id.tv_time).performClick();
        idle();
        View calendar = latestPopup().getContentView().findViewById(R.id.mcv_main);
        // The calendar is laid out so its day views exist and are shown, since find skips views
        // that are not shown.
        layout(calendar);
        View today = find(calendar, CalendarDay.today());
        today.performClick();
        latestPopup().getContentView().findViewById(R.id.tv_wancheng).performClick();
        idle();
    }

    /**
     * Depth-first search for the first shown view of simple class name DayView whose getDate,
     * called by reflection, equals the day; null when none matches.
     */
    private static View find(View view, CalendarDay day) {
        if (view.getClass().getSimpleName().equals("DayView") && view.isShown()
                && day.equals(ReflectionHelpers.callInstanceMethod(view, "getDate"))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View home(MainTabActivity main) {
        // Takes the first fragment the manager holds as the home page.
        return main.getSupportFragmentManager().getFragments().get(0).getView();
    }

    @Test
    public void homeShowsTheBannerAndTheOpenOrdersPagesThemAndARowOpensTheOrder() {
        signIn("13800000012");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        View root = home(main);
        BGABanner banner = root.findViewById(R.id.bga_main);
        // Three banner items, the first of them with an image loaded through Glide.
        await(() -> banner.getItemCount() == 3);
        await(() -> banner.getItemImageView(0).getDrawable() instanceof GlideDrawable);

        RecyclerView list = root.findViewById(R.id.rv_live_item);
        // The ten-row first page.
        awaitGoods(list, then(4, "物流C", "货车B", "同城A"));
        View b = row(list, "货车B");
        assertEquals("东城区1号", text(b, R.id.tv_from));
        assertEquals("寻找货车", text(b, R.id.tv_zhida));
        assertEquals(TODAY + "上午", text(b, R.id.tv_mian_tab01_time));
        assertEquals("¥  80", text(row(list, "同城A"), R.id.tv_price));

        BGARefreshLayout refresh = root.findViewById(R.id.bga_main_refresh);
        // A pull-up adds page 2, 货物3 to 货物1, so all thirteen rows show.
        refresh.beginLoadingMore();
        awaitGoods(list, then(1, "物流C", "货车B", "同城A"));
        // Lets the pull-up finish before the next gesture.
        settle(refresh);
        // 新货D is published after the list loaded, so it shows only after a pull-down.
        publish(1, "新货D", "北京市 北京市 西城区", "北京市 北京市 海淀区", "");
        refresh.beginRefreshing();
        // A pull-down reloads page 1 alone: 新货D goes on top and the page again holds ten rows, now
        // ending at 货物5.
        awaitGoods(list, then(5, "新货D", "物流C", "货车B", "同城A"));

        // A row of someone else's order opens TaskDetailsActivity with that order's tid.
        row(list, "货车B").performClick();
        Intent details = nextScreen(main);
        assertEquals(TaskDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(tidB, details.getStringExtra("tid"));

        // the publisher's own order does not open
        useLogin(shipper);
        // The list is reloaded under the shipper's login before its own row is tapped.
        refresh.beginRefreshing();
        idle();
        // The status is compared by its enum constant's name.
        await(() -> !refresh.getCurrentRefreshStatus().name().equals("REFRESHING"));
        row(list, "货车B").performClick();
        assertEquals("您不能点击自己的货源", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(main));
    }

    @Test
    public void homeFiltersByDepartureDestinationDateAndType() {
        signIn("13800000012");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        View root = home(main);
        RecyclerView list = root.findViewById(R.id.rv_live_item);
        awaitGoods(list, then(4, "物流C", "货车B", "同城A"));

        // 完成 with no city picked
        pickPlace(root, R.id.tv_set_out, "江苏省");
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        assertEquals("出发地", text(root, R.id.tv_set_out));
        // Both 同城A and 货车B start in 东城区.
        pickPlace(root, R.id.tv_set_out, "北京市", "北京市", "东城区");
        awaitGoods(list, "货车B", "同城A");
        assertEquals("东城区", text(root, R.id.tv_set_out));
        // The destination narrows that to 货车B, which goes to 南京市.
        pickPlace(root, R.id.tv_destination, "江苏省", "南京市");
        awaitGoods(list, "货车B");
        assertEquals("南京市", text(root, R.id.tv_destination));
        // With no place, 重置 clears the destination only, restoring its label, while the departure
        // filter stays.
        pickPlace(root, R.id.tv_destination);
        awaitGoods(list, "货车B", "同城A");
        assertEquals("目的地", text(root, R.id.tv_destination));

        root.findViewById(R.id.tv_type).performClick();
        idle();
        RecyclerView types = latestPopup().getContentView().findViewById(R.id.lv_type);
        layout(types);
        // The first type in the popup is 同城极达, the type of 同城A.
        types.getChildAt(0).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_wancheng).performClick();
        awaitGoods(list, "同城A");
        assertEquals("同城极达", text(root, R.id.tv_type));
        root.findViewById(R.id.tv_type).performClick();
        idle();
        // 重置 clears the type filter; pickToday then opens its own popup.
        latestPopup().getContentView().findViewById(R.id.tv_chongzhi).performClick();

        pickToday(root);
        // Today's date combined with the departure 东城区 leaves 货车B.
        awaitGoods(list, "货车B");
        // The label uses a zero-padded pattern with dots, unlike TODAY.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), text(root, R.id.tv_time));
    }

    /** Opens a board from the home page's title bar menu, awaits its first page, checks its 发布, returns its page. */
    private View board(MainTabActivity main, String name, Class<? extends BaseActivity> type, int orderType, String... rows) {
        home(main).findViewById(R.id.iv_tb_right).performClick();
        idle();
        tapItem(R.id.lv_title_popup, name);
        // The board's intent is read back and the board is built from it by hand.
        Intent next = nextScreen(main);
        assertEquals(type.getName(), next.getComponent().getClassName());
        BaseActivity board = Robolectric.buildActivity(type, next).setup().get();
        View root = board.findViewById(R.id.fl_base_container);
        awaitGoods(root.findViewById(R.id.rv_live_item), rows);
        root.findViewById(R.id.tv_tb_right).performClick();
        Intent billing = nextScreen(board);
        // Class name and type extra are joined so one assertion checks both; a missing extra reads
        // as 0.
        assertEquals(BillingActivity.class.getName() + orderType, billing.getComponent().getClassName() + billing.getIntExtra("type", 0));
        return root;
    }

    @Test
    public void eachBoardListsItsOrderTypeWithItsFiltersAndPublishesThatType() {
        signIn("13800000012");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The 同城极达 board lists only the type-1 order.
        View tcjd = board(main, "同城极达", TCJDActivity.class, 1, "同城A");
        // 物流C's 上海市 start does not count: no type-1 order goes to 上海市, so the list empties.
        pickPlace(tcjd, R.id.tv_destination, "上海市");
        awaitGoods(tcjd.findViewById(R.id.rv_live_item));
        assertEquals("上海市", text(tcjd, R.id.tv_destination));

        // The 寻找货车 board's first page: 货车B, then 货物10 down to 货物2, ten rows.
        View trucks = board(main, "寻找货车", FindTruckActivity.class, 2, then(2, "货车B"));
        // Only 货车B is dated today.
        pickToday(trucks);
        awaitGoods(trucks.findViewById(R.id.rv_live_item), "货车B");
        // Here a province alone is taken as a filter; no order dated today leaves 广东省, so the list
        // empties.
        pickPlace(trucks, R.id.tv_set_out, "广东省");
        awaitGoods(trucks.findViewById(R.id.rv_live_item));
        // Resetting the departure keeps the date filter, so 货车B comes back.
        pickPlace(trucks, R.id.tv_set_out);
        awaitGoods(trucks.findViewById(R.id.rv_live_item), "货车B");

        View logistics = board(main, "发物流", PubLogisiticsActivity.class, 3, "物流C");
        // 物流C goes to 杭州市, not 宁波市.
        pickPlace(logistics, R.id.tv_destination, "浙江省", "宁波市");
        awaitGoods(logistics.findViewById(R.id.rv_live_item));
    }

    @Test
    public void homeEndsAFailedLoadWithAToastAndDropsLegacyTypesFromLaterPagesToo() {
        // 货物1, on page 2, as an order of the legacy type 4 that the lists leave out
        for (Object o : ((Map<?, ?>) ReflectionHelpers.getField(ReflectionHelpers.getField(server, "db"), "orders")).values()) {
            if ("货物1".equals(ReflectionHelpers.getField(o, "goods_name"))) {
                ReflectionHelpers.setField(o, "order_type", "4");
            }
        }
        signIn("13800000012");
        // With the server unreachable the first load fails; the toast shows and the loading dialog
        // is no longer showing.
        online(false);
        View root = home(Robolectric.buildActivity(MainTabActivity.class).setup().get());
        RecyclerView list = root.findViewById(R.id.rv_live_item);
        BGARefreshLayout refresh = root.findViewById(R.id.bga_main_refresh);
        awaitToast("请检查网络连接");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // without a first page a pull-up loads nothing; a pull-down loads it
        online(true);
        refresh.beginLoadingMore();
        // The pull-up ends at once because no first page has loaded.
        assertFalse(refresh.isLoadingMore());
        refresh.beginRefreshing();
        awaitGoods(list, then(4, "物流C", "货车B", "同城A"));
        // a failed pull-up ends, and the next one asks for page 2 again
        online(false);
        // The reset lets awaitToast wait for the new toast instead of the one already shown.
        ShadowToast.reset();
        refresh.beginLoadingMore();
        awaitToast("请检查网络连接");
        settle(refresh);
        online(true);
        refresh.beginLoadingMore();
        // Page 2 now yields 货物3 and 货物2 only, since the type-4 货物1 is dropped.
        awaitGoods(list, then(2, "物流C", "货车B", "同城A"));
    }

    @Test
    public void aBoardLeftWhileItsListLoadsIgnoresTheLateAnswer() {
        signIn("13800000012");
        Robolectric.buildActivity(MainTabActivity.class).setup();
        org.robolectric.android.controller.ActivityController<FindTruckActivity> board = Robolectric.buildActivity(FindTruckActivity.class).setup();
        ((BGARefreshLayout) board.get().findViewById(R.id.bga_main_refresh)).beginRefreshing();
        // The board is destroyed while its refresh is in flight; answersArrive then delivers the
        // answer, and the test fails if handling it throws.
        board.pause().stop().destroy();
        answersArrive();
    }
}
