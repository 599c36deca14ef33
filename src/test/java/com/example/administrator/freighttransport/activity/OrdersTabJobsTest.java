/*
 * Robolectric tests of the 订单 tab of MainTabActivity, run against the test server. Each test first
 * builds orders through api calls (publish, assign, affirm, cancels and refund requests), then
 * opens the tab and reads the rows of its two list pages. page, awaitRows, state and openRow reach
 * through the tab's ViewPager fragments to their rows. assign and affirm move an order from a
 * quote to a paid assignment and then through the pickup and delivery steps. The tests check the
 * side switch, each row's state label, ten-row paging, reloads on resume, failed loads and
 * recreation.
 */
package com.example.administrator.freighttransport.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static com.example.administrator.freighttransport.activity.QuoteJobsTest.carrier;
import static com.example.administrator.freighttransport.activity.QuoteJobsTest.ordersTab;
import static com.example.administrator.freighttransport.activity.QuoteJobsTest.publish;
import static com.example.administrator.freighttransport.activity.QuoteJobsTest.rowText;
import static com.example.administrator.freighttransport.activity.QuoteJobsTest.rowView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The 订单 tab (MainTab02): the user's orders as shipper (goods_transit) or as driver (driver_transit), in progress
 * or finished (DeliverFragment, NewDeliverAdapter).
 */
public class OrdersTabJobsTest extends ServerTest {

    /** The list of the tab's page 0 (进行中) or 1 (已完成). */
    static RecyclerView page(MainTabActivity main, int i) {
        // The fragment's view must already exist, so this only works once the tab is set up;
        // before that getView() returns null and the call throws.
        ViewPager pager = main.findViewById(R.id.vp_main_tab02);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.rv_deliver);
    }

    static void awaitRows(RecyclerView list, int n) {
        // The count must equal n exactly, so a wait for 10 does not pass while 11 rows are shown.
        await(() -> list.getAdapter().getItemCount() == n);
    }

    static String state(RecyclerView list, int position) {
        return rowText(list, position, R.id.tv_type);
    }

    /** The driver quotes and the shipper pays for that quote: the order is assigned. Returns the quote's hid. */
    String assign(String[] shipper, String[] driver, String tid) {
        // The driver quotes 500 on the order, and the answer's hid names that quote for set_help.
        String hid = api("service/receiv_order", "userid", driver[0], "token", driver[1], "tid", tid, "quote", "500")
                .optString("hid");
        api("service/set_help", "userid", shipper[0], "token", shipper[1], "hid", hid, "sig", "1");
        // Payment is settled directly on the test server, so no payment screen takes part; only
        // after this does the order count as assigned (待取货 in the lists).
        server.markPaid(server.latestUnpaidPayment(shipper[0]));
        return hid;
    }

    /** A progress step: judge 2 for the shipper, 1 for the driver; flag 1 picked up, 2 delivered. */
    void affirm(String[] user, String judge, String flag, String tid, String hid) {
        // A rejected step fails the test here, not later as a wrong label in the list.
        assertEquals(1, api("service/affirm_type", "userid", user[0], "token", user[1], "judge", judge, "flag", flag,
                "tid", tid, "hid", hid).optInt("status"));
    }

    /** Taps the row, and returns the screen it opened, if any. */
    static Intent openRow(MainTabActivity main, RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        rowView(list, position, R.id.ll_main_tab02).performClick();
        // nextScreen gives null when the tap opened nothing, which the cancelled-row check relies
        // on.
        return nextScreen(main);
    }

    @Test
    public void userSeesOrdersAsShipperAndAsDriverAndOpensThem() {
        // other is the shipper of carried, and me drives it; me also ships open (unassigned) and
        // taken (assigned to a third user).
        String[] other = signIn("13800000002");
        String[] me = carrier(this, "13900000001", "passhuoche", 4);
        String carried = publish(this, other, "2");
        assign(other, me, carried);
        String open = publish(this, me, "2");
        String taken = publish(this, me, "3");
        assign(me, carrier(this, "13900000003", "passwuliu", 2), taken);
        useLogin(me);

        MainTabActivity main = ordersTab();
        TabLayout tabs = main.findViewById(R.id.tl_main_tab02);
        assertEquals("进行中", tabs.getTabAt(0).getText().toString());
        assertEquals("已完成", tabs.getTabAt(1).getText().toString());
        RecyclerView doing = page(main, 0);
        // As shipper, me has two open orders: taken and open; carried belongs to the driver side.
        awaitRows(doing, 2);
        // Newest first: taken was published after open, so it is row 0; being type 3 it shows 发物流.
        assertEquals("待取货", state(doing, 0));
        assertEquals("发物流", rowText(doing, 0, R.id.tv_zhida));
        assertEquals("派单中", state(doing, 1));
        // The origin is the order's begin_city and begin_region together, and the time is
        // loading_date without leading zeros plus hint.
        assertEquals("北京市东城区", rowText(doing, 1, R.id.tv_from));
        assertEquals("家具", rowText(doing, 1, R.id.tv_name));
        assertEquals("2030-5-3  上午", rowText(doing, 1, R.id.tv_daoda_time));
        assertEquals(0, page(main, 1).getAdapter().getItemCount());
        Intent details = openRow(main, doing, 1);
        assertEquals(OrderDeatilsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(open, details.getStringExtra("tid"));
        // The type extra tells the details screen which side opened it: "0" here for shipper, "1"
        // below for driver.
        assertEquals("0", details.getStringExtra("type"));

        // tv_mian_tab02_siji switches the list to the orders me carries, which is only carried.
        main.findViewById(R.id.tv_mian_tab02_siji).performClick();
        awaitRows(doing, 1);
        assertEquals("待取货", state(doing, 0));
        details = openRow(main, doing, 0);
        assertEquals(carried, details.getStringExtra("tid"));
        assertEquals("1", details.getStringExtra("type"));

        ShadowLooper.idleMainLooper();
        // Switching back to tv_mian_tab02_huo reloads the two shipper rows.
        main.findViewById(R.id.tv_mian_tab02_huo).performClick();
        awaitRows(doing, 2);
        assertEquals(open, openRow(main, doing, 1).getStringExtra("tid"));
    }

    @Test
    public void eachRowShowsTheStateOfItsOrder() {
        String[] me = signIn("13800000001");
        String[] driver = carrier(this, "13900000001", "passhuoche", 4);
        String[] taxi = carrier(this, "13900000002", "passtaxi", 3);

        // The orders are published oldest first, so in each page they appear in reverse: last
        // published on top.
        String done = publish(this, me, "2");
        String hid = assign(me, driver, done);
        // Both sides confirm pickup (flag 1) and then delivery (flag 2), which makes done 已完成.
        affirm(me, "2", "1", done, hid);
        affirm(driver, "1", "1", done, hid);
        affirm(me, "2", "2", done, hid);
        affirm(driver, "1", "2", done, hid);
        String cancelled = publish(this, me, "2");
        api("service/cancel_order", "userid", me[0], "token", me[1], "tid", cancelled);
        String refunded = publish(this, me, "2");
        assign(me, driver, refunded);
        api("service/return_order", "userid", me[0], "token", me[1], "tid", refunded);
        server.reviewReturn(refunded, true);
        String kept = publish(this, me, "2");
        hid = assign(me, driver, kept);
        // kept gets a return request from the driver side, and the review refuses it, giving
        // 申请退款失败.
        api("service/driver_order", "userid", driver[0], "token", driver[1], "hid", hid);
        server.reviewDriverReturn(hid, false);

        String returning = publish(this, me, "2");
        assign(me, driver, returning);
        api("service/return_order", "userid", me[0], "token", me[1], "tid", returning);
        String delivered = publish(this, me, "2");
        hid = assign(me, driver, delivered);
        // Only the shipper confirms delivery here, so delivered still shows 待送达, the same as
        // carrying where both only confirmed pickup.
        affirm(me, "2", "1", delivered, hid);
        affirm(driver, "1", "1", delivered, hid);
        affirm(me, "2", "2", delivered, hid);
        String carrying = publish(this, me, "2");
        hid = assign(me, driver, carrying);
        affirm(driver, "1", "1", carrying, hid);
        affirm(me, "2", "1", carrying, hid);
        String picked = publish(this, me, "2");
        // Only the shipper confirms pickup, so picked stays at 待取货.
        affirm(me, "2", "1", picked, assign(me, driver, picked));
        String grabbed = publish(this, me, "1");
        api("service/receiv_order", "userid", taxi[0], "token", taxi[1], "tid", grabbed, "quote", "80");
        // This last type 1 order gets no quote and shows 派单中 with 即时 in place of a date.
        publish(this, me, "1");
        useLogin(me);

        MainTabActivity main = ordersTab();
        RecyclerView doing = page(main, 0);
        // Six orders are in progress: the last one, grabbed, picked, carrying, delivered and
        // returning, in that order.
        awaitRows(doing, 6);
        assertEquals("派单中", state(doing, 0));
        assertEquals("即时", rowText(doing, 0, R.id.tv_daoda_time));
        assertEquals("已抢单", state(doing, 1));
        assertEquals("待取货", state(doing, 2));
        assertEquals("待送达", state(doing, 3));
        assertEquals("待送达", state(doing, 4));
        assertEquals("申请退款中", state(doing, 5));
        RecyclerView finished = page(main, 1);
        // Four are finished: kept, refunded, cancelled and done, again newest first.
        awaitRows(finished, 4);
        assertEquals("申请退款失败", state(finished, 0));
        assertEquals("申请退款成功", state(finished, 1));
        assertEquals("已取消", state(finished, 2));
        assertEquals("已完成", state(finished, 3));
        // Row 2 is the cancelled order: a tap only shows a message and opens no screen.
        openRow(main, finished, 2);
        awaitToast("订单已取消");
        assertNull(nextScreen(main));
    }

    @Test
    public void ordersComeTenAPageAndAPullBringsNewStates() {
        String[] me = signIn("13800000001");
        String[] driver = carrier(this, "13900000001", "passhuoche", 4);
        String first = publish(this, me, "2");
        String newest = null;
        // Eleven orders: ten newest fill page one and first is left for page two.
        for (int i = 0; i < 10; i++) {
            newest = publish(this, me, "2");
        }
        MainTabActivity main = ordersTab();
        RecyclerView doing = page(main, 0);
        awaitRows(doing, 10);
        BGARefreshLayout pull = ((View) doing.getParent()).findViewById(R.id.bga_deliver);
        pull.beginLoadingMore();
        awaitRows(doing, 11);
        settle(pull);
        // The pull-up adds the one older order, so first lands at position 10.
        assertEquals(first, openRow(main, doing, 10).getStringExtra("tid"));

        assign(me, driver, newest);
        // Changing the order on the server does not change the shown row until a reload.
        assertEquals("派单中", state(doing, 0));
        ShadowLooper.idleMainLooper();
        pull.beginRefreshing();
        // A pull-down reloads page one only, so the count drops from 11 back to 10.
        awaitRows(doing, 10);
        assertEquals("待取货", state(doing, 0));
    }

    static ActivityController<MainTabActivity> ordersScreen() {
        // Returns the controller, not the activity, so tests can pause, resume and recreate the
        // screen.
        return Robolectric.buildActivity(MainTabActivity.class, new Intent().putExtra("index", 1)).setup();
    }

    @Test
    public void theListNeedsALoginReloadsFromPageOneOnReturnAndEndsAFailedLoad() {
        MyApplication.saveLogin(null);
        ActivityController<MainTabActivity> c = ordersScreen();
        awaitToast("请登录");
        // A dialog was created for the load, and it is closed once the missing login is reported.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String[] me = signIn("13800000001");
        for (int i = 0; i < 11; i++) {
            publish(this, me, "2");
        }
        // Resuming reloads the list now that a login exists.
        c.pause().resume();
        RecyclerView doing = page(c.get(), 0);
        awaitRows(doing, 10);
        BGARefreshLayout pull = ((View) doing.getParent()).findViewById(R.id.bga_deliver);
        pull.beginLoadingMore();
        awaitRows(doing, 11);
        settle(pull);
        // A return reloads from page one, dropping the second page's row.
        c.pause().resume();
        awaitRows(doing, 10);
        // a return while a pull-up loads keeps that page, and the pull-up ends
        pull.beginLoadingMore();
        c.pause().resume();
        answersArrive();
        settle(pull);
        assertEquals(11, doing.getAdapter().getItemCount());

        server.stop();
        ViewPager pager = c.get().findViewById(R.id.vp_main_tab02);
        Object list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // The fragment's private page counter, read before the failing pull-up to compare after
        // it.
        int page = ReflectionHelpers.getField(list, "num");
        pull.beginLoadingMore();
        awaitToast("请检查网络连接");
        settle(pull);
        // The failed load leaves the counter unchanged, so the next pull-up asks for the same page
        // again.
        assertEquals(page, (int) ReflectionHelpers.getField(list, "num"));
    }

    @Test
    public void aRecreatedOrdersTabIgnoresTheOldPagesAnswersAndStillSwitchesSides() {
        // me has one order as shipper and none as driver, so the shipper side shows 1 row and the
        // driver side 0.
        publish(this, signIn("13800000001"), "2");
        ActivityController<MainTabActivity> c = ordersScreen();
        // the old screen's pages get their answers after the recreation
        synchronized (server) {
            c.pause().resume().recreate();
        }
        answersArrive();
        // The recreated activity's list; 1 row shows the old pages' answers added nothing to it.
        RecyclerView doing = c.get().findViewById(R.id.rv_deliver);
        awaitRows(doing, 1);
        c.get().findViewById(R.id.tv_mian_tab02_siji).performClick();
        awaitRows(doing, 0);
    }
}
