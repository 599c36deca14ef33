/*
 * Robolectric tests of how a driver quotes on or grabs an order and manages the quotes, run
 * against the test server; the class also holds helpers that the other test classes import.
 * carrier registers a verified carrier, publish creates an order with a fixed route, rowView and
 * rowText read laid-out list rows, and ordersTab opens the 订单 tab. Each test sets up users, orders
 * and quotes with api calls, picks the app's user with useLogin, then works TaskDetailsActivity,
 * BaojiaDailog or BaojiaActiivty. The tests check both the screens and the records the server then
 * holds, including the limits on who may quote and how many.
 */
package com.example.administrator.freighttransport.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.ServerTest;
import com.example.administrator.freighttransport.View.BaojiaDailog;
import com.example.administrator.freighttransport.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A driver quotes on or grabs an order from its details screen (TaskDetailsActivity, BaojiaDailog), and pages,
 * modifies and withdraws the quotes on 我的报价 (BaojiaActiivty, BaojiaAdapter).
 */
public class QuoteJobsTest extends ServerTest {

    /** A registered user verified as this kind (passhuoche, passtaxi, passgeren…), with the photos it needs. */
    static String[] carrier(ServerTest t, String mobile, String kind, int photos) {
        // Every carrier gets the password secret1, which later logins through the api reuse.
        String[] user = t.register(mobile, "secret1");
        Object[] form = {"userid", user[0], "token", user[1], "name", "王师傅", "idcard", "110101199001011234",
                "company", "顺达物流", "fanwei", "京津", "address", "北京"};
        // A list is used so the photo pairs can be appended; the api takes keys and values
        // alternating in one array.
        List<Object> kv = new ArrayList<>(Arrays.asList(form));
        for (int i = 1; i <= photos; i++) {
            // Files go in as photo1 to photoN; the tests use 4 for passhuoche, 3 for passtaxi, 2
            // for passwuliu and 1 for passgeren.
            kv.add("photo" + i);
            kv.add(photo("cert" + i));
        }
        // Verification must answer status 1, or every test built on this carrier fails here.
        assertEquals(1, t.api("user/" + kind, kv.toArray()).optInt("status"));
        return user;
    }

    /** Publishes an order of this type (1 同城极达 for 80 yuan, 2 寻找货车, 3 发物流) and returns its tid. */
    static String publish(ServerTest t, String[] shipper, String type) {
        // The same route, goods and date go into every order; tprice 80 is what a type 1 order
        // pays, and the two coordinates set the trip's distance.
        return t.api("service/sending_order", "userid", shipper[0], "token", shipper[1], "order_type", type,
                "begin_province", "北京市", "begin_city", "北京市", "begin_region", "东城区", "begin_address", "北京站",
                "start_latitude", "39.9", "start_longitude", "116.4",
                "end_province", "天津市", "end_city", "天津市", "end_region", "和平区", "end_address", "天津站",
                "end_latitude", "39.1", "end_longitude", "117.2",
                "tprice", "80", "pay_type", "2", "loading_date", "2030-05-03", "hint", "上午",
                "receiver", "13800000000", "goods_name", "家具", "weight", "200", "bulk", "1.5", "remark", "易碎",
                "pic1", photo("goods1"), "pic2", photo("goods2")).optString("tid");
    }

    TaskDetailsActivity details(String tid) {
        TaskDetailsActivity a = Robolectric.buildActivity(TaskDetailsActivity.class,
                new Intent().putExtra("tid", tid)).setup().get();
        // The shipper's name is filled only once the order has loaded, so a non-empty name marks
        // the screen as ready.
        await(() -> text(a, R.id.tv_task_details_name).length() > 0);
        return a;
    }

    /** Taps 报价 / 报名抢单 and waits for the dialog to show what verify_quote decided. */
    static BaojiaDailog tapQuote(TaskDetailsActivity a) {
        a.findViewById(R.id.tv_task_details_baojia).performClick();
        BaojiaDailog d = (BaojiaDailog) ShadowDialog.getLatestDialog();
        // Only one of the two shows, so the wait ends on whichever the dialog chose.
        await(() -> d.getEtBaojia().getVisibility() == View.VISIBLE
                || d.findViewById(R.id.tv_baojia).getVisibility() == View.VISIBLE);
        return d;
    }

    static String dialogText(BaojiaDailog d) {
        return ((TextView) d.findViewById(R.id.tv_baojia)).getText().toString();
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) rowView(list, position, id)).getText().toString();
    }

    /** A view in a row of the list, laid out as on screen. */
    static <T extends View> T rowView(RecyclerView list, int position, int id) {
        // A fixed 720 by 4000 pixel layout binds enough rows; a position that does not fit gets no
        // view holder, and the lookup then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The 订单 tab (MainTab02) of the main screen. */
    static MainTabActivity ordersTab() {
        // The index extra of 1 selects the 订单 tab.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent().putExtra("index", 1)).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The driver's 我的报价 screen, opened from the 订单 tab in driver mode. */
    BaojiaActiivty myQuotes() {
        MainTabActivity main = ordersTab();
        // The 我的报价 entry shows only in driver mode.
        main.findViewById(R.id.tv_mian_tab02_siji).performClick();
        TextView fadan = main.findViewById(R.id.tv_mian_tab02_fadan);
        assertEquals(View.VISIBLE, fadan.getVisibility());
        assertEquals("我的报价", fadan.getText().toString());
        ShadowLooper.idleMainLooper();
        fadan.performClick();
        Intent next = nextScreen(main);
        assertEquals(BaojiaActiivty.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BaojiaActiivty.class, next).setup().get();
    }

    @Test
    public void driverSeesTheOrderAndQuotesOnItWithDoorPickup() throws Exception {
        String[] shipper = signIn("13800000001");
        // A type 3 order, which a passwuliu carrier may quote on.
        String tid = publish(this, shipper, "3");
        String[] driver = carrier(this, "13900000001", "passwuliu", 2);
        useLogin(driver);

        MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        RecyclerView board = home.findViewById(R.id.rv_live_item);
        // The order is the board's only row.
        await(() -> board.getAdapter() != null && board.getAdapter().getItemCount() == 1);
        ShadowLooper.idleMainLooper();
        rowView(board, 0, R.id.ll_main_tab01).performClick();
        Intent open = nextScreen(home);
        assertEquals(tid, open.getStringExtra("tid"));
        TaskDetailsActivity a = Robolectric.buildActivity(TaskDetailsActivity.class, open).setup().get();
        await(() -> text(a, R.id.tv_task_details_name).length() > 0);
        assertEquals("13800000001", text(a, R.id.tv_task_details_name));
        assertEquals("北京站", text(a, R.id.tv_task_details_from));
        assertEquals("天津站", text(a, R.id.tv_task_details_to));
        assertEquals("家具", text(a, R.id.tv_task_describe));
        assertEquals("200kg   1.5m³", text(a, R.id.tv_task_parameter));
        assertEquals("货到付款", text(a, R.id.tv_pay_type));
        assertEquals("2030-5-3    上午", text(a, R.id.tv_task_time));
        // The distance comes from the two coordinates and is shown with three decimals, about 1xx
        // km.
        assertTrue(text(a, R.id.tv_task_details_juli).matches("运货里程约1\\d\\d\\.\\d{3}公里"));
        assertEquals("发物流", text(a, R.id.tv_task_details_express));
        assertEquals("发单1次", text(a, R.id.tv_task_details_fadan));
        RecyclerView photos = a.findViewById(R.id.rv_task_details_image);
        assertEquals(2, photos.getAdapter().getItemCount());
        // Tapping the second photo opens the gallery at index 1.
        rowView(photos, 1, R.id.iv_task_details_photo).performClick();
        BGABanner shown = ShadowDialog.getLatestDialog().findViewById(R.id.bga_viewpage);
        assertEquals(2, shown.getItemCount());
        assertEquals(1, shown.getCurrentItem());
        ShadowDialog.getLatestDialog().dismiss();

        a.findViewById(R.id.civ_task_details).performClick();
        Intent person = nextScreen(a);
        assertEquals(PersonalDetailActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(shipper[0], person.getStringExtra("userid"));
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.rl_task_details_xie).performClick();
        // Without a map app installed, the destination row starts a view intent with the
        // destination name and its coordinates.
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertTrue(map.getDataString().contains("to=天津站&tocoord=39.1,117.2"));
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Once a package with this name is installed, the origin row starts a navigation URI for
        // that app with the origin's name and coordinates.
        shadowOf(a.getPackageManager()).installPackage(amap);
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.rl_task_details_from).performClick();
        String navi = shadowOf(a).getNextStartedActivity().getDataString();
        assertTrue(navi, navi.startsWith("androidamap://navi?") && navi.endsWith("&poiname=北京站&lat=39.9&lon=116.4&dev=0"));

        ShadowToast.reset();
        BaojiaDailog d = tapQuote(a);
        // No toast means the dialog opened without any refusal.
        assertNull(ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_baojia)).setText("500");
        assertEquals(View.VISIBLE, d.getCB().getVisibility());
        // Checking the box stores pickup 1 with the quote, and the shipper then sees the pick_up
        // mark.
        d.getCB().setChecked(true);
        d.findViewById(R.id.tv_queding).performClick();
        await(() -> "报价成功!".equals(dialogText(d)));

        JSONArray help = api("service/transit_info", "tid", tid).getJSONArray("help");
        assertEquals("500", help.getJSONObject(0).getString("quote"));
        assertEquals(driver[0], help.getJSONObject(0).getString("userid"));
        assertEquals("1", help.getJSONObject(0).getString("pickup"));
        JSONObject offer = api("service/my_offer", "userid", driver[0], "token", driver[1], "page_num", 1)
                .getJSONArray("msg").getJSONObject(0);
        assertEquals(tid, offer.getString("tid"));
        JSONObject note = api("public/get_jpush", "userid", shipper[0], "token", shipper[1], "page_num", 1)
                .getJSONArray("msg").getJSONObject(0);
        // The quote also sends the shipper a notice with typetpl 1 naming this order.
        assertEquals("1", note.getString("typetpl"));
        assertEquals(tid, note.getString("tid"));

        useLogin(shipper);
        OrderDeatilsActivity own = Robolectric.buildActivity(OrderDeatilsActivity.class,
                new Intent().putExtra("tid", tid).putExtra("type", "0")).setup().get();
        RecyclerView quotes = own.findViewById(R.id.rv_order_baojia);
        await(() -> quotes.getAdapter() != null && quotes.getAdapter().getItemCount() == 1);
        assertEquals("¥500元", rowText(quotes, 0, R.id.tv_order_baojia));
        assertEquals("13900000001", rowText(quotes, 0, R.id.tv_order_details_name));
        assertEquals(View.VISIBLE, rowView(quotes, 0, R.id.pick_up).getVisibility());
    }

    @Test
    public void driverGrabsACityOrderOnceTheDepositIsPaid() throws Exception {
        String[] shipper = signIn("13800000001");
        String tid = publish(this, shipper, "1");
        String[] driver = carrier(this, "13900000001", "passgeren", 1);
        useLogin(driver);

        TaskDetailsActivity a = details(tid);
        // For a type 1 order the button reads 报名抢单, and the reward shows the order's price.
        assertEquals("报名抢单", text(a, R.id.tv_task_details_baojia));
        assertEquals("¥  80", text(a, R.id.tv_task_baochou));
        BaojiaDailog d = tapQuote(a);
        assertEquals("确定报名抢单?", dialogText(d));
        d.findViewById(R.id.tv_queding).performClick();
        // Without a deposit the grab is refused inside the dialog.
        await(() -> "您未交付押金!请前往个人中心->钱包交付押金".equals(dialogText(d)));

        // 我的 (MainTab04) notes from user/myself that the deposit is owed
        Robolectric.buildActivity(MainTabActivity.class, new Intent().putExtra("index", 3)).setup();
        // Opening the 我的 tab (index 3) stores that a deposit is needed.
        await(() -> PreferencesUtil.getBoolean(context, PreferencesUtil.KEY_NEED_DEPOSIT));
        a.findViewById(R.id.tv_task_details_baojia).performClick();
        // With the stored flag set, the tap gives a message and opens no dialog.
        awaitToast("请先去我的钱包缴纳押金，然后抢单");

        api("service/payDeposit", "userid", driver[0], "token", driver[1], "deposit ", "300", "sig", "1");
        server.markPaid(server.latestUnpaidPayment(driver[0]));
        Robolectric.buildActivity(MainTabActivity.class, new Intent().putExtra("index", 3)).setup();
        // Default true, so the wait ends only once false has been stored after the paid deposit.
        await(() -> !PreferencesUtil.getBoolean(context, PreferencesUtil.KEY_NEED_DEPOSIT, true));
        ShadowLooper.idleMainLooper();
        BaojiaDailog grab = tapQuote(a);
        grab.findViewById(R.id.tv_queding).performClick();
        await(() -> "已抢单成功，等待货主付款!".equals(dialogText(grab)));

        JSONObject order = api("service/transit_info", "tid", tid);
        // A grab sets the order's tab to 2 and records the order's own price, 80, as the quote.
        assertEquals("2", order.getJSONObject("msg").getString("tab"));
        String hid = order.getJSONArray("help").getJSONObject(0).getString("hid");
        assertEquals("80", order.getJSONArray("help").getJSONObject(0).getString("quote"));
        api("service/cancel_myorder", "userid", driver[0], "token", driver[1], "hid", hid);
        // The driver cancelling the grab returns tab to 1.
        assertEquals("1", api("service/transit_info", "tid", tid).getJSONObject("msg").getString("tab"));
    }

    @Test
    public void quoteDialogShowsWhoMayQuoteAndWhatIsLeft() throws Exception {
        String[] shipper = signIn("13800000001");
        String tid = publish(this, shipper, "2");

        // A user with no verification is stopped with a message before any dialog.
        signIn("13700000001");
        details(tid).findViewById(R.id.tv_task_details_baojia).performClick();
        awaitToast("您还没有实名认证");

        String[] taxi = carrier(this, "13700000002", "passtaxi", 3);
        useLogin(taxi);
        details(tid).findViewById(R.id.tv_task_details_baojia).performClick();
        BaojiaDailog no = (BaojiaDailog) ShadowDialog.getLatestDialog();
        // A passtaxi carrier may not take a type 2 order; the dialog says so at once.
        assertEquals("对不起，您不符合此订单承运人类型！", dialogText(no));
        server.reviewVerification(taxi[0], false);
        useLogin(taxi);
        details(tid).findViewById(R.id.tv_task_details_baojia).performClick();
        // After a failed review the refusal is a message instead.
        awaitToast("您的实名认证未通过");

        String[] driver = carrier(this, "13900000001", "passhuoche", 4);
        useLogin(driver);
        TaskDetailsActivity a = details(tid);
        BaojiaDailog d = tapQuote(a);
        d.findViewById(R.id.tv_queding).performClick();
        // Confirming with an empty price is refused.
        awaitToast("请填写报价");
        // meanwhile the same driver quotes from another phone
        api("service/receiv_order", "userid", driver[0], "token", driver[1], "tid", tid, "quote", "450");
        ((EditText) d.findViewById(R.id.et_baojia)).setText("500");
        ShadowLooper.idleMainLooper();
        d.findViewById(R.id.tv_queding).performClick();
        // The other phone's 450 quote already exists, so this 500 is refused.
        await(() -> "您已报价!".equals(dialogText(d)));
        ShadowLooper.idleMainLooper();
        BaojiaDailog again = tapQuote(a);
        assertEquals("您已报价!", dialogText(again));
        again.findViewById(R.id.tv_queding).performClick();
        // Confirming the 您已报价! dialog just closes it.
        assertFalse(again.isShowing());

        String[] other = null;
        for (int i = 2; i <= 10; i++) {
            // Numbers run from 13900000012 (i = 2) to 13900000020 (i = 10): nine more quotes, ten
            // with the first driver's.
            other = carrier(this, "139000000" + (10 + i), "passhuoche", 4);
            api("service/receiv_order", "userid", other[0], "token", other[1], "tid", tid, "quote", "400");
        }
        String[] late = carrier(this, "13900000099", "passhuoche", 4);
        useLogin(late);
        // With ten quotes the order takes no more.
        assertEquals("报价人数已满!", dialogText(tapQuote(details(tid))));
        assertEquals(10, api("service/transit_info", "tid", tid).getJSONArray("help").length());

        // other holds the tenth driver's login, whose quote the shipper then picks.
        String hid = api("service/my_offer", "userid", other[0], "token", other[1], "page_num", 1)
                .getJSONArray("msg").getJSONObject(0).getString("hid");
        api("service/set_help", "userid", shipper[0], "token", shipper[1], "hid", hid, "sig", "1");
        server.markPaid(server.latestUnpaidPayment(shipper[0]));
        // Once assigned, everyone else is told the order is taken, while its driver is told it is
        // theirs.
        assertEquals("订单已被抢!", dialogText(tapQuote(details(tid))));
        useLogin(other);
        assertEquals("您已抢到订单!", dialogText(tapQuote(details(tid))));
    }

    @Test
    public void driverPagesModifiesAndWithdrawsQuotes() throws Exception {
        String[] shipper = signIn("13800000001");
        String[] driver = carrier(this, "13900000001", "passhuoche", 4);
        String first = publish(this, shipper, "2");
        // The first quote, 300, is the oldest, so it ends up alone on page two.
        api("service/receiv_order", "userid", driver[0], "token", driver[1], "tid", first, "quote", "300");
        String last = null;
        for (int i = 0; i < 10; i++) {
            last = publish(this, shipper, "2");
            api("service/receiv_order", "userid", driver[0], "token", driver[1], "tid", last, "quote", "400");
        }
        useLogin(driver);

        BaojiaActiivty a = myQuotes();
        RecyclerView list = a.findViewById(R.id.rv_baojia);
        // Page one holds the ten 400 quotes, newest first.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals("¥ 400", rowText(list, 0, R.id.tv_type));
        assertEquals("北京市东城区", rowText(list, 0, R.id.tv_from));
        assertEquals("天津市和平区", rowText(list, 0, R.id.tv_daoda));
        assertEquals("2030-5-3  上午", rowText(list, 0, R.id.tv_daoda_time));
        BGARefreshLayout refresh = a.findViewById(R.id.bga_baojia);
        refresh.beginLoadingMore();
        await(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("¥ 300", rowText(list, 10, R.id.tv_type));
        settle(refresh);

        ShadowLooper.idleMainLooper();
        // Row 0 is the quote on last, the newest order.
        rowView(list, 0, R.id.tv_xiugai).performClick();
        BaojiaDailog d = (BaojiaDailog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_baojia)).setText("650");
        d.findViewById(R.id.tv_queding).performClick();
        awaitToast("修改成功");
        // The row shows the new price without a reload.
        assertEquals("¥ 650", rowText(list, 0, R.id.tv_type));
        assertEquals("650", api("service/transit_info", "tid", last).getJSONArray("help").getJSONObject(0).getString("quote"));

        ShadowLooper.idleMainLooper();
        rowView(list, 0, R.id.tv_chexiao).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否确定撤销？", ((TextView) ask.findViewById(R.id.tv_baojia)).getText().toString());
        ask.findViewById(R.id.tv_queding).performClick();
        awaitToast("撤销成功");
        assertEquals(10, list.getAdapter().getItemCount());
        // Withdrawing removes the quote from the order on the server.
        assertEquals(0, api("service/transit_info", "tid", last).getJSONArray("help").length());
        // Pages one and two together now hold the ten remaining quotes.
        assertEquals(10, api("service/my_offer", "userid", driver[0], "token", driver[1], "page_num", 1)
                .getJSONArray("msg").length() + api("service/my_offer", "userid", driver[0], "token", driver[1],
                "page_num", 2).getJSONArray("msg").length());

        // Offline, loading more ends with a message and the next try asks for the same page.
        server.stop();
        // The page counter is read before the failing pull-up and compared after it.
        int page = ReflectionHelpers.getField(a, "num");
        refresh.beginLoadingMore();
        awaitToast("请检查网络连接");
        settle(refresh);
        assertEquals(page, (int) ReflectionHelpers.getField(a, "num"));
    }

    @Test
    public void myQuotesLoadNoMoreUntilTheFirstPageHasCome() throws Exception {
        useLogin(carrier(this, "13900000001", "passhuoche", 4));
        online(false);
        BaojiaActiivty a = Robolectric.buildActivity(BaojiaActiivty.class).setup().get();
        awaitToast("请检查网络连接");
        online(true);
        ((BGARefreshLayout) a.findViewById(R.id.bga_baojia)).beginLoadingMore();
        // The first page failed, so the counter is still 1: a pull-up does nothing until page one
        // has loaded.
        assertEquals(1, (int) ReflectionHelpers.getField(a, "num"));
    }

    @Test
    public void offlineDetailsSaySoAndTheButtonsWaitForTheOrder() throws Exception {
        String tid = publish(this, signIn("13800000001"), "2");
        useLogin(carrier(this, "13900000001", "passhuoche", 4));
        server.stop();
        TaskDetailsActivity a = Robolectric.buildActivity(TaskDetailsActivity.class,
                new Intent().putExtra("tid", tid)).setup().get();
        awaitToast("请检查网络连接");
        a.findViewById(R.id.tv_task_details_baojia).performClick();
        a.findViewById(R.id.rl_task_details_from).performClick();
        // The screen stays open after both taps on an order that never loaded.
        assertFalse(a.isFinishing());
    }

    @Test
    public void offlineModifyAndWithdrawSaySoOnceInsteadOfAskingAgain() throws Exception {
        String[] driver = carrier(this, "13900000001", "passhuoche", 4);
        String tid = publish(this, signIn("13800000001"), "2");
        api("service/receiv_order", "userid", driver[0], "token", driver[1], "tid", tid, "quote", "500");
        useLogin(driver);
        RecyclerView list = myQuotes().findViewById(R.id.rv_baojia);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        server.stop();
        ShadowLooper.idleMainLooper();
        rowView(list, 0, R.id.tv_xiugai).performClick();
        BaojiaDailog d = (BaojiaDailog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_baojia)).setText("700");
        d.findViewById(R.id.tv_queding).performClick();
        awaitToast("请检查网络连接");
        d.dismiss();
        // Clears the first message so the wait below needs a new one from the withdraw.
        ShadowToast.reset();
        pause();
        rowView(list, 0, R.id.tv_chexiao).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_queding).performClick();
        awaitToast("请检查网络连接");
        // The confirm dialog closes and the row stays.
        assertFalse(ask.isShowing());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void quotesOnAGoneOrderCannotChangeAndLeaveOnRefresh() throws Exception {
        String[] shipper = signIn("13800000001");
        String[] driver = carrier(this, "13900000001", "passtaxi", 3);
        String grabbed = publish(this, shipper, "1");
        api("service/receiv_order", "userid", driver[0], "token", driver[1], "tid", grabbed, "quote", "80");
        useLogin(driver);
        BaojiaActiivty a = myQuotes();
        RecyclerView list = a.findViewById(R.id.rv_baojia);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("¥ 80", rowText(list, 0, R.id.tv_type));
        // A type 1 quote shows 即时 and 同城极达, and its price cannot be modified.
        assertEquals("即时", rowText(list, 0, R.id.tv_daoda_time));
        assertEquals("同城极达", rowText(list, 0, R.id.tv_zhida));
        assertEquals(View.GONE, rowView(list, 0, R.id.tv_xiugai).getVisibility());

        String[] trucker = carrier(this, "13900000002", "passhuoche", 4);
        String gone = publish(this, shipper, "2");
        api("service/receiv_order", "userid", trucker[0], "token", trucker[1], "tid", gone, "quote", "500");
        useLogin(trucker);
        a = myQuotes();
        RecyclerView quotes = a.findViewById(R.id.rv_baojia);
        await(() -> quotes.getAdapter() != null && quotes.getAdapter().getItemCount() == 1);
        rowView(quotes, 0, R.id.tv_xiugai).performClick();
        BaojiaDailog d = (BaojiaDailog) ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_queding).performClick();
        awaitToast("请填写报价");

        // The shipper cancels the order, so changes to its quote fail.
        api("service/cancel_order", "userid", shipper[0], "token", shipper[1], "tid", gone);
        ((EditText) d.findViewById(R.id.et_baojia)).setText("700");
        ShadowLooper.idleMainLooper();
        d.findViewById(R.id.tv_queding).performClick();
        awaitToast("修改失败");
        // A failed modify keeps the old price in the row.
        assertEquals("¥ 500", rowText(quotes, 0, R.id.tv_type));
        d.dismiss();
        rowView(quotes, 0, R.id.tv_chexiao).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queding).performClick();
        awaitToast("撤销失败");

        ((BGARefreshLayout) a.findViewById(R.id.bga_baojia)).beginRefreshing();
        // A refresh drops the quote on the cancelled order from the list.
        await(() -> quotes.getAdapter().getItemCount() == 0);
    }
}
