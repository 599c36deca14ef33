/*
 * Robolectric tests of BillingActivity's 发单 form, run against the test server. The helpers fill
 * the form as a user would: place runs a PoiKeywordSearchActivity search and hands its result
 * back, loadingTime and turn work the TimeDailog wheel and pickers, payOnDelivery uses
 * ChoosePayTypeDialog, photos and goods fill the image tiles and text fields, and send taps 发单.
 * The tests check the order the server stores and the row in the 订单 tab, each missing-field
 * message in order, the type 1 rules for price and distance, a replaced token, day clamping in the
 * date dialog and the shrinking of a big photo.
 */
package com.example.administrator.freighttransport.activity;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.os.*;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.ServerTest;
import com.example.administrator.freighttransport.utils.CipherUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.TimeUnit;

import static com.example.administrator.freighttransport.activity.HomeJobsTest.layout;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing an order on BillingActivity (发单), the way the boards open it with type 1, 2 or 3.
 */
public class PublishJobsTest extends ServerTest {

    /**
     * Month and day without leading zeros, the form in which both the screen and the stored
     * loading_date show the date.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-M-d").format(new Date());

    private BillingActivity billing(int type) {
        // The emulated device clock starts in 1970: set it to today, as TimeDailog reads both clocks.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // type picks the form's variant; with 1 the loading time row is hidden.
        Intent intent = new Intent(context, BillingActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
    }

    /** Searches a district in PoiKeywordSearchActivity, opened by the row, picks it and hands the result back. */
    private void place(BillingActivity billing, int row, String district) {
        billing.findViewById(row).performClick();
        // The row's tap starts the search screen; its intent is reused both to build that screen
        // and to return the result.
        Intent search = nextScreen(billing);
        PoiKeywordSearchActivity poi = Robolectric.buildActivity(PoiKeywordSearchActivity.class, search).setup().get();
        ((EditText) poi.findViewById(R.id.et_poi_keyword)).setText(district);
        poi.findViewById(R.id.tv_poi_search).performClick();
        ListView results = poi.findViewById(R.id.lv_poi_result);
        // The ListView is never laid out, so the first result's view is built through its adapter
        // just for the click.
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        // Delivers the search screen's result code and data to billing, as if the search screen
        // had finished.
        shadowOf(billing).receiveResult(search, shadowOf(poi).getResultCode(), shadowOf(poi).getResultIntent());
    }

    /** Today's date in TimeDailog, with the wheel turned to its first period (不限). */
    private static void loadingTime(BillingActivity billing) {
        billing.findViewById(R.id.rl_billing_time).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View wheel = dialog.findViewById(R.id.wheelview);
        // A down and an up at the same point 50 ms apart count as a tap at the wheel's vertical
        // middle.
        long t = SystemClock.uptimeMillis();
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        // Runs two seconds of posted main-looper work so what the tap started has finished before
        // the dialog is confirmed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        dialog.findViewById(R.id.tv_dialog_yes).performClick();
        idle();
    }

    /** 货到付款 in ChoosePayTypeDialog. */
    private static void payOnDelivery(BillingActivity billing) {
        billing.findViewById(R.id.tv_paytype).performClick();
        idle();
        // The dialog is a DialogFragment, so it is found through the fragment manager by its tag,
        // not through ShadowDialog.
        Dialog dialog = ((DialogFragment) billing.getSupportFragmentManager().findFragmentByTag("ChoosePayTypeDialog")).getDialog();
        dialog.findViewById(R.id.cb_pay_user).performClick();
        dialog.findViewById(R.id.tv_sure).performClick();
        idle();
    }

    /** Picks this many photos in the ImageGridActivity stand-in, from the upload tile. */
    private static void photos(BillingActivity billing, int count) {
        RecyclerView tiles = billing.findViewById(R.id.rv_billing_image);
        // Without a layout pass the RecyclerView has no child views to click.
        layout(tiles);
        // The upload tile is the last child, after any photos already picked.
        tiles.getChildAt(tiles.getChildCount() - 1).findViewById(R.id.iv_release_goods_pic).performClick();
        Intent picker = nextScreen(billing);
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new ImageItem());
            // Each item points at a fresh file from photo(), so the screen has real files to
            // upload.
            items.get(i).path = photo("goods").getPath();
        }
        shadowOf(billing).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
    }

    private static void type(BillingActivity billing, int id, String text) {
        ((EditText) billing.findViewById(id)).setText(text);
    }


    private static void goods(BillingActivity billing) {
        type(billing, R.id.et_billing_zhong, "200");
        type(billing, R.id.et_billing_mobile, "13900000000");
        type(billing, R.id.et_billing_name, "家具");
        type(billing, R.id.et_billing_tiji, "1.5");
        type(billing, R.id.et_billing_beizhu, "轻放");
    }

    private static void send(BillingActivity billing) {
        billing.findViewById(R.id.tv_billing_fadan).performClick();
        idle();
    }

    @Test
    public void aFreightOrderPublishedThroughItsScreensIsOpenToOthersAndInThePublishersOrders() throws Exception {
        String[] me = signIn("13800000021");
        BillingActivity billing = billing(2);
        place(billing, R.id.rl_billing_start, "东城区");
        place(billing, R.id.rl_billing_xie, "玄武区");
        loadingTime(billing);
        // The date and the period are separated by three spaces on screen.
        assertEquals(TODAY + "   不限", text(billing.getWindow().getDecorView(), R.id.tv_billing_time));
        payOnDelivery(billing);
        goods(billing);
        photos(billing, 3);
        send(billing);
        awaitToast("发布成功");
        assertTrue(billing.isFinishing());

        // The new order is the only open type 2 order, so it is at index 0.
        JSONArray open = api("service/transit_list", "order_type", "2").getJSONArray("msg");
        JSONObject order = api("service/transit_info", "tid", open.getJSONObject(0).getString("tid")).getJSONObject("msg");
        // Joining the fields into one string lets one assertion show every mismatch together;
        // pay_type 2 comes from choosing 货到付款.
        assertEquals(me[0] + " 玄武区 " + TODAY + " 不限 2 1.5", order.getString("userid") + " " + order.getString("end_region")
                + " " + order.getString("loading_date") + " " + order.getString("hint") + " " + order.getString("pay_type")
                + " " + order.getString("bulk"));
        // All three picked photos reached the server.
        assertEquals(3, order.getJSONArray("pic").length());

        // the publisher's 订单 tab, 进行中
        Intent orders = new Intent(context, MainTabActivity.class).putExtra("index", 1);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, orders).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_deliver);
        await(() -> {
            // Rows only appear as children after a layout, so each poll lays the list out again.
            layout(list);
            return list.getChildCount() == 1;
        });
        assertEquals("派单中 家具 北京市东城区", text(list, R.id.tv_type) + " " + text(list, R.id.tv_name) + " " + text(list, R.id.tv_from));
    }

    /** Presses 发单 and checks the screen's message. */
    private static void refused(BillingActivity billing, String message) {
        // Clears earlier toasts so the check below sees only this press's message.
        ShadowToast.reset();
        send(billing);
        // The message is read right after send with no waiting, so the check is made as soon as
        // send returns.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachMissingFieldGetsItsMessageAndNothingIsSent() {
        signIn("13800000022");
        BillingActivity billing = billing(3);
        // Each step fills just the field named by the previous message, so the screen's checks run
        // in this fixed order: weight, contact, name, volume, destination, origin, payment, time,
        // photos.
        refused(billing, "请填写物品重量");
        type(billing, R.id.et_billing_zhong, "200");
        refused(billing, "请填写您的联系方式");
        type(billing, R.id.et_billing_mobile, "13900000000");
        refused(billing, "请填写物品名称");
        type(billing, R.id.et_billing_name, "家具");
        refused(billing, "请填写物品体积");
        type(billing, R.id.et_billing_tiji, "1.5");
        refused(billing, "请选择目的地");
        place(billing, R.id.rl_billing_xie, "西湖区");
        refused(billing, "请选择出发地");
        place(billing, R.id.rl_billing_start, "黄浦区");
        refused(billing, "请选择付款类型");
        payOnDelivery(billing);
        refused(billing, "请选择装车时间");
        loadingTime(billing);
        refused(billing, "请选择3张以上照片");
        photos(billing, 2);
        // Two photos are still refused; the rule needs three or more.
        refused(billing, "请选择3张以上照片");
        // None of the refused presses stored an order.
        assertEquals(0, api("service/transit_list").optJSONArray("msg").length());
    }

    @Test
    public void aCityOrderNeedsAPriceAndAShortTripAndAStaleLoginIsRefused() throws Exception {
        String[] me = signIn("13800000023");
        BillingActivity billing = billing(1);
        assertEquals(View.GONE, billing.findViewById(R.id.rl_billing_time).getVisibility());
        goods(billing);
        place(billing, R.id.rl_billing_start, "东城区");
        place(billing, R.id.rl_billing_xie, "玄武区");
        photos(billing, 3);
        // With type 1 the first pair of districts is refused for distance; the second pair passes.
        refused(billing, "运货里程不得超过50km");
        place(billing, R.id.rl_billing_xie, "朝阳区");
        refused(billing, "请填写报酬");
        type(billing, R.id.et_billing_price, "0");
        // A price of 0 is refused the same as an empty one.
        refused(billing, "请填写报酬");
        type(billing, R.id.et_billing_price, "60");

        // a login on another phone replaces the app's token
        String token = api("user/login", "mobile", "13800000023", "pwd", CipherUtils.md5("secret1")).optString("token");
        send(billing);
        awaitToast("发布失败");
        assertEquals(0, api("service/transit_list").optJSONArray("msg").length());

        // The app is given the new token, and the same form is sent again.
        useLogin(new String[]{me[0], token});
        pause();
        send(billing);
        awaitToast("发布成功");
        JSONObject order = api("service/transit_list").optJSONArray("msg").optJSONObject(0);
        // pay_type is 1 though no payment was chosen for this type 1 order, and the district names
        // stand as the begin and end addresses.
        assertEquals("60 1 朝阳区 东城区 朝阳区", order.optString("tprice") + " " + order.optString("pay_type") + " "
                + order.optString("end_region") + " " + order.optString("begin_address") + " " + order.optString("end_address"));
    }

    /** Turns a picker of TimeDailog to this value, reporting the change as a swipe does. */
    private static void turn(Dialog dialog, int id, int value) {
        // setValueInternal is private, so it is called by reflection with its int value and
        // boolean arguments.
        ReflectionHelpers.callInstanceMethod(dialog.findViewById(id), "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    @Test
    public void day31TurnsIntoTheLastDayOfAShorterMonth() {
        signIn("13800000024");
        BillingActivity billing = billing(2);
        billing.findViewById(R.id.rl_billing_time).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        turn(dialog, R.id.number_picker_year, 2030);
        turn(dialog, R.id.number_picker_mouth, 1);
        turn(dialog, R.id.number_picker_day, 31);
        // Day 31 of month 1 becomes day 30 when the month turns to 4, which has 30 days.
        turn(dialog, R.id.number_picker_mouth, 4);
        dialog.findViewById(R.id.tv_dialog_yes).performClick();
        assertEquals("2030-4-30   下午", text(billing, R.id.tv_billing_time));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLargeSquarePhotoIsShrunkBeforeUpload() throws Exception {
        signIn("13800000025");
        BillingActivity billing = billing(2);
        File square = File.createTempFile("square", ".jpg");
        try (FileOutputStream out = new FileOutputStream(square)) {
            Bitmap.createBitmap(1500, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RecyclerView tiles = billing.findViewById(R.id.rv_billing_image);
        layout(tiles);
        // With no photos picked yet, the first child is the upload tile.
        tiles.getChildAt(0).findViewById(R.id.iv_release_goods_pic).performClick();
        ImageItem item = new ImageItem();
        item.path = square.getPath();
        // The item claims 3 MB, which is far more than the file's real size, so the result depends
        // on the size the picker reports.
        item.size = 3 * 1024 * 1024;
        ArrayList<ImageItem> items = new ArrayList<>(Collections.singletonList(item));
        shadowOf(billing).receiveResult(nextScreen(billing), 1004, new Intent().putExtra("extra_result_items", items));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the size of the file written to cropTemp; a width of 750
        // shows the 1500-pixel square was halved.
        BitmapFactory.decodeFile(new File(billing.getExternalCacheDir(), "cropTemp").listFiles()[0].getPath(), bounds);
        assertEquals(750, bounds.outWidth);
    }
}
