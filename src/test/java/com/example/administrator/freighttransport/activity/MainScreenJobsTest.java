/*
 * Robolectric tests of MainTabActivity: its tabs and the index extra that picks one, the location
 * report, the messages tab MainTab03, JPush broadcasts and the 我的 tab MainTab04. grabbedOrder and
 * completedAndRated build server state through api calls: a shipper and a verified driver, a
 * type-1 order the driver quotes on, and optionally its payment, pickup, delivery and rating. tab
 * finds a page fragment by class, shown checks that it is visible with its label highlighted, and
 * message polls the messages list for a row. Screens a tap starts are checked through the intents
 * that nextScreen, awaitScreen and call read back.
 */
package com.example.administrator.freighttransport.activity;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.media.SoundPool;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.ServerTest;
import com.example.administrator.freighttransport.utils.SoundHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import static com.example.administrator.freighttransport.activity.HomeJobsTest.layout;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen (MainTabActivity): its tabs, the location report, the 信息 tab, JPush and the 我的 tab.
 */
public class MainScreenJobsTest extends ServerTest {

    /**
     * The userid and token pairs register returns, index 0 and index 1.
     */
    private String[] shipper;
    private String[] driver;
    private String tid;
    /**
     * The id receiv_order returns for the driver's quote; set_help, affirm_type and evaluate refer
     * to the driver's side of the order by it.
     */
    private String hid;

    /** A shipper's type-1 order grabbed by a taxi driver, and (when paid) paid for: the driver is assigned. */
    private void grabbedOrder(boolean paid) {
        shipper = register("13800000001", "secret1");
        driver = register("13800000002", "secret1");
        // This verification is what the driver's messages later report as "您的认证已通过".
        api("user/passtaxi", "userid", driver[0], "token", driver[1], "name", "王师傅", "idcard", "110101199001011234",
                "photo1", photo("pic1"), "photo2", photo("pic2"), "photo3", photo("pic3"));
        tid = api("service/sending_order", "userid", shipper[0], "token", shipper[1], "order_type", 1,
                "begin_province", "北京市", "begin_city", "北京市", "begin_region", "东城区", "end_province", "北京市",
                "end_city", "北京市", "end_region", "朝阳区", "receiver", "13900000000", "goods_name", "家具",
                "weight", "200", "bulk", "1.5", "tprice", "80", "photo1", photo("goods")).optString("tid");
        // The driver quotes 80, the same as the order's tprice.
        hid = api("service/receiv_order", "userid", driver[0], "token", driver[1], "tid", tid, "quote", "80").optString("hid");
        if (paid) {
            // sig "1" with the hid picks this driver; the server then holds an unpaid payment,
            // which is marked paid and must succeed.
            api("service/set_help", "userid", shipper[0], "token", shipper[1], "hid", hid, "sig", "1");
            assertTrue(server.markPaid(server.latestUnpaidPayment(shipper[0])));
        }
    }

    /** Carries the paid order through pickup and delivery on both sides, and rates the driver 4 stars. */
    private void completedAndRated() {
        grabbedOrder(true);
        // Flag "1" is confirmed by both sides before flag "2"; the shipper refers to the order by
        // tid with judge "2", the driver by hid with judge "1".
        for (String flag : new String[]{"1", "2"}) {
            api("service/affirm_type", "userid", shipper[0], "token", shipper[1], "judge", "2", "tid", tid, "flag", flag);
            api("service/affirm_type", "userid", driver[0], "token", driver[1], "judge", "1", "hid", hid, "flag", flag);
        }
        // Equal stars of 4 are what the 我的 tab shows later as four full and one empty star.
        assertEquals(1, api("service/evaluate", "userid", shipper[0], "token", shipper[1], "hid", hid,
                "speed_star", "4", "state_star", "4", "manner_star", "4", "appraise", "准时").optInt("status"));
    }

    private MainTabActivity main(int index) {
        // The index extra picks the tab the screen opens on: 0 home, 2 messages and 3 我的 in these
        // tests.
        Intent intent = new Intent(context, MainTabActivity.class).putExtra("index", index);
        return Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
    }

    /**
     * The first fragment of that class, or null when none is added.
     */
    private static <T extends Fragment> T tab(MainTabActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Whether this tab's page is the one shown and its label is highlighted. */
    private static boolean shown(MainTabActivity main, Class<? extends Fragment> type, int label) {
        Fragment page = tab(main, type);
        int color = ((TextView) main.findViewById(label)).getCurrentTextColor();
        // A label counts as highlighted when its text color equals colorPrimary; a missing page
        // gives false.
        return page != null && !page.isHidden() && color == main.getResources().getColor(R.color.colorPrimary);
    }

    /** The clickable row of the messages tab that shows this message, once the tab shows it. */
    private static View message(MainTabActivity main, String text) {
        // The list is laid out again on each poll because rows arrive asynchronously; if several
        // rows match, the last one is kept.
        RecyclerView list = tab(main, MainTab03.class).getView().findViewById(R.id.rv_main_tab03);
        // A one-element array, because the lambda cannot assign a local variable.
        View[] row = new View[1];
        await(() -> {
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text.equals(text(list.getChildAt(i), R.id.tv_main_tab03_name))) {
                    // The click listener sits on ll_msg, not on the row's root view.
                    row[0] = list.getChildAt(i).findViewById(R.id.ll_msg);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The phone call the activity started, if any. */
    private static Intent call(MainTabActivity main) {
        // Drains the queue of started activities up to the first ACTION_CALL; the other intents
        // are consumed on the way.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CALL.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    private static String open(MainTabActivity main, View root, int id) {
        root.findViewById(id).performClick();
        idle();
        // Waits for the started screen and returns its class name.
        return awaitScreen(main).getComponent().getClassName();
    }

    @Test
    public void opensOnHomeSwitchesTabsAndReopensOnTheTabOfItsIndex() {
        signIn("13800000001");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        assertTrue(shown(main, HomeFragment.class, R.id.tv_tab1));
        int[] labels = {R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4, R.id.tv_tab1};
        int[] tabs = {R.id.id_tab2, R.id.id_tab3, R.id.id_tab4, R.id.id_tab1};
        Class<?>[] pages = {MainTab02.class, MainTab03.class, MainTab04.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle();
            assertTrue(shown(main, pages[i].asSubclass(Fragment.class), labels[i]));
            // (i + 3) % 4 is the previously shown tab, e.g. i = 0 gives 3, HomeFragment, which
            // must now be hidden.
            assertTrue(tab(main, pages[(i + 3) % 4].asSubclass(Fragment.class)).isHidden());
        }

        // A new screen opened with index 2 shows the messages tab.
        MainTabActivity messages = main(2);
        assertTrue(shown(messages, MainTab03.class, R.id.tv_tab3));
        // An index arriving through onNewIntent switches the running screen's tab, here to 我的.
        main.onNewIntent(new Intent(context, MainTabActivity.class).putExtra("index", 3));
        idle();
        assertTrue(shown(main, MainTab04.class, R.id.tv_tab4));
    }

    @Test
    public void withLocationGrantedTheMainScreenReportsTheDevicePosition() throws Exception {
        grabbedOrder(true);
        useLogin(driver);
        // Without the coarse location permission no client is created and the permission is
        // requested.
        MainTabActivity denied = main(0);
        assertNull(denied.mLocationClient);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                shadowOf(denied).getLastRequestedPermission().requestedPermissions[0]);

        // With the permission granted, a newly built screen starts the client.
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainTabActivity main = main(0);
        assertTrue(main.mLocationClient.isStarted());
        // Under Robolectric the AMap client delivers no fix: hand one to its listener, as the SDK does.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.91);
        fix.setLongitude(116.45);
        main.mLocationListener.onLocationChanged(fix);
        // the shipper finds the assigned driver there
        String orderNum = api("service/transit_info", "tid", tid).getJSONObject("msg").getString("order_num");
        await(() -> api("coor/search_location", "order_num", orderNum).optInt("status") == 1);
        JSONObject at = api("coor/search_location", "order_num", orderNum).getJSONObject("msg");
        // The fix's coordinates come back from the server exactly as reported.
        assertEquals("39.91,116.45", at.getString("latitude") + "," + at.getString("longitude"));
    }

    @Test
    public void messagesTabListsTheOrderEventsAndItsRowsOpenTheScreensOfTheirType() {
        completedAndRated();
        useLogin(driver);
        MainTabActivity main = main(2);
        // The driver's quote-accepted message opens the order details as the driver.
        message(main, "您的报价已被接受，请尽快取货").performClick();
        assertOrderDetails(nextScreen(main), "1");
        // The completion message opens the wallet.
        message(main, "订单已完成，运费¥80.00已到账").performClick();
        assertEquals(MyWalletActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        View verified = message(main, "您的认证已通过");
        verified.performClick();
        // Without CALL_PHONE the tap starts no call.
        assertNull(call(main));
        shadowOf((Application) context).grantPermissions(Manifest.permission.CALL_PHONE);
        verified.performClick();
        // Once the permission is granted, the same row dials.
        assertEquals("tel:5550100", call(main).getDataString());

        useLogin(shipper);
        MainTabActivity shipperMain = main(2);
        message(shipperMain, "订单已完成，请评价接单人").performClick();
        // The shipper's completion message opens the same order as the shipper.
        assertOrderDetails(nextScreen(shipperMain), "0");
    }

    /** OrderDeatilsActivity on the order, as its shipper ("0") or driver ("1"). */
    private void assertOrderDetails(Intent details, String side) {
        assertEquals(OrderDeatilsActivity.class.getName(), details.getComponent().getClassName());
        // tid and type are joined so one assertion checks both extras.
        assertEquals(tid + side, details.getStringExtra("tid") + details.getStringExtra("type"));
    }

    /** A JPush broadcast, as the JPush service sends it to the app's receiver. */
    private void push(String action, int type) {
        // The broadcast carries the app's package and a category of its package name; the EXTRA
        // JSON carries the type that picks the sound.
        context.sendBroadcast(new Intent(action).addCategory(context.getPackageName()).setPackage(context.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7).putExtra("cn.jpush.android.EXTRA", "{\"type\":" + type + "}"));
        idle();
    }

    @Test
    public void aJPushNotificationPlaysTheSoundOfItsTypeRefreshesMessagesAndOpensTheMessagesTab() {
        // The order is left unpaid, so the shipper's message asks to choose a driver and pay.
        grabbedOrder(false);
        useLogin(shipper);
        ActivityController<MainTabActivity> screen = Robolectric.buildActivity(MainTabActivity.class,
                new Intent(context, MainTabActivity.class).putExtra("index", 2)).setup();
        MainTabActivity main = screen.get();
        message(main, "您的订单已被抢单，请选择司机并付款");
        // a pull-up loads page 2, which is empty, and a return while it loads keeps that page and ends the
        // pull-up; the push below reloads from page 1
        BGARefreshLayout refresh = tab(main, MainTab03.class).getView().findViewById(R.id.bga_main_tab03);
        refresh.beginLoadingMore();
        assertTrue(refresh.isLoadingMore());
        screen.pause().resume();
        answersArrive();
        settle(refresh);
        // The order is paid only now, so the later refresh must bring "支付成功，等待司机取货".
        api("service/set_help", "userid", shipper[0], "token", shipper[1], "hid", hid, "sig", "1");
        server.markPaid(server.latestUnpaidPayment(shipper[0]));

        // The SoundPool inside SoundHelper is read by reflection so its shadow can report what
        // played.
        ShadowSoundPool sounds = shadowOf((SoundPool) ReflectionHelpers.getField(SoundHelper.get(), "soundPool"));
        int[] played = {R.raw.newbaojia, R.raw.accept, R.raw.tcyqd, R.raw.tcyjs};
        // A received notification of type n plays only played[n - 1]; for example type 1 plays
        // newbaojia and none of the others, checked after each clearPlayed.
        for (int type = 1; type <= 4; type++) {
            sounds.clearPlayed();
            push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", type);
            for (int sound : played) {
                assertEquals(sound == played[type - 1], sounds.wasResourcePlayed(sound));
            }
        }
        // A received notification reloads the messages, so the payment message shows up.
        message(main, "支付成功，等待司机取货");

        push("cn.jpush.android.intent.NOTIFICATION_OPENED", 4);
        // An opened notification starts MainTabActivity from the application context, hence the
        // new-task flag.
        Intent opened = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The screen built from that intent opens on the messages tab.
        assertTrue(shown(Robolectric.buildActivity(MainTabActivity.class, opened).setup().get(), MainTab03.class, R.id.tv_tab3));
    }

    private static int image(View root, int id) {
        // The drawable resource the image was created from.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void meTabShowsTheProfileAndItsEntriesOpenTheirScreensAsTheVerificationStateRoutes() {
        completedAndRated();
        api("user/edithead", "userid", driver[0], "token", driver[1], "head_photo", photo("head"));
        api("user/editusername", "userid", driver[0], "token", driver[1], "username", "王师傅");
        useLogin(driver);
        MainTabActivity main = main(3);
        View me = tab(main, MainTab04.class).getView();
        await(() -> text(me, R.id.tv_me_name).equals("王师傅"));
        // The driver has published no orders, taken one and broken none.
        assertEquals("发单0次", text(me, R.id.tv_me_fadan));
        assertEquals("接单1次", text(me, R.id.tv_me_jiedan));
        assertEquals("违约0次", text(me, R.id.tv_me_weiyue));
        // A 4-star rating gives the fourth star star2 and the fifth star1.
        assertEquals(R.mipmap.star2, image(me, R.id.iv_taidu4));
        assertEquals(R.mipmap.star1, image(me, R.id.iv_taidu5));
        // the avatar the server serves replaces the logo
        await(() -> ((ImageView) me.findViewById(R.id.civ_me)).getDrawable() instanceof GlideDrawable);

        // Each entry opens its screen; open reads the started intent back.
        assertEquals(PersonalDetailActivity.class.getName(), open(main, me, R.id.civ_me));
        assertEquals(AuthSuccessActivity.class.getName(), open(main, me, R.id.tv_shiming));
        assertEquals(MyWalletActivity.class.getName(), open(main, me, R.id.tv_qianbao));
        assertEquals(MyPingjiaActivity.class.getName(), open(main, me, R.id.tv_pingjia));
        assertEquals(SearchActivity.class.getName(), open(main, me, R.id.tv_wuliu));
        assertEquals(UserInfoActivity.class.getName(), open(main, me, R.id.tv_shezhi));
        me.findViewById(R.id.tv_kefu).performClick();
        idle();
        // Customer service dials only once CALL_PHONE is granted.
        assertNull(call(main));
        shadowOf((Application) context).grantPermissions(Manifest.permission.CALL_PHONE);
        me.findViewById(R.id.tv_kefu).performClick();
        assertEquals("tel:10000000000", call(main).getDataString());

        // A rejected verification makes the 实名 entry toast and open AuthenticationActivity with
        // type "0" instead of AuthSuccessActivity.
        server.reviewVerification(driver[0], false);
        idle();
        me.findViewById(R.id.tv_shiming).performClick();
        awaitToast("您的认证未通过");
        Intent next = awaitScreen(main);
        assertEquals(AuthenticationActivity.class.getName() + "0", next.getComponent().getClassName() + next.getStringExtra("type"));
    }

    @Test
    public void answersThatArriveAfterTheMainScreenClosedChangeNothing() {
        signIn("13800000001");
        // the server answers once the screens are closed
        synchronized (server) {
            for (int index = 2; index <= 3; index++) {
                Robolectric.buildActivity(MainTabActivity.class, new Intent(context, MainTabActivity.class).putExtra("index", index))
                        .setup().pause().stop().destroy();
            }
        }
        // The test fails if handling the late answers throws.
        answersArrive();
    }

    @Test
    public void aFailedLoadOfMoreMessagesEndsAndKeepsItsPage() {
        signIn("13800000001");
        MainTab03 messages = tab(main(2), MainTab03.class);
        BGARefreshLayout refresh = messages.getView().findViewById(R.id.bga_main_tab03);
        // The first page has to arrive before the server stops.
        answersArrive();
        server.stop();
        refresh.beginLoadingMore();
        awaitToast("请检查网络连接");
        settle(refresh);
        // num is read by reflection; after the failed pull-up it stays at 1.
        assertEquals(1, (int) ReflectionHelpers.getField(messages, "num"));
    }

    @Test
    public void customerServiceAsksForTheCallPermissionItLacks() {
        signIn("13800000001");
        MainTabActivity main = main(3);
        tab(main, MainTab04.class).getView().findViewById(R.id.tv_kefu).performClick();
        // With CALL_PHONE missing, the tap requests that permission.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

}
