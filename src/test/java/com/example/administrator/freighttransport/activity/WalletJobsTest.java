/*
 * Robolectric tests that drive the wallet, deposit, wallet details, withdrawal, deposit refund and
 * ratings screens against the test server provided by ServerTest. Each test first builds its state
 * directly through api calls: it registers users, verifies a carrier, pays the deposit, and posts,
 * grabs, pays and completes orders. It then calls useLogin so the app runs as one user. Later
 * screens are built from the intent the previous screen started, checked by next(). Screen text
 * and toasts are checked after await or awaitToast, and server records are read back through
 * user(). server.stop() makes later requests fail as if offline.
 */
package com.example.administrator.freighttransport.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.ServerTest;
import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.app.Login;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet (balance, deposit, details, withdrawals, deposit refund) and the ratings screens.
 */
public class WalletJobsTest extends ServerTest {

    // ---- setup through the server

    /** A user verified as a private carrier (geren, cate_flag 8): grabs same-city orders once the deposit is paid. */
    private String[] carrier(String mobile) {
        // register returns {userid, token}; the share log call and the geren verification both
        // reuse that pair, and the same array is returned so callers can keep signing requests
        // with it.
        String[] u = register(mobile, "secret1");
        api("public/share_log", "userid", u[0], "token", u[1], "sig", "1");
        api("user/passgeren", "userid", u[0], "token", u[1], "name", "王师傅", "idcard", "110101199001011234", "photo1", photo("hand"));
        return u;
    }

    private void payDeposit(String[] u) {
        // The deposit request only opens a payment; markPaid then settles the newest unpaid
        // payment of this user, so no other payment of the user may be opened between these two
        // calls.
        api("service/payDeposit", "userid", u[0], "token", u[1], "sig", "1");
        server.markPaid(server.latestUnpaidPayment(u[0]));
    }

    /** A same-city order of the shipper, grabbed by the driver and paid: {tid, hid, order_num}. */
    private String[] assignedOrder(String[] shipper, String[] driver, String price) {
        // Both ends lie in the same city, which makes this a same-city order (order_type 1) that a
        // verified private carrier with a paid deposit can grab; tprice becomes the amount later
        // credited to the driver.
        JSONObject sent = api("service/sending_order", "userid", shipper[0], "token", shipper[1], "order_type", "1", "tprice", price,
                "begin_city", "杭州市", "begin_region", "西湖区", "end_city", "杭州市", "end_region", "滨江区",
                "receiver", "李四 13900000000", "goods_name", "家具", "weight", "1", "bulk", "2", "photo1", photo("goods"));
        String tid = sent.optString("tid");
        // The driver's grab returns the hid that the shipper's confirmation and the driver's later
        // steps refer to, while the shipper keeps using the tid.
        String hid = api("service/receiv_order", "userid", driver[0], "token", driver[1], "tid", tid).optString("hid");
        // Confirming the helper opens a payment for the shipper, which is settled on the next line
        // so the order counts as paid.
        api("service/set_help", "userid", shipper[0], "token", shipper[1], "hid", hid, "sig", "1");
        server.markPaid(server.latestUnpaidPayment(shipper[0]));
        return new String[]{tid, hid, sent.optString("order_num")};
    }

    /** An order carried to the end, both sides confirming pickup and delivery: {tid, hid, order_num}. */
    private String[] completedOrder(String[] shipper, String[] driver, String price) {
        String[] o = assignedOrder(shipper, driver, price);
        // Flag 1 is confirmed by both sides before flag 2, so pickup is settled before delivery;
        // the shipper signs with judge 2 and the tid, the driver with judge 1 and the hid.
        for (String flag : new String[]{"1", "2"}) {
            api("service/affirm_type", "userid", shipper[0], "token", shipper[1], "tid", o[0], "judge", "2", "flag", flag);
            api("service/affirm_type", "userid", driver[0], "token", driver[1], "hid", o[1], "judge", "1", "flag", flag);
        }
        return o;
    }

    private JSONObject user(String[] u, String path) {
        return api(path, "userid", u[0], "token", u[1]);
    }

    // ---- screens

    /** Opens the wallet as the user does: the 我的 tab (which loads the profile and the deposit state), then 钱包. */
    private MyWalletActivity openWallet() {
        // Index 3 selects the 我的 tab, whose load fills the profile and deposit state that the
        // wallet screen reads.
        Intent tab = new Intent(context, MainTabActivity.class).putExtra("index", 3);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, tab).setup().get();
        TextView jiedan = main.findViewById(R.id.tv_me_jiedan);
        // Waiting for the 接单 label means the profile has arrived; clicking 钱包 before that would
        // open the wallet on unloaded data.
        await(() -> jiedan.getText().toString().startsWith("接单"));
        main.findViewById(R.id.tv_qianbao).performClick();
        // The wallet is built from the intent the tab actually started, so the extras are the ones
        // the app passes.
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, next(main, MyWalletActivity.class)).setup().get();
        // The balance starts with ¥ only once the wallet's own request has answered, so callers
        // can read both balance fields right away.
        await(() -> text(wallet, R.id.tv_money).startsWith("¥"));
        return wallet;
    }

    /** The next screen the activity started, which must be of this class. */
    private static Intent next(Activity from, Class<? extends Activity> screen) {
        // Asserting the component class makes a test fail at the wrong screen instead of later
        // with an unrelated error.
        Intent next = nextScreen(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Adds a withdrawal account through 选择提现方式 → 添加 as the user does (with a pause between the two screens). */
    private void addAccount(Activity from, int kind, String name, String card) {
        // The caller pauses its own controller before this and resumes it afterwards, so the
        // account shows on return.
        from.findViewById(R.id.rl_zhanghu).performClick();
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class, next(from, ChooseActivity.class)).setup().get();
        choose.findViewById(kind).performClick();
        AddActivity add = Robolectric.buildActivity(AddActivity.class, next(choose, AddActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_cardnum)).setText(card);
        // Per the helper's doc this pause separates the two screens, so the confirm tap on
        // AddActivity is not dropped as a repeat of the tap on ChooseActivity.
        pause();
        add.findViewById(R.id.tv_queding).performClick();
        // AddActivity finishes only after the server has answered, so the toast and the closed
        // ChooseActivity are checked after that answer.
        await(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(choose.isFinishing());
    }

    /** What row i of the list shows: a row view bound by the list's adapter. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int i) {
        // A fresh holder is created and bound for position i, so this works whether or not the
        // list has laid out any children; each call returns a new view, and clicks on it reach
        // that view's listeners.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** A click after the main looper has idled (ButterKnife drops a second click until then). */
    private static void click(View v) {
        // Waiting on a condition that already holds still lets the main looper run its queued
        // work, which per the doc is what re-enables clicks.
        await(() -> true);
        v.performClick();
    }

    // ---- 1. wallet

    @Test
    public void walletShowsTheCreditedBalanceThePaidDepositAndRefusesTheRefundWhileAJobRuns() {
        // The completed 50 order credits the driver's balance, and the assigned 30 order stays in
        // progress; that running job is what blocks the refund.
        String[] shipper = signIn("13800000001");
        String[] driver = carrier("13800000002");
        payDeposit(driver);
        completedOrder(shipper, driver, "50");
        assignedOrder(shipper, driver, "30");
        useLogin(driver);

        MyWalletActivity wallet = openWallet();
        // The balance has two decimals while the deposit shows one ("¥ 300.0"), so the two fields
        // are formatted differently.
        assertEquals("¥ 50.00", text(wallet, R.id.tv_money));
        assertEquals("¥ 300.0", text(wallet, R.id.tv_money_yajin));
        assertEquals("退押金", text(wallet, R.id.tv_yajin_action));
        wallet.findViewById(R.id.tv_yajin_action).performClick();
        assertEquals("有正在进行中的司机订单，暂时不能退押金", ShadowToast.getTextOfLatestToast());
        // The refusal is a toast only: no refund screen is started.
        assertNull(nextScreen(wallet));
    }

    // ---- 2. paying the deposit

    @Test
    public void payingTheDepositWithAlipayEndsUnpaidUntilThePaymentIsMarkedPaid() {
        String[] driver = carrier("13800000002");
        useLogin(driver);
        MyWalletActivity wallet = openWallet();
        // A carrier without a deposit sees 未缴纳 and an action to pay instead of to refund.
        assertEquals("未缴纳", text(wallet, R.id.tv_money_yajin));
        assertEquals("缴纳押金", text(wallet, R.id.tv_yajin_action));

        wallet.findViewById(R.id.tv_yajin_action).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the fixed 300 deposit, the same amount the paid wallet later shows.
        assertEquals("去支付    ¥300", ((TextView) dialog.findViewById(R.id.tv_zhifu)).getText().toString());
        dialog.findViewById(R.id.ll_zhifubao).performClick();
        // click() is used for the pay button because it follows the method tap, which would
        // otherwise drop it.
        click(dialog.findViewById(R.id.tv_zhifu));
        // No Alipay app here: the SDK's PayTask.payV2 (on the screen's own thread) gives up with 4000 after a few seconds.
        awaitToast("支付失败");
        assertFalse(dialog.isShowing());
        // The failed Alipay attempt still left an open payment on the server, and the profile
        // deposit stays 0.00 until it is paid.
        String payment = server.latestUnpaidPayment(driver[0]);
        assertNotNull(payment);
        assertEquals("0.00", user(driver, "user/myself").optJSONObject("msg").optString("deposit"));

        // markPaid returns true for an open payment; reopening the wallet reloads the profile, so
        // the paid deposit shows only in a fresh screen.
        assertTrue(server.markPaid(payment));
        wallet = openWallet();
        assertEquals("¥ 300.0", text(wallet, R.id.tv_money_yajin));
        assertEquals("退押金", text(wallet, R.id.tv_yajin_action));
    }

    @Test
    public void depositDialogNeedsAMethodWechatLeavesThePaymentOpenAndAPaidDepositIsNotPaidTwice() {
        String[] driver = carrier("13800000002");
        useLogin(driver);
        MyWalletActivity wallet = openWallet();
        wallet.findViewById(R.id.tv_yajin_action).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Paying with no method checked is refused locally, before any request.
        dialog.findViewById(R.id.tv_zhifu).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // WeChat: the payment package goes to the WeChat SDK, which finds no WeChat app; the payment stays open.
        dialog.findViewById(R.id.ll_weixin).performClick();
        assertTrue(((CheckBox) dialog.findViewById(R.id.check_box_wechat)).isChecked());
        click(dialog.findViewById(R.id.tv_zhifu));
        await(() -> !dialog.isShowing());
        // Unlike Alipay, the WeChat path gets no failure toast; the dialog closes and the payment
        // stays open on the server.
        String payment = server.latestUnpaidPayment(driver[0]);
        assertNotNull(payment);

        // Paid meanwhile (only the test marks it): the screen still offers to pay, and the server refuses a second deposit.
        server.markPaid(payment);
        // The old wallet still shows 缴纳押金 because it has not reloaded, so tapping it reaches the
        // server, which refuses a second deposit.
        wallet.findViewById(R.id.tv_yajin_action).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.ll_zhifubao).performClick();
        click(again.findViewById(R.id.tv_zhifu));
        awaitToast("您已经确认合作");
        assertFalse(again.isShowing());
        // After the refusal no unpaid payment is left, so the second attempt opened none.
        assertNull(server.latestUnpaidPayment(driver[0]));
    }

    // ---- 3. details

    @Test
    public void detailsListCreditsWithdrawalsAndRefundsNewestFirstTenAPage() {
        String[] shipper = signIn("13800000001");
        String[] driver = carrier("13800000002");
        payDeposit(driver);
        completedOrder(shipper, driver, "50");
        // Shared parameters for the money requests; the amount is appended per withdrawal with
        // concat.
        String[] d = {"userid", driver[0], "token", driver[1], "name", "王师傅", "cardnum", "wang@example.com", "sig", "1"};
        api("user/tixian", concat(d, "money", "10"));
        api("user/tixian", concat(d, "money", "5"));
        // The cast passes d as the varargs array itself, not as a single argument.
        api("user/cashDeposit", (Object[]) d);
        // Records come newest first: 0 is the refund, 1 the 5 withdrawal, 2 the 10 withdrawal, so
        // the 10 is approved and the 5 rejected.
        JSONArray records = user(driver, "user/moneymingxi").optJSONArray("msg");
        server.reviewMoneyRecord(records.optJSONObject(2).optString("id"), true);
        server.reviewMoneyRecord(records.optJSONObject(1).optString("id"), false);
        // With these eight withdrawals there are 12 records, newest first: rows 0–7 the eight 1
        // withdrawals (under review), 8 the refund, 9 the rejected 5, 10 the approved 10, 11 the
        // 50 income.
        for (int i = 0; i < 8; i++) {
            api("user/tixian", concat(d, "money", "1"));
        }
        useLogin(driver);

        MyWalletActivity wallet = openWallet();
        wallet.findViewById(R.id.tv_wallet_details).performClick();
        WalletDeatilsActivity details = Robolectric.buildActivity(WalletDeatilsActivity.class,
                next(wallet, WalletDeatilsActivity.class)).setup().get();
        RecyclerView list = details.findViewById(R.id.rv_wallet_details);
        await(() -> list.getAdapter() != null);
        // The first page holds ten rows, so the last two records wait for loading more.
        assertEquals(10, list.getAdapter().getItemCount());
        View w1 = row(list, 0);
        assertEquals("提现", text(w1, R.id.tv_tixian));
        assertEquals("支付宝  |  ", text(w1, R.id.tv_type));
        assertEquals("审核中", text(w1, R.id.tv_money));
        View refund = row(list, 8);
        assertEquals("退款", text(refund, R.id.tv_tixian));
        assertEquals("审核中", text(refund, R.id.tv_money));
        assertEquals("审核失败", text(row(list, 9), R.id.tv_money));

        BGARefreshLayout refresh = details.findViewById(R.id.bga_wallet_details);
        refresh.beginLoadingMore();
        // Loading more appends the second page, bringing the count from 10 to 12.
        await(() -> list.getAdapter().getItemCount() == 12);
        // An approved withdrawal shows its signed amount instead of a review state.
        assertEquals("- ¥10.00", text(row(list, 10), R.id.tv_money));
        View income = row(list, 11);
        assertEquals("收入", text(income, R.id.tv_tixian));
        assertEquals("余额  |  ", text(income, R.id.tv_type));
        assertEquals("+ ¥50.00", text(income, R.id.tv_money));

        // Offline, loading more ends with a message and the next try asks for the same page.
        settle(refresh);
        server.stop();
        // num is the page the next load asks for; a failed load must leave it unchanged so a retry
        // asks for the same page.
        int page = ReflectionHelpers.getField(details, "num");
        refresh.beginLoadingMore();
        awaitToast("请检查网络连接");
        settle(refresh);
        assertEquals(page, (int) ReflectionHelpers.getField(details, "num"));
    }

    /**
     * Copies a and appends b; the result is an Object[] so callers can hand it to api as the whole
     * varargs list.
     */
    private static Object[] concat(String[] a, String... b) {
        String[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    // ---- 4. withdrawals

    @Test
    public void withdrawingToAnAddedAlipayAccountLowersTheBalanceAndAddsARecordUnderReview() {
        String[] shipper = signIn("13800000001");
        String[] driver = carrier("13800000002");
        payDeposit(driver);
        completedOrder(shipper, driver, "50");
        useLogin(driver);

        MyWalletActivity wallet = openWallet();
        wallet.findViewById(R.id.tv_withdrawals).performClick();
        ActivityController<WithdrawalsActivity> controller = Robolectric.buildActivity(WithdrawalsActivity.class,
                next(wallet, WithdrawalsActivity.class)).setup();
        WithdrawalsActivity withdraw = controller.get();
        // The wallet passes its balance on, so the withdrawal screen shows 50.00 without its own
        // request.
        assertEquals("50.00", text(withdraw, R.id.tv_yue));
        // With no account yet, the screen offers to add one.
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.tv_tianjia).getVisibility());

        // The withdrawal screen is paused while the account screens are in front and resumed
        // afterwards, like a real return; the name and card checks below rely on that resume.
        controller.pause();
        addAccount(withdraw, R.id.rl_alipay, "王师傅", "wang@example.com");
        controller.resume();
        assertEquals("王师傅", text(withdraw, R.id.tv_zhanghu_name));
        assertEquals("wang@example.com", text(withdraw, R.id.tv_zhanghu_cardnum));

        ((EditText) withdraw.findViewById(R.id.et_withdrawals)).setText("20");
        click(withdraw.findViewById(R.id.tv_withdrawals));
        await(withdraw::isFinishing);
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        // The balance drops from 50.00 to 30.00 as soon as the request is submitted, before any
        // review.
        assertEquals("30.00", user(driver, "user/money").optString("money"));
        JSONObject record = user(driver, "user/moneymingxi").optJSONArray("msg").optJSONObject(0);
        // state and sig 1 mark a withdrawal (the refund test sees 2 for both), and flag 1 goes
        // with a record still under review.
        assertEquals("1", record.optString("state"));
        assertEquals("1", record.optString("sig"));
        assertEquals("1", record.optString("flag"));
        assertEquals("20.00", record.optString("money"));
        assertEquals("wang@example.com", record.optString("cardnum"));
    }

    @Test
    public void withdrawalScreensShowTheirOwnMessages() {
        String[] shipper = signIn("13800000001");
        String[] driver = carrier("13800000002");
        payDeposit(driver);
        completedOrder(shipper, driver, "50");
        useLogin(driver);
        // Built directly with the balance extra the wallet would pass, skipping the wallet screen.
        ActivityController<WithdrawalsActivity> controller = Robolectric.buildActivity(WithdrawalsActivity.class,
                new Intent(context, WithdrawalsActivity.class).putExtra("money", "50.00")).setup();
        WithdrawalsActivity withdraw = controller.get();
        EditText amount = withdraw.findViewById(R.id.et_withdrawals);

        // Checks follow the screen's order: an empty amount, an amount that is only a dot, no
        // account, then an amount over the balance (60 against 50).
        click(withdraw.findViewById(R.id.tv_withdrawals));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText(".");
        click(withdraw.findViewById(R.id.tv_withdrawals));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("20");
        click(withdraw.findViewById(R.id.tv_withdrawals));
        assertEquals("请选择提现账户", ShadowToast.getTextOfLatestToast());
        amount.setText("60");
        click(withdraw.findViewById(R.id.tv_withdrawals));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // 全部 copies the whole balance into the amount field.
        click(withdraw.findViewById(R.id.tv_quanbu));
        assertEquals("50.00", amount.getText().toString());

        // The server refuses an account without a name: the screen says so and stays open.
        controller.pause();
        // click() is needed because the previous tap on this screen was recent.
        click(withdraw.findViewById(R.id.rl_zhanghu));
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class, next(withdraw, ChooseActivity.class)).setup().get();
        choose.findViewById(R.id.rl_bank).performClick();
        AddActivity add = Robolectric.buildActivity(AddActivity.class, next(choose, AddActivity.class)).setup().get();
        // A second tap within a second opens no account screen without its kind.
        shadowOf(Looper.getMainLooper()).idle();
        choose.findViewById(R.id.rl_alipay).performClick();
        assertNull(nextScreen(choose));
        // A bank account labels its number field 卡号, which shows the bank kind reached
        // AddActivity.
        assertEquals("卡号", text(add, R.id.tv_cardnum));
        ((EditText) add.findViewById(R.id.et_cardnum)).setText("6222020000000000");
        pause();
        // The name is left empty, so the server refuses and the screen stays open; the balance is
        // untouched.
        add.findViewById(R.id.tv_queding).performClick();
        awaitToast("添加失败");
        assertFalse(add.isFinishing());
        assertEquals("50.00", user(driver, "user/money").optString("money"));

        // Offline, adding the account ends with a message instead of trying again and again.
        server.stop();
        ((EditText) add.findViewById(R.id.et_name)).setText("王师傅");
        // The pause keeps this tap from being dropped as a repeat of the previous confirm tap.
        pause();
        add.findViewById(R.id.tv_queding).performClick();
        awaitToast("请检查网络连接");
    }

    // ---- 5. refunding the deposit

    @Test
    public void refundingTheDepositToABankCardClearsItAndTheWalletOffersToPayAgain() {
        String[] driver = carrier("13800000002");
        payDeposit(driver);
        useLogin(driver);
        MyWalletActivity wallet = openWallet();
        wallet.findViewById(R.id.tv_yajin_action).performClick();
        // With a paid deposit, the wallet action opens the refund screen instead of the pay
        // dialog.
        Intent intent = next(wallet, CashDepositActvity.class);
        ActivityController<CashDepositActvity> controller = Robolectric.buildActivity(CashDepositActvity.class, intent).setup();
        CashDepositActvity refund = controller.get();

        controller.pause();
        addAccount(refund, R.id.rl_bank, "王五", "6222020000000000");
        controller.resume();
        assertEquals("6222020000000000", text(refund, R.id.tv_zhanghu_cardnum));
        click(refund.findViewById(R.id.tv_back));
        await(refund::isFinishing);
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        // The refund screen reports RESULT_OK to the screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(refund).getResultCode());

        // The deposit is cleared at submission, and the newest record is a 300.00 refund under
        // review.
        assertEquals("0.00", user(driver, "user/myself").optJSONObject("msg").optString("deposit"));
        JSONObject record = user(driver, "user/moneymingxi").optJSONArray("msg").optJSONObject(0);
        assertEquals("2", record.optString("state"));
        assertEquals("2", record.optString("sig"));
        assertEquals("1", record.optString("flag"));
        assertEquals("300.00", record.optString("money"));
        // A freshly opened wallet reads the cleared deposit and offers to pay again.
        assertEquals("未缴纳", text(openWallet(), R.id.tv_money_yajin));
    }

    @Test
    public void depositRefundNeedsAnAccountAndIsRefusedByTheServerWhileAJobRuns() {
        String[] shipper = signIn("13800000001");
        String[] driver = carrier("13800000002");
        payDeposit(driver);
        useLogin(driver);
        // Built without an intent and with no withdrawal account in the login, so the refund stops
        // locally.
        CashDepositActvity refund = Robolectric.buildActivity(CashDepositActvity.class).setup().get();
        click(refund.findViewById(R.id.tv_back));
        assertEquals("请先添加账户", ShadowToast.getTextOfLatestToast());

        // The card is added on the server, and the login fields are set by hand so the screen sees
        // the account without the add screens; flag 2 goes with this bank card's state 2.
        api("user/addcard", "userid", driver[0], "token", driver[1], "name", "王五", "card", "6222020000000000", "state", "2");
        Login login = MyApplication.getLogin();
        login.setWithdrawalsName("王五");
        login.setWithdrawals("6222020000000000");
        login.setFlag("2");
        // A job given to the driver after the wallet was loaded: the server refuses.
        assignedOrder(shipper, driver, "30");
        // A new screen is built so it reads the updated login; the local checks pass, and only the
        // server knows about the new job.
        refund = Robolectric.buildActivity(CashDepositActvity.class).setup().get();
        click(refund.findViewById(R.id.tv_back));
        awaitToast("有进行中的订单，暂不能退押金");
        assertFalse(refund.isFinishing());
        // The refused refund leaves the 300.00 deposit in place.
        assertEquals("300.00", user(driver, "user/myself").optJSONObject("msg").optString("deposit"));
    }

    // ---- 6. my ratings

    @Test
    public void myRatingsListReceivedAndGivenRatingsAndARowOpensTheOrder() {
        // Both users are carriers: on the given order this user ships and rates the other, and on
        // the received order this user carries for the third user and is rated.
        String[] me = carrier("13800000001");
        String[] other = carrier("13800000002");
        String[] third = signIn("13800000003");
        payDeposit(me);
        payDeposit(other);
        String[] given = completedOrder(me, other, "40");
        String[] received = completedOrder(third, me, "60");
        api("service/evaluate", "userid", me[0], "token", me[1], "hid", given[1], "speed_star", "3", "state_star", "3",
                "manner_star", "3", "appraise", "还行");
        api("service/evaluate", "userid", third[0], "token", third[1], "hid", received[1], "speed_star", "4", "state_star", "5",
                "manner_star", "5", "appraise", "准时送达");
        useLogin(me);

        MyPingjiaActivity ratings = Robolectric.buildActivity(MyPingjiaActivity.class).setup().get();
        RecyclerView receivedList = null, givenList = null;
        // The two fragments are told apart by their type argument; type 1 holds the ratings
        // received.
        for (Fragment f : ratings.getSupportFragmentManager().getFragments()) {
            RecyclerView list = f.getView().findViewById(R.id.rv_pingjia);
            if (f.getArguments().getInt("type") == 1) {
                receivedList = list;
            } else {
                givenList = list;
            }
        }
        // Copies into effectively final locals so the wait lambda can read them.
        RecyclerView r = receivedList, g = givenList;
        await(() -> r.getAdapter() != null && g.getAdapter() != null);
        assertEquals(1, r.getAdapter().getItemCount());
        assertEquals(1, g.getAdapter().getItemCount());
        View row = row(r, 0);
        assertEquals("准时送达", text(row, R.id.tv_details));
        // From and to come from the rated order's begin and end city and region.
        assertEquals("杭州市西湖区", text(row, R.id.tv_from));
        assertEquals("杭州市滨江区", text(row, R.id.tv_to));
        assertEquals("还行", text(row(g, 0), R.id.tv_details));

        row.findViewById(R.id.ll_pingjia).performClick();
        Intent open = next(ratings, OrderDeatilsActivity.class);
        assertEquals(received[0], open.getStringExtra("tid"));
        // The received row opens the order as the carrier (type 1), and the given row as the
        // shipper (type 0).
        assertEquals("1", open.getStringExtra("type"));
        OrderDeatilsActivity order = Robolectric.buildActivity(OrderDeatilsActivity.class, open).setup().get();
        // Order details load asynchronously; the order number matches the received order.
        await(() -> received[2].equals(text(order, R.id.tv_order_num)));
        row(g, 0).findViewById(R.id.ll_pingjia).performClick();
        assertEquals("0", next(ratings, OrderDeatilsActivity.class).getStringExtra("type"));
    }

    @Test
    public void myRatingsIgnoreAnswersAfterTheScreenClosesAndShowAFailedLoad() {
        signIn("13800000001");
        // the server answers once the screen is closed
        synchronized (server) {
            // The whole lifecycle runs inside a block held on the server object, so anything the
            // server does under that lock waits until the screen is destroyed.
            Robolectric.buildActivity(MyPingjiaActivity.class).setup().pause().stop().destroy();
        }
        // The held answers now reach a destroyed screen; the test only requires that nothing
        // fails.
        answersArrive();
        server.stop();
        // A second screen opened offline shows the network message instead of an empty list.
        Robolectric.buildActivity(MyPingjiaActivity.class).setup();
        awaitToast("请检查网络连接");
    }
}
