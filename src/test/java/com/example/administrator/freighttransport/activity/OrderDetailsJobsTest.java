/*
 * Tests the order details screen end to end against a test server. Helpers create users, orders,
 * quotes, payments and confirmations through API calls; each test then opens OrderDeatilsActivity
 * as shipper ("0") or driver ("1") and checks its views and the dialogs, toasts and screens it
 * opens. Results are read back through the server with info, my_offer, get_jpush and similar
 * calls, or by opening a fresh screen on the same tid. Steps must follow the order's life: quote,
 * accept, pay, pickup by both sides, delivery by both sides, then rating. Several tests build two
 * screens on one order so the older one can act after the state has changed elsewhere.
 */
package com.example.administrator.freighttransport.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.ServerTest;
import com.example.administrator.freighttransport.View.ActionItem;
import com.example.administrator.freighttransport.View.BaojiaDailog;
import com.example.administrator.freighttransport.View.PinglunDailog;
import com.example.administrator.freighttransport.View.QuXiaoFaDan;
import com.example.administrator.freighttransport.utils.PreferencesUtil;
import com.example.administrator.freighttransport.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order details screen (OrderDeatilsActivity, "type" 0 shipper / 1 driver) and what it opens:
 * quotes, payment, refusal, cancel, return, pickup and delivery, rating.
 */
public class OrderDetailsJobsTest extends ServerTest {

    // ---- setup through the server, where the job itself is not about it

    /** A verified truck driver (cate 3), who may quote on type-2 orders. */
    String[] truckDriver(String mobile, String name) {
        // Registration yields {userid, token}; every later call for this driver passes both.
        String[] d = register(mobile, "secret1");
        api("user/editusername", "userid", d[0], "token", d[1], "username", name);
        // Without this verification step the driver could not quote on type-2 orders, so quote()
        // would return no hid.
        api("user/passhuoche", "userid", d[0], "token", d[1], "name", name, "idcard", "110101199001011234",
                "photo1", photo("card1"), "photo2", photo("card2"), "photo3", photo("card3"), "photo4", photo("card4"));
        return d;
    }

    /** A type-2 order (寻找货车) with two photos; returns its tid. */
    String publish(String[] s, String payType) {
        // optString gives an empty tid rather than null if publishing fails, so a failed publish
        // surfaces later as a missing order, not a NullPointerException here.
        return api("service/sending_order", "userid", s[0], "token", s[1], "order_type", "2", "pay_type", payType,
                "begin_city", "北京市", "begin_address", "北京市东城区王府井", "end_city", "天津市", "end_address", "天津市和平区南京路",
                "start_latitude", "39.9", "start_longitude", "116.4", "end_latitude", "39.1", "end_longitude", "117.2",
                "receiver", "13900000000", "goods_name", "家具", "weight", "200", "bulk", "1.5", "remark", "易碎",
                "loading_date", "2030-5-3", "hint", "上午", "photo1", photo("goods1"), "photo2", photo("goods2")).optString("tid");
    }

    /**
     * Returns the hid that later identifies this quote when it is accepted, affirmed, returned or
     * rated; an empty price is passed for 同城极达 orders, where drivers grab instead of quoting.
     */
    String quote(String[] d, String tid, String price) {
        return api("service/receiv_order", "userid", d[0], "token", d[1], "tid", tid, "quote", price).optString("hid");
    }

    /** The shipper accepts a quote; test code marks the payment paid, as the wallet's notice would. */
    void acceptAndPay(String[] s, String hid) {
        // sig "1" accepts the quote, which creates an unpaid payment for the shipper; markPaid
        // then settles it, since no wallet runs under test.
        api("service/set_help", "userid", s[0], "token", s[1], "hid", hid, "sig", "1");
        // Asserting the mark succeeded stops a later step from failing for a reason unrelated to
        // the test.
        assertTrue(server.markPaid(server.latestUnpaidPayment(s[0])));
    }

    /**
     * Flag "1" confirms pickup and "2" confirms delivery. The shipper is identified by judge "2"
     * with the order's tid, the driver by judge "1" with the quote's hid, so a mixed-up id fails
     * the status check here.
     */
    void affirm(String[] u, boolean shipper, String flag, String id) {
        assertEquals(1, api("service/affirm_type", "userid", u[0], "token", u[1], "flag", flag,
                "judge", shipper ? "2" : "1", shipper ? "tid" : "hid", id).optInt("status"));
    }

    /** An order of s carried by d to the end and rated by s with these stars; returns {tid, hid}. */
    String[] ratedOrder(String[] s, String[] d, int stars, String text) {
        // Pay type "2" and a quote of 300 are used, so the driver ends with no platform credit;
        // the evaluation test checks that 0.00 balance.
        String tid = publish(s, "2"), hid = quote(d, tid, "300");
        acceptAndPay(s, hid);
        // Pickup is affirmed by both sides before delivery, mirroring the order the screen's
        // buttons enforce.
        affirm(d, false, "1", hid);
        affirm(s, true, "1", tid);
        affirm(d, false, "2", hid);
        affirm(s, true, "2", tid);
        // All three stars take the same value, so any way the server combines them yields that
        // value; 4 stars show up as rating 4 in the quote list and on the profile.
        api("service/evaluate", "userid", s[0], "token", s[1], "hid", hid, "speed_star", stars,
                "state_star", stars, "manner_star", stars, "appraise", text);
        return new String[]{tid, hid};
    }

    /**
     * Called without userid or token; the tests read tsig, order_num, return_intro and the help
     * array from it.
     */
    JSONObject info(String tid) {
        return api("service/transit_info", "tid", tid);
    }

    // ---- the screens

    OrderDeatilsActivity details(String type, String tid) {
        // The screen reads "type" to pick the shipper or driver layout and "tid" to load the
        // order.
        Intent intent = new Intent(context, OrderDeatilsActivity.class).putExtra("type", type).putExtra("tid", tid);
        OrderDeatilsActivity a = Robolectric.buildActivity(OrderDeatilsActivity.class, intent).setup().get();
        // setup() returns before the order arrives; waiting for the description text means the
        // load has finished and every field below is filled.
        await(() -> text(a, R.id.tv_order_describe).length() > 0);
        return a;
    }

    static boolean shown(Activity a, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The quote row of this driver's name in the shipper's list. */
    static View quoteRow(Activity a, String name) {
        // Only rows attached as children are scanned, so a name on a row that is not laid out
        // would not be found.
        RecyclerView list = a.findViewById(R.id.rv_order_baojia);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_order_details_name)).getText().toString())) {
                return row;
            }
        }
        // Failing with the driver's name makes a missing quote clear at once instead of a
        // NullPointerException further on.
        throw new AssertionError("no quote row of " + name);
    }

    static int rows(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        // A list with no adapter yet counts as empty, so polling it before data arrives returns 0
        // instead of throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static void click(View v) {
        // Idling the main looper after the click runs any work the handler posted, so assertions
        // see its effects.
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static Dialog payDialog(OrderDeatilsActivity a) {
        // The dialog is found by its fragment tag; null means no pay dialog is attached, which the
        // recreate test relies on.
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("PayDialog");
        return f == null ? null : f.getDialog();
    }

    /** WeChat's answer to the app's PayReq, as the SDK hands it to WXPayEntryActivity. */
    WXPayEntryActivity wechatResult(int errCode) {
        // The errCode is the only field set; the screens under test branch on it for success or
        // failure.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The target fields route the message to this app's WXPayEntryActivity, as the SDK does
        // for a real reply.
        args.targetPkgName = context.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = new Bundle();
        // The response is serialised into the bundle the way the SDK carries it across apps.
        resp.toBundle(args.bundle);
        // A bare activity acts as the sender, and its next started intent is the one
        // MMessageActV2.send built.
        Activity wechat = Robolectric.buildActivity(Activity.class).setup().get();
        MMessageActV2.send(wechat, args);
        // The wx_token_key extra is added to the started intent before it is handed to the entry
        // activity.
        Intent sent = shadowOf(wechat).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXPayEntryActivity.class, sent).setup().get();
    }

    // ---- 1. details

    @Test
    public void shipperSeesTheOrderItsPhotosItsStateAndTheQuotesWithRatingsThatOpenTheDriversProfile() {
        // The rated driver finishes one order for a different shipper first, giving one completed
        // order and a 4-star rating; the fresh driver has neither.
        String[] s = signIn("13800000001");
        String[] rated = truckDriver("13900000001", "李四");
        String[] fresh = truckDriver("13900000002", "王五");
        ratedOrder(register("13800000009", "secret1"), rated, 4, "准时");
        String tid = publish(s, "1");
        quote(rated, tid, "500");
        quote(fresh, tid, "450");

        OrderDeatilsActivity a = details("0", tid);
        assertEquals("家具", text(a, R.id.tv_order_describe));
        // Built from weight "200" and bulk "1.5": "200" + "kg   " + "1.5" + "m³".
        assertEquals("200kg   1.5m³", text(a, R.id.tv_order_parameter));
        assertEquals("易碎", text(a, R.id.tv_order_remarks));
        assertEquals("13900000000", text(a, R.id.tv_order_mobile));
        assertEquals("北京市东城区王府井", text(a, R.id.tv_order_start));
        assertEquals("2030-5-3   上午", text(a, R.id.tv_order_time));
        // pay_type "1" shows as 付平台 and order type 2 as 寻找货车.
        assertEquals("付平台", text(a, R.id.tv_pay_type));
        assertEquals("寻找货车", text(a, R.id.tv_zhida));
        // Only the leading digit is checked, so rounding in the computed distance does not make
        // the test brittle.
        assertTrue(text(a, R.id.tv_order_juli).startsWith("送货距离约1"));
        // The two rows are the two photos sent with the order.
        assertEquals(2, rows(a, R.id.rv_order));
        // 派单中: the quote list, no carrier, no return button
        assertTrue(shown(a, R.id.tv_baojialeibiao) && shown(a, R.id.rv_order_baojia));
        assertTrue(!shown(a, R.id.rl_user) && !shown(a, R.id.tv_quxiao) && !shown(a, R.id.tv_order));
        assertTrue(shown(a, R.id.iv_tb_right));
        assertEquals(2, rows(a, R.id.rv_order_baojia));
        View row = quoteRow(a, "李四");
        assertEquals("¥500元", ((TextView) row.findViewById(R.id.tv_order_baojia)).getText().toString());
        assertEquals("接单1次", ((TextView) row.findViewById(R.id.tv_order_details_jiedan)).getText().toString());
        // An exact comparison, with delta zero, of the average shown for the driver's one 4-star
        // rating.
        assertEquals(4f, ((RatingBar) row.findViewById(R.id.rb_pingjia)).getRating(), 0f);
        // A driver with no ratings shows zero, not an empty or hidden bar.
        assertEquals(0f, ((RatingBar) quoteRow(a, "王五").findViewById(R.id.rb_pingjia)).getRating(), 0f);

        click(row.findViewById(R.id.civ_order_details));
        // The avatar opens the public profile of that quote's driver, passing the driver's userid.
        Intent profile = nextScreen(a);
        assertEquals(PersonalDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(rated[0], profile.getStringExtra("userid"));
        click(a.findViewById(R.id.tv_order_start));
        Intent start = nextScreen(a);
        assertEquals(LocationActivity.class.getName(), start.getComponent().getClassName());
        // The start address opens the map at the order's start latitude and longitude, joined by a
        // comma.
        assertEquals("39.9,116.4", start.getStringExtra("location"));

        // 同城极达: a fixed reward that drivers grab, paid in full
        String[] taxi = register("13900000003", "secret1");
        // A taxi driver is verified with three photos and never gets a username, so the quote row
        // below shows the mobile number as the name.
        api("user/passtaxi", "userid", taxi[0], "token", taxi[1], "name", "赵六", "idcard", "110101199001011234",
                "photo1", photo("card1"), "photo2", photo("card2"), "photo3", photo("card3"));
        String city = api("service/sending_order", "userid", s[0], "token", s[1], "order_type", "1", "tprice", "80",
                "begin_city", "北京市", "end_city", "北京市", "receiver", "13900000000", "goods_name", "文件",
                "weight", "1", "bulk", "0.1", "photo1", photo("goods1")).optString("tid");
        // The empty price makes this a grab of the fixed tprice rather than a quote.
        quote(taxi, city, "");
        OrderDeatilsActivity grab = details("0", city);
        assertEquals("同城极达", text(grab, R.id.tv_zhida));
        assertEquals("抢单人", text(grab, R.id.tv_baojialeibiao));
        // tprice "80" is shown with two spaces after the currency sign, in rl_tongcheng instead of
        // the pay-type row.
        assertEquals("¥  80", text(grab, R.id.tv_order_baochou));
        assertTrue(shown(grab, R.id.rl_tongcheng) && !shown(grab, R.id.rl_pay_type));
        // On a grab order, the row's confirm button reads 去支付 because the reward is paid in full.
        assertEquals("去支付", ((TextView) quoteRow(grab, "13900000003").findViewById(R.id.tv_order_queding)).getText().toString());

        // Offline, the details say so once instead of asking again and again.
        server.stop();
        // The activity is built without details(), because that helper would wait for a
        // description that never loads once the server is stopped.
        Robolectric.buildActivity(OrderDeatilsActivity.class, new Intent(context, OrderDeatilsActivity.class)
                .putExtra("type", "0").putExtra("tid", city)).setup();
        awaitToast("请检查网络连接");
    }

    @Test
    public void aDriverSeesTheQuotesOfAnOpenOrderWithoutConfirmOrReject() {
        // Publishing as the shipper leaves that login active until useLogin switches to the
        // driver.
        String tid = publish(signIn("13800000001"), "2");
        String[] d = truckDriver("13900000001", "李四");
        quote(d, tid, "500");
        useLogin(d);
        View row = quoteRow(details("1", tid), "李四");
        // In the driver layout (type "1") confirm and reject are GONE, not merely INVISIBLE.
        assertEquals(View.GONE, row.findViewById(R.id.tv_order_queding).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_order_jujue).getVisibility());
    }

    // ---- 2. accept and pay

    @Test
    public void payingAQuoteEndsUnpaidAndOnlyAPaidRecordAssignsTheDriverAndClosesTheOtherQuotes() {
        String[] s = signIn("13800000001");
        String[] chosen = truckDriver("13900000001", "李四");
        String[] other = truckDriver("13900000002", "王五");
        String tid = publish(s, "2");
        quote(chosen, tid, "500");
        quote(other, tid, "450");
        // Built before any acceptance, this screen keeps showing both quotes and is used at the
        // end as the stale one.
        OrderDeatilsActivity stale = details("0", tid);
        OrderDeatilsActivity a = details("0", tid);

        click(quoteRow(a, "李四").findViewById(R.id.tv_order_queding));
        Dialog pay = payDialog(a);
        assertEquals("信息费", ((TextView) pay.findViewById(R.id.tv_title)).getText().toString());
        // The dialog title and price are read from fixed view ids; for this 500 quote the test
        // expects ¥ 30.
        assertEquals("¥ 30", ((TextView) pay.findViewById(R.id.tv_order_price)).getText().toString());
        click(pay.findViewById(R.id.tv_zhifu));
        // Paying with no method chosen only raises a toast; no payment is created.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // WeChat: set_help gives the PayReq data; no WeChat app takes it
        click(pay.findViewById(R.id.check_box_wechat));
        click(pay.findViewById(R.id.tv_zhifu));
        // The WeChat choice goes through set_help, which records an unpaid payment; that record
        // appearing shows the request reached the server, though no WeChat app answers.
        await(() -> server.latestUnpaidPayment(s[0]) != null);
        String payment = server.latestUnpaidPayment(s[0]);
        // Alipay: PayTask finds no wallet and the payment ends unpaid
        click(quoteRow(a, "李四").findViewById(R.id.tv_order_queding));
        // payDialog is looked up again after each click because the quote row click opened a new
        // dialog instance.
        click(payDialog(a).findViewById(R.id.check_box_alipay));
        click(payDialog(a).findViewById(R.id.tv_zhifu));
        awaitToast("支付失败");
        ShadowToast.reset();
        // The error reply arrives after the Alipay toast was cleared, so the assertion below can
        // only match the toast this reply raises.
        wechatResult(BaseResp.ErrCode.ERR_COMM);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Neither failed attempt settles anything: the same record is still the latest unpaid one,
        // tsig stays "0" and both quotes remain.
        assertEquals(payment, server.latestUnpaidPayment(s[0]));
        assertEquals("0", info(tid).optJSONObject("msg").optString("tsig"));
        assertEquals(2, info(tid).optJSONArray("help").length());

        // only test code marks it paid; WeChat's success then makes the screen reload
        assertTrue(server.markPaid(payment));
        wechatResult(BaseResp.ErrCode.ERR_OK);
        // Advances the main looper two seconds so work posted with a delay up to that long runs
        // before the reload is awaited.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        await(() -> shown(a, R.id.rl_user));
        assertEquals("李四", text(a, R.id.tv_order_details_name));
        // Once assigned, the accepted price of 500 appears in the carrier block with two spaces
        // after the sign.
        assertEquals("¥  500", text(a, R.id.tv_order_money));
        assertEquals("确认取货", text(a, R.id.tv_order));
        // With a carrier assigned the quote list and title menu disappear and the return button
        // appears.
        assertTrue(!shown(a, R.id.rv_order_baojia) && shown(a, R.id.tv_quxiao) && !shown(a, R.id.iv_tb_right));
        JSONArray help = info(tid).optJSONArray("help");
        assertEquals(1, help.length());
        // Only the paid quote remains in help; the other driver's offer is gone from their
        // my_offer list as well.
        assertEquals(chosen[0], help.optJSONObject(0).optString("userid"));
        assertEquals(0, api("service/my_offer", "userid", other[0], "token", other[1]).optJSONArray("msg").length());

        // a screen still showing the quotes: accepting another one is refused
        click(quoteRow(stale, "王五").findViewById(R.id.tv_order_queding));
        click(payDialog(stale).findViewById(R.id.check_box_alipay));
        click(payDialog(stale).findViewById(R.id.tv_zhifu));
        // The refusal raises a toast and makes this screen reload, after which it shows the chosen
        // driver.
        awaitToast("您已经确认合作");
        await(() -> shown(stale, R.id.rl_user));
        assertEquals("李四", text(stale, R.id.tv_order_details_name));
        // No unpaid payment is left for the shipper, so the refused acceptance created no payment.
        assertNull(server.latestUnpaidPayment(s[0]));
    }

    @Test
    public void aPayDialogShowingWhenTheScreenIsRecreatedClosesInsteadOfCrashing() {
        String[] s = signIn("13800000001");
        String tid = publish(s, "2");
        quote(truckDriver("13900000001", "李四"), tid, "500");
        Intent intent = new Intent(context, OrderDeatilsActivity.class).putExtra("type", "0").putExtra("tid", tid);
        // The controller is kept, instead of using details(), so the same screen can be recreated
        // below.
        ActivityController<OrderDeatilsActivity> screen = Robolectric.buildActivity(OrderDeatilsActivity.class, intent).setup();
        await(() -> text(screen.get(), R.id.tv_order_describe).length() > 0);
        click(quoteRow(screen.get(), "李四").findViewById(R.id.tv_order_queding));
        assertTrue(payDialog(screen.get()).isShowing());
        // Recreation destroys and rebuilds the activity, the way a configuration change does.
        screen.recreate();
        idle();
        // After recreation the fragment manager holds no pay dialog, so it was dismissed rather
        // than restored.
        assertNull(payDialog(screen.get()));
    }

    // ---- 3. refuse a quote, cancel an order

    @Test
    public void refusingAQuoteNeedsAReasonAndCancellingAnUntakenOrderClosesItOnce() {
        String[] s = signIn("13800000001");
        String[] kept = truckDriver("13900000001", "李四");
        String[] refused = truckDriver("13900000002", "王五");
        // Pay type "1" is used here; refusal and cancellation do not depend on it.
        String tid = publish(s, "1");
        quote(kept, tid, "500");
        quote(refused, tid, "450");
        // Built first and left untouched, this screen is used after the order is cancelled through
        // the other one.
        OrderDeatilsActivity stale = details("0", tid);
        OrderDeatilsActivity a = details("0", tid);

        click(quoteRow(a, "王五").findViewById(R.id.tv_order_jujue));
        BaojiaDailog reason = (BaojiaDailog) ShadowDialog.getLatestDialog();
        // The refusal reason uses the shared BaojiaDailog, recognised here by its hint.
        assertEquals("请输入拒绝理由", reason.getEtBaojia().getHint().toString());
        click(reason.findViewById(R.id.tv_queding));
        // An empty reason is rejected locally with a toast and the dialog stays open.
        assertEquals("请输入您的拒绝理由", ShadowToast.getTextOfLatestToast());
        reason.getEtBaojia().setText("价格太高");
        click(reason.findViewById(R.id.tv_queding));
        awaitToast("拒绝成功");
        // After the refusal succeeds the list reloads with only the kept quote, and the dialog
        // closes.
        await(() -> rows(a, R.id.rv_order_baojia) == 1);
        assertFalse(reason.isShowing());
        // The refused driver gets a push notice with typetpl "4" that carries the reason text.
        JSONObject told = api("public/get_jpush", "userid", refused[0], "token", refused[1]).optJSONArray("msg").optJSONObject(0);
        assertEquals("4", told.optString("typetpl"));
        assertTrue(told.optString("msg").contains("价格太高"));
        assertEquals(0, api("service/my_offer", "userid", refused[0], "token", refused[1]).optJSONArray("msg").length());

        // A login that has expired elsewhere cancels nothing and the screen stays.
        PreferencesUtil.putString(context, PreferencesUtil.KEY_TOKEN, "expired");
        cancelFromMenu(a);
        awaitToast("取消失败");
        assertFalse(a.isFinishing());
        // The real token is restored before the next cancel succeeds, so both outcomes come from
        // the same screen.
        PreferencesUtil.putString(context, PreferencesUtil.KEY_TOKEN, s[1]);
        cancelFromMenu(a);
        awaitToast("取消成功");
        assertTrue(a.isFinishing());
        // A cancelled order no longer appears in the public transit list.
        assertFalse(api("service/transit_list").optJSONArray("msg").toString().contains("\"tid\":\"" + tid + "\""));
        // The driver whose quote was still open is told the shipper cancelled.
        assertEquals("货主已取消订单", api("public/get_jpush", "userid", kept[0], "token", kept[1])
                .optJSONArray("msg").optJSONObject(0).optString("msg"));

        // Cancelling again from the stale screen gets a distinct already-cancelled message and
        // that screen finishes too.
        cancelFromMenu(stale);
        awaitToast("订单已取消");
        assertTrue(stale.isFinishing());
        Intent again = new Intent(context, OrderDeatilsActivity.class).putExtra("type", "0").putExtra("tid", tid);
        OrderDeatilsActivity reopened = Robolectric.buildActivity(OrderDeatilsActivity.class, again).setup().get();
        // Opening a cancelled order shows a third message and closes at once, so details() cannot
        // be used because it waits for content.
        awaitToast("该订单已取消");
        assertTrue(reopened.isFinishing());
    }

    /** The title bar's menu → 取消发单 → the confirmation's 确定. */
    static void cancelFromMenu(OrderDeatilsActivity a) {
        // The menu button is shown only while the order is unassigned, so this fails fast once a
        // carrier is set.
        assertTrue(shown(a, R.id.iv_tb_right));
        click(a.findViewById(R.id.iv_tb_right));
        // The popup is fetched from the application shadow because it is not a dialog and
        // ShadowDialog does not track it.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ListView items = (ListView) menu.getContentView();
        assertEquals("取消发单", ((ActionItem) items.getAdapter().getItem(0)).mTitle);
        // Clicking the first item is what opens the confirmation; no view is passed because the
        // handler is only given the position.
        items.performItemClick(null, 0, 0);
        // The confirmation reuses the tv_baojia id for its question.
        assertEquals("确定取消发单？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_baojia));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_queding));
    }

    // ---- 4. return

    @Test
    public void theShipperReturnsAnOrderUnderWayWithAReasonAndTheDriverSeesIt() {
        String[] s = signIn("13800000001");
        String[] d = truckDriver("13900000001", "李四");
        String tid = publish(s, "1"), hid = quote(d, tid, "500");
        // Pay type "1" and affirm flag "1" from both sides put the order under way with pickup
        // confirmed.
        acceptAndPay(s, hid);
        affirm(d, false, "1", hid);
        affirm(s, true, "1", tid);
        OrderDeatilsActivity a = details("0", tid);

        click(a.findViewById(R.id.tv_quxiao));
        Intent next = nextScreen(a);
        assertEquals(CancenlReasonActivity.class.getName(), next.getComponent().getClassName());
        // Type "0" marks a shipper's return, keyed by the order's tid.
        assertEquals("0", next.getStringExtra("type"));
        assertEquals(tid, next.getStringExtra("tid"));
        CancenlReasonActivity reason = Robolectric.buildActivity(CancenlReasonActivity.class, next).setup().get();
        click(reason.findViewById(R.id.tv_cancel_order));
        assertEquals("请输入退单原因", ShadowToast.getTextOfLatestToast());
        ((EditText) reason.findViewById(R.id.et_reason)).setText("货物损坏");
        click(reason.findViewById(R.id.tv_cancel_order));
        awaitToast("申请成功");
        assertTrue(reason.isFinishing());
        // The reason screen sets RESULT_OK before finishing, and the test hands that result back
        // to the details screen below.
        assertEquals(Activity.RESULT_OK, shadowOf(reason).getResultCode());
        // Without feeding the result back, the details screen is never told to reload and would
        // keep its buttons.
        shadowOf(a).receiveResult(next, Activity.RESULT_OK, null);
        await(() -> shown(a, R.id.rl_textview));
        assertEquals("退单申请已提交，请等待处理", text(a, R.id.tv_tuidan));
        // While a return is pending the confirm button row is hidden for both sides.
        assertFalse(shown(a, R.id.ll_queding));
        assertEquals("货物损坏", info(tid).optJSONObject("msg").optString("return_intro"));

        useLogin(d);
        OrderDeatilsActivity driver = details("1", tid);
        assertTrue(shown(driver, R.id.rl_textview) && !shown(driver, R.id.ll_queding));
        // The server decides the return; the driver's screen, opened again, shows the approved
        // wording.
        server.reviewReturn(tid, true);
        OrderDeatilsActivity decided = details("1", tid);
        assertEquals("退单申请成功，如有退款请至我的钱包中查看", text(decided, R.id.tv_tuidan));
    }

    @Test
    public void theDriverReturnsWithAReasonOrAtOnceBeforePickupAndStaleConfirmationsAreRefused() {
        String[] s = signIn("13800000001");
        String[] d = truckDriver("13900000001", "李四");
        String underWay = publish(s, "1"), hid = quote(d, underWay, "500");
        acceptAndPay(s, hid);
        affirm(d, false, "1", hid);
        affirm(s, true, "1", underWay);
        // This shipper screen is built before the driver's return and is driven again later as the
        // stale one.
        OrderDeatilsActivity shipper = details("0", underWay);
        assertEquals("确认送达", text(shipper, R.id.tv_order));

        useLogin(d);
        OrderDeatilsActivity driver = details("1", underWay);
        click(driver.findViewById(R.id.tv_quxiao));
        Intent next = nextScreen(driver);
        assertEquals("1", next.getStringExtra("type"));
        // For the driver the extra named "tid" carries the quote's hid, not the order's tid.
        assertEquals(hid, next.getStringExtra("tid"));
        CancenlReasonActivity reason = Robolectric.buildActivity(CancenlReasonActivity.class, next).setup().get();
        ((EditText) reason.findViewById(R.id.et_reason)).setText("车辆故障");
        click(reason.findViewById(R.id.tv_cancel_order));
        awaitToast("申请成功");
        // A driver's return is flagged on the driver's help entry as are_return "1", not on the
        // order.
        assertEquals("1", info(underWay).optJSONArray("help").optJSONObject(0).optString("are_return"));

        // the shipper's screen still offers 确认送达: the server refuses it and the screen shows the return
        useLogin(s);
        // Clearing toasts first means the awaited failure can only come from this confirmation.
        ShadowToast.reset();
        click(shipper.findViewById(R.id.tv_order));
        // The stale button still reads 确认送达; the server refuses it because a return is pending,
        // and the screen then reloads to show it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_queding));
        awaitToast("确定失败");
        await(() -> shown(shipper, R.id.rl_textview));
        // A rejected driver return shows the failure wording on the shipper's freshly opened
        // screen.
        server.reviewDriverReturn(hid, false);
        assertEquals("退单申请失败，如有异议请联系客服解决", text(details("0", underWay), R.id.tv_tuidan));

        // before pickup 退单 asks only for a confirmation
        String justPaid = publish(s, "1"), hid2 = quote(d, justPaid, "400");
        // Paid but not picked up: here the return button asks with a plain AlertDialog and sends
        // the return without a reason screen.
        acceptAndPay(s, hid2);
        useLogin(d);
        OrderDeatilsActivity second = details("1", justPaid);
        click(second.findViewById(R.id.tv_quxiao));
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退单？", shadowOf(sure).getMessage().toString());
        click(sure.getButton(AlertDialog.BUTTON_POSITIVE));
        awaitToast("申请成功");
        await(() -> shown(second, R.id.rl_textview));
        // No reason screen is started on this path.
        assertNull(nextScreen(second));
    }

    // ---- 5. pickup and delivery

    @Test
    public void bothSidesConfirmPickupThenDeliveryAndTheCompletedOrderPaysTheDriver() {
        String[] s = signIn("13800000001");
        String[] d = truckDriver("13900000001", "李四");
        String tid = publish(s, "1"), hid = quote(d, tid, "500");
        // Pay type "1" holds the 500 on the platform until both sides confirm delivery.
        acceptAndPay(s, hid);

        OrderDeatilsActivity shipper = details("0", tid);
        // The shipper confirms first, so the button then waits for the driver.
        confirm(shipper, "确认取货", "确认取货？");
        await(() -> text(shipper, R.id.tv_order).equals("等待对方确认取货..."));
        ShadowDialog.reset();
        click(shipper.findViewById(R.id.tv_order));
        // Tapping the waiting button opens no dialog; resetting ShadowDialog first makes null
        // prove that.
        assertNull(ShadowDialog.getLatestDialog());

        useLogin(d);
        OrderDeatilsActivity driver = details("1", tid);
        // The shipper never set a username, so the carrier block on the driver's side shows the
        // mobile number, with one published order.
        assertEquals("13800000001", text(driver, R.id.tv_order_details_name));
        assertEquals("发单1次", text(driver, R.id.tv_order_details_fadan));
        // The driver's label says the other side has already confirmed pickup.
        confirm(driver, "确认取货（对方已确认）", "确认取货？");
        await(() -> text(driver, R.id.tv_order).equals("确认送达"));
        // Once both confirmations are in, the pickup time row appears and holds a time.
        assertTrue(shown(driver, R.id.rl_quhuo_time) && text(driver, R.id.tv_order_qu_time).length() > 0);
        confirm(driver, "确认送达", "确认送达？");
        await(() -> text(driver, R.id.tv_order).equals("等待对方确认送达..."));
        // After the driver confirms delivery but before the shipper does, the order's tsig reads
        // "2".
        assertEquals("2", info(tid).optJSONObject("msg").optString("tsig"));

        useLogin(s);
        OrderDeatilsActivity last = details("0", tid);
        confirm(last, "确认送达（对方已确认）", "确认送达？");
        // The shipper's confirmation completes the order and the button turns into rating the
        // carrier; the return button goes away.
        await(() -> text(last, R.id.tv_order).equals("评价接单人"));
        assertTrue(shown(last, R.id.rl_songda_time) && !shown(last, R.id.tv_quxiao));
        assertTrue(text(last, R.id.tv_order_song_time).length() > 0);

        // Both sides' tab 2 lists now include the order.
        assertTrue(api("service/goods_transit", "userid", s[0], "token", s[1], "tab", "2").optJSONArray("msg").toString().contains(tid));
        assertTrue(api("service/driver_transit", "userid", d[0], "token", d[1], "tab", "2").optJSONArray("msg").toString().contains(tid));
        // Completion credits the driver the full 500 quote, and the first wallet entry has state
        // "3".
        assertEquals("500.00", api("user/money", "userid", d[0], "token", d[1]).optString("money"));
        JSONObject credit = api("user/moneymingxi", "userid", d[0], "token", d[1]).optJSONArray("msg").optJSONObject(0);
        assertEquals("3", credit.optString("state"));
        // The carrier's order count now includes this completed order.
        assertEquals("接单1次", text(last, R.id.tv_order_details_jiedan));
        useLogin(d);
        // The driver has no further action once the order is complete.
        assertFalse(shown(details("1", tid), R.id.ll_queding));
    }

    /** The big button shows this text; tapping it asks this question, and 确定 sends it. */
    static void confirm(OrderDeatilsActivity a, String button, String question) {
        // Checking the label first fails with a clear message when the screen is in an unexpected
        // state.
        assertEquals(button, text(a, R.id.tv_order));
        click(a.findViewById(R.id.tv_order));
        // Confirmations use QuXiaoFaDan, whose question text is read through getTvBaojia.
        QuXiaoFaDan dialog = (QuXiaoFaDan) ShadowDialog.getLatestDialog();
        assertEquals(question, dialog.getTvBaojia().getText().toString());
        click(dialog.findViewById(R.id.tv_queding));
        awaitToast("确定成功");
        // The toast is cleared so the next call's awaitToast cannot match this success.
        ShadowToast.reset();
    }

    // ---- 6. evaluation

    @Test
    public void theShipperRatesTheCarrierOnceAndTheRatingReachesTheDriver() {
        String[] s = signIn("13800000001");
        String[] d = truckDriver("13900000001", "李四");
        String tid = publish(s, "2"), hid = quote(d, tid, "300");
        acceptAndPay(s, hid);
        affirm(d, false, "1", hid);
        affirm(s, true, "1", tid);
        affirm(d, false, "2", hid);
        affirm(s, true, "2", tid);
        OrderDeatilsActivity a = details("0", tid);
        // Before rating, the carrier's bar shows zero for a driver with no ratings.
        assertEquals(0f, ((RatingBar) a.findViewById(R.id.rb_pingjia)).getRating(), 0f);

        click(a.findViewById(R.id.tv_order));
        PinglunDailog rate = (PinglunDailog) ShadowDialog.getLatestDialog();
        // Chosen stars: speed 3, state 2, manner 4; the server stores each separately, as read
        // back below.
        click(rate.findViewById(R.id.iv_songhuo3));
        click(rate.findViewById(R.id.iv_zhangkuang2));
        click(rate.findViewById(R.id.iv_taidu4));
        click(rate.findViewById(R.id.tv_queding));
        // Submitting without text is rejected locally and nothing is sent.
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        rate.getEtPinglun().setText("司机很准时");
        online(false);
        click(rate.findViewById(R.id.tv_queding));
        // Offline, the send fails with a toast and the dialog stays open so the entry is kept.
        awaitToast("请检查网络连接");
        assertTrue(rate.isShowing());
        online(true);
        click(rate.findViewById(R.id.tv_queding));
        awaitToast("评论成功");
        // After success the action row disappears and the dialog closes.
        await(() -> !shown(a, R.id.ll_queding));
        assertFalse(rate.isShowing());
        // The bar shows 3, which both the speed star and the mean of 3, 2 and 4 give, so this case
        // does not tell them apart.
        assertEquals(3f, ((RatingBar) a.findViewById(R.id.rb_pingjia)).getRating(), 0f);

        JSONObject got = api("user/getpingjia", "userid", d[0], "token", d[1]).optJSONArray("msg").optJSONObject(0);
        assertEquals("司机很准时", got.optString("appraise"));
        assertEquals("3", got.optString("speed_star"));
        assertEquals("2", got.optString("state_star"));
        assertEquals("4", got.optString("manner_star"));
        // A second evaluation of the same quote returns status 0.
        assertEquals(0, api("service/evaluate", "userid", s[0], "token", s[1], "hid", hid, "appraise", "again").optInt("status"));
        // 货到付款: the platform keeps the fee, the driver is paid in cash
        assertEquals("0.00", api("user/money", "userid", d[0], "token", d[1]).optString("money"));
    }

    // ---- 7. tracking

    @Test
    public void trackingShowsTheAssignedDriversLastPositionFromTheDetailsAndFromSearch() {
        String[] s = signIn("13800000001");
        String[] d = truckDriver("13900000001", "李四");
        String tid = publish(s, "1");
        acceptAndPay(s, quote(d, tid, "500"));
        // The server assigns order_num; it is read here to check the details screen and to search
        // with later.
        String orderNum = info(tid).optJSONObject("msg").optString("order_num");
        OrderDeatilsActivity a = details("0", tid);
        assertEquals(orderNum, text(a, R.id.tv_order_num));

        click(a.findViewById(R.id.rl_order_location));
        // Before the driver reports any position, tapping location raises a toast instead of
        // opening the map.
        awaitToast("暂无位置信息");
        api("coor/coordinate", "userid", d[0], "token", d[1], "latitude", "39.5", "longitude", "116.8");
        click(a.findViewById(R.id.rl_order_location));
        // awaitScreen is used because the map only opens after a position has been fetched.
        Intent where = awaitScreen(a);
        assertEquals(LocationActivity.class.getName(), where.getComponent().getClassName());
        assertEquals("39.5,116.8", where.getStringExtra("location"));
        // Opened from the details the map gets type "4"; opened from search it gets type "0".
        assertEquals("4", where.getStringExtra("type"));
        LocationActivity map = Robolectric.buildActivity(LocationActivity.class, where).setup().get();
        // The map screen shows latitude then longitude with fixed spacing between them.
        assertEquals("纬度 39.5    经度 116.8", text(map, R.id.tv_location_coordinate));

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        click(search.findViewById(R.id.tv_search));
        // An empty search is rejected locally with a toast.
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("20000101000000999");
        click(search.findViewById(R.id.tv_search));
        // An order number no order has gives a not-found toast and opens nothing.
        awaitToast("未查询到此订单");
        ((EditText) search.findViewById(R.id.et_search)).setText(orderNum);
        click(search.findViewById(R.id.tv_search));
        Intent found = awaitScreen(search);
        // Searching by the real order number opens the map at the driver's last reported position.
        assertEquals("39.5,116.8", found.getStringExtra("location"));
        assertEquals("0", found.getStringExtra("type"));
    }

    // ---- 8. public profile

    @Test
    public void aPublicProfileShowsAnotherUsersNameCountsRatingAndEvaluations() {
        // Signing in as another user shows that the profile loads by the userid extra, not the
        // login.
        signIn("13800000001");
        String[] d = truckDriver("13900000001", "李四");
        // The driver's only history is one order carried for a different shipper, rated 4 with
        // this text.
        ratedOrder(register("13800000002", "secret1"), d, 4, "准时送达");
        Intent intent = new Intent(context, PersonalDetailActivity.class).putExtra("userid", d[0]);
        PersonalDetailActivity p = Robolectric.buildActivity(PersonalDetailActivity.class, intent).setup().get();
        // The profile fills asynchronously; the evaluation view appearing means the load has
        // finished.
        await(() -> p.findViewById(R.id.tv_details) != null);
        assertEquals("李四", text(p, R.id.tv_name));
        // Counts are published, defaulted and carried orders: a driver who never published shows
        // 发单0次 and 违约0次.
        assertEquals("发单0次", text(p, R.id.tv_tab1));
        assertEquals("违约0次", text(p, R.id.tv_tab2));
        assertEquals("接单1次", text(p, R.id.tv_tab3));
        assertEquals(4f, ((RatingBar) p.findViewById(R.id.rb_pingjia)).getRating(), 0f);
        assertEquals("货车司机", text(p, R.id.tv_auth_type));
        assertEquals("准时送达", text(p, R.id.tv_details));
        // The evaluation's from and to come from that order's begin_city and end_city.
        assertEquals("北京市", text(p, R.id.tv_from));
        assertEquals("天津市", text(p, R.id.tv_to));
    }
}
