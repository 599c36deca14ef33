/*
 * Drives the authentication screens through Robolectric against the server ServerTest provides:
 * the kind chooser, TruckActivity for the four driver kinds, the logistics, special and express
 * forms, and the status and details screens reached from the 我的 tab. Forms are started with start,
 * filled with type, given photos with pick, which answers the image picker with a real PNG, and
 * sent with done. Results are checked on screen and on the server through user/passdata, whose
 * result.cate_flag holds the approved category and whose msg array holds what was sent. Status
 * tests set up the server state with direct api calls and the server's own helpers.
 */
package com.example.administrator.freighttransport.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.ServerTest;
import com.example.administrator.freighttransport.utils.PreferencesUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Identity and vehicle authentication: choosing a kind, the forms of each kind, and the status and
 * details screens, against the replacement server.
 */
public class AuthJobsTest extends ServerTest {

    /**
     * An 18-character ID number that the forms accept; the 14-character one in the missing-items
     * test is refused.
     */
    private static final String ID = "110101199001011234";

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass replaces whatever component the intent names, so an intent taken from
        // nextScreen, with its extras, can start the target class.
        return Robolectric.buildActivity(screen, intent.setClass(context, screen)).setup().get();
    }

    private static void click(Activity screen, int id) {
        // The listener runs synchronously and idle lets posted work finish; no pause happens here,
        // so done adds one where a repeated tap must not be dropped.
        screen.findViewById(id).performClick();
        idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** A real 2x2 PNG, which the forms decode for their previews (ServerTest.photo is not decodable). */
    private static File image(String name) {
        return image(name, 2, 2);
    }

    /**
     * ImageIO writes a black RGB image of the given size; an IOException becomes an AssertionError
     * so callers need no throws clause.
     */
    private static File image(String name, int width, int height) {
        try {
            File f = File.createTempFile(name, ".png");
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", f);
            return f;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the activity just started for a result, taken off both of Robolectric's lists. */
    private static ShadowActivity.IntentForResult startedForResult(Activity screen) {
        // A start for a result is recorded both in the plain started list and in the for-result
        // list, so the plain entry is dropped first; otherwise a later nextScreen would return the
        // picker.
        shadowOf(screen).getNextStartedActivity();
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** Taps a photo slot and hands back what the picker returns for it. */
    private static void pick(Activity screen, int id, File file) {
        click(screen, id);
        ShadowActivity.IntentForResult picker = startedForResult(screen);
        assertEquals(ImageGridActivity.class.getName(), className(picker.intent));
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The result is delivered as if the picker had returned one ImageItem holding the file's
        // path.
        shadowOf(screen).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    /** Taps 完成 in the form's top bar. */
    private static void done(Activity screen) {
        // The pause before the tap lets a second 完成 on the same form through after an earlier one.
        pause();
        click(screen, R.id.tv_tb_right);
    }

    /** Taps 完成 offline, which says so once and keeps the form, then online, which sends it. */
    private void sendAfterAFailedTry(Activity form) {
        online(false);
        done(form);
        awaitToast("请检查网络连接");
        assertFalse(form.isFinishing());
        online(true);
        done(form);
        awaitToast("上传成功");
    }

    /**
     * user holds the user id first and the token second.
     */
    private JSONObject passdata(String[] user) {
        return api("user/passdata", "userid", user[0], "token", user[1]);
    }

    private String cate(String[] user) {
        // cate_flag is 0 before any approval and a kind-specific value after it, as the tests
        // below assert.
        return passdata(user).optJSONObject("result").optString("cate_flag");
    }

    private TruckActivity filledTruckForm(int kind) {
        // The form's kind is an int extra, while the chooser takes its type as a string.
        TruckActivity form = start(TruckActivity.class, new Intent().putExtra("type", kind));
        type(form, R.id.et_name, "张三");
        type(form, R.id.et_shenfen, ID);
        return form;
    }

    @Test
    public void eachKindOpensItsFormAndSkipIsOfferedOnlyAfterTheShare() {
        // Type 1 marks the chooser as opened after the share, which shows the skip link leading to
        // MainTabActivity; type 0, used from the 我的 tab, hides it.
        AuthenticationActivity afterShare = start(AuthenticationActivity.class, new Intent().putExtra("type", "1"));
        assertEquals(View.VISIBLE, afterShare.findViewById(R.id.tv_tiaoguo).getVisibility());
        click(afterShare, R.id.tv_tiaoguo);
        assertEquals(MainTabActivity.class.getName(), className(nextScreen(afterShare)));

        // Paused so the first tap in the loop, which closely follows the skip tap, is not dropped.
        pause();
        int[] entries = {R.id.fl_sijia, R.id.fl_taxi, R.id.fl_truck, R.id.fl_personal};
        // The four driver entries open TruckActivity with the kinds 0, 1, 2 and 4, by index.
        int[] kinds = {0, 1, 2, 4};
        for (int i = 0; i < entries.length; i++) {
            click(afterShare, entries[i]);
            Intent form = nextScreen(afterShare);
            assertEquals(TruckActivity.class.getName(), className(form));
            assertEquals(kinds[i], form.getIntExtra("type", -1));
        }
        click(afterShare, R.id.fl_wuliu);
        assertEquals(LogisticsActivity.class.getName(), className(nextScreen(afterShare)));

        AuthenticationActivity fromMe = start(AuthenticationActivity.class, new Intent().putExtra("type", "0"));
        assertEquals(View.GONE, fromMe.findViewById(R.id.tv_tiaoguo).getVisibility());
    }

    @Test
    public void eachDriverKindSendsItsPhotosAndIsApprovedToItsCategory() {
        String[] user = signIn("13800000001");
        int[] kinds = {0, 1, 2, 4};
        String[] titles = {"私家车主", "出租车司机", "货车司机", "个人"};
        // Parallel arrays by index: kind, title, expected cate_flag, a photo field that must hold
        // an upload path, and the slots to fill; kind 2 adds the body photo, and kind 4 needs only
        // the hand-held ID photo.
        String[] cates = {"5", "9", "3", "8"};
        String[] lastPhoto = {"handcardimg", "workimg", "carimg", "handcardimg"};
        int[][] slots = {{R.id.iv_xingshi, R.id.iv_jiashi, R.id.iv_shouchi}, {R.id.iv_xingshi, R.id.iv_jiashi, R.id.iv_shouchi},
                {R.id.iv_xingshi, R.id.iv_jiashi, R.id.iv_shouchi, R.id.iv_cheshen}, {R.id.iv_shouchi}};
        for (int i = 0; i < kinds.length; i++) {
            TruckActivity form = filledTruckForm(kinds[i]);
            assertEquals(titles[i], text(form, R.id.tv_tb_center));
            for (int slot : slots[i]) {
                pick(form, slot, image("slot"));
            }
            done(form);
            // A complete form opens SubAuthSuccessActivity, finishes, and the server holds the new
            // category as soon as the screen has opened.
            Intent next = awaitScreen(form);
            assertEquals(SubAuthSuccessActivity.class.getName(), className(next));
            assertTrue(form.isFinishing());
            assertEquals(cates[i], cate(user));
            // The first msg entry must carry the typed name, the ID and an upload path for the
            // last photo.
            JSONObject sent = passdata(user).optJSONArray("msg").optJSONObject(0);
            assertEquals("张三", sent.optString("name"));
            assertEquals(ID, sent.optString("idcard"));
            assertTrue(sent.optString(lastPhoto[i]).contains("/uploads/"));
            // The success screen's button is checked only once, for the first kind.
            if (i == 0) {
                SubAuthSuccessActivity success = start(SubAuthSuccessActivity.class, next);
                click(success, R.id.tv_main);
                assertEquals(MainTabActivity.class.getName(), className(nextScreen(success)));
                assertTrue(success.isFinishing());
            }
        }
    }

    @Test
    public void aDriverFormNamesWhatIsMissingAndSendsNothing() {
        String[] user = signIn("13800000002");
        // Kind 2 checks in order: name, ID format, then the driving licence, vehicle licence,
        // hand-held ID and body photos; each done below clears one check to reach the next toast.
        TruckActivity truck = start(TruckActivity.class, new Intent().putExtra("type", 2));
        done(truck);
        assertEquals("请填写您的姓名", ShadowToast.getTextOfLatestToast());
        type(truck, R.id.et_name, "张三");
        type(truck, R.id.et_shenfen, "11010119900101");
        done(truck);
        assertEquals("请正确填写您的身份证号", ShadowToast.getTextOfLatestToast());
        type(truck, R.id.et_shenfen, ID);
        done(truck);
        assertEquals("请上传您的行驶证照片", ShadowToast.getTextOfLatestToast());
        pick(truck, R.id.iv_xingshi, image("xingshi"));
        done(truck);
        assertEquals("请上传您的驾驶证照片", ShadowToast.getTextOfLatestToast());
        pick(truck, R.id.iv_jiashi, image("jiashi"));
        done(truck);
        assertEquals("请上传手持身份证照片", ShadowToast.getTextOfLatestToast());
        pick(truck, R.id.iv_shouchi, image("shouchi"));
        done(truck);
        assertEquals("请上传您的车身照片", ShadowToast.getTextOfLatestToast());

        // For kind 1 the third slot is the work permit, named in its own toast.
        TruckActivity taxi = filledTruckForm(1);
        pick(taxi, R.id.iv_xingshi, image("xingshi"));
        pick(taxi, R.id.iv_jiashi, image("jiashi"));
        done(taxi);
        assertEquals("请上传上岗证照片", ShadowToast.getTextOfLatestToast());
        // A .gif path beside the PNG is refused with the format toast and leaves the slot empty,
        // so done still asks for the permit.
        File gif = new File(image("shanggang").getPath().replace(".png", ".gif"));
        pick(taxi, R.id.iv_shouchi, gif);
        assertEquals("文件格式不支持", ShadowToast.getTextOfLatestToast());
        done(taxi);
        assertEquals("请上传上岗证照片", ShadowToast.getTextOfLatestToast());

        // Nothing was sent: neither form started a screen and the category is still 0.
        idle();
        assertNull(nextScreen(truck));
        assertNull(nextScreen(taxi));
        assertEquals("0", cate(user));
    }

    @Test
    public void aRefusedUploadSaysSoAndTheFormCanBeSentAgain() {
        String[] user = signIn("13800000003");
        TruckActivity form = filledTruckForm(4);
        pick(form, R.id.iv_shouchi, image("shouchi"));
        // With a token the server does not accept, the upload fails; the form stays and sends
        // again once the real token is back.
        PreferencesUtil.putString(context, PreferencesUtil.KEY_TOKEN, "stale");
        done(form);
        awaitToast("上传失败");
        assertEquals("0", cate(user));

        PreferencesUtil.putString(context, PreferencesUtil.KEY_TOKEN, user[1]);
        done(form);
        assertEquals(SubAuthSuccessActivity.class.getName(), className(awaitScreen(form)));
        // Kind 4 is approved as category 8.
        assertEquals("8", cate(user));
    }

    @Test
    public void aLogisticsCompanyPicksItsAddressAndShowsItsCompanyInTheDetails() {
        String[] user = signIn("13800000004");
        LogisticsActivity form = start(LogisticsActivity.class, new Intent());
        type(form, R.id.et_name, "李四");
        type(form, R.id.et_shenfen, ID);
        type(form, R.id.et_gongsi, "顺达物流");
        type(form, R.id.et_fanwei, "华北");
        pick(form, R.id.iv_xingshi, image("xuke"));
        pick(form, R.id.iv_jiashi, image("zhizhao"));
        done(form);
        // The address is checked only after the text fields and photos are in place.
        assertEquals("请选择公司地址", ShadowToast.getTextOfLatestToast());

        click(form, R.id.tv_address);
        // The address field starts PoiKeywordSearchActivity for a result, with type 3.
        ShadowActivity.IntentForResult search = startedForResult(form);
        assertEquals("3", search.intent.getStringExtra("type"));
        // The search screen runs for real from the captured intent, and its result code and intent
        // are handed back to the form as the result.
        PoiKeywordSearchActivity poi = start(PoiKeywordSearchActivity.class, search.intent);
        type(poi, R.id.et_poi_keyword, "朝阳");
        click(poi, R.id.tv_poi_search);
        ListView places = poi.findViewById(R.id.lv_poi_result);
        // Tapping the first result sets the search screen's result.
        places.performItemClick(null, 0, 0);
        shadowOf(form).receiveResult(search.intent, shadowOf(poi).getResultCode(), shadowOf(poi).getResultIntent());
        assertEquals("北京市朝阳区", text(form, R.id.tv_address));

        done(form);
        assertEquals(SubAuthSuccessActivity.class.getName(), className(awaitScreen(form)));
        assertEquals("7", cate(user));
        JSONObject sent = passdata(user).optJSONArray("msg").optJSONObject(0);
        // The latitude of the chosen place is sent with the form.
        assertEquals("39.9219", sent.optString("company_latitude"));
        assertTrue(sent.optString("yimg").contains("/uploads/"));

        AuthenticationDetailsActivity details = details();
        assertEquals("物流公司", text(details, R.id.tv_tb_center));
        assertEquals("顺达物流", text(details, R.id.et_gingsi));
        assertEquals("华北", text(details, R.id.et_fanwei));
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_address).getVisibility());
        assertEquals("北京市朝阳区", text(details, R.id.tv_address));
    }

    private AuthenticationDetailsActivity details() {
        AuthenticationDetailsActivity details = start(AuthenticationDetailsActivity.class, new Intent());
        // The details are ready once the loading overlay fl_loading is gone.
        await(() -> details.findViewById(R.id.fl_loading).getVisibility() == View.GONE);
        return details;
    }

    @Test
    public void aSpecialVehicleDriverSendsThePhonesOfRelativesAndFriends() {
        String[] user = signIn("13800000005");
        SpecialActivity form = start(SpecialActivity.class, new Intent());
        type(form, R.id.et_name, "王五");
        type(form, R.id.et_shenfen, ID);
        type(form, R.id.et_type, "吊车");
        type(form, R.id.et_phone_qinyou1, "13900000001");
        type(form, R.id.et_phone_pengyou3, "13900000003");
        // All five photo slots of the special form are filled.
        for (int slot : new int[]{R.id.iv_xingshi, R.id.iv_jiashi, R.id.iv_shouchi, R.id.iv_geren, R.id.iv_cheshen}) {
            pick(form, slot, image("special"));
        }
        // The first 完成 is made offline, so this test also covers a form that keeps its data after
        // a failed send.
        sendAfterAFailedTry(form);
        assertTrue(form.isFinishing());
        assertEquals("4", cate(user));
        JSONObject sent = passdata(user).optJSONArray("msg").optJSONObject(0);
        assertEquals("吊车", sent.optString("special"));
        assertEquals("13900000001", sent.optString("qmobile1"));
        assertEquals("13900000003", sent.optString("fmobile3"));
        assertTrue(sent.optString("bigheadimg").contains("/uploads/"));

        AuthenticationDetailsActivity details = details();
        assertEquals("特种车司机", text(details, R.id.tv_tb_center));
        assertEquals("王五", text(details, R.id.et_name));
    }

    @Test
    public void anExpressCompanySendsItsCompanyAndWorkCard() {
        String[] user = signIn("13800000006");
        ExpressActivity form = start(ExpressActivity.class, new Intent());
        type(form, R.id.et_name, "赵六");
        type(form, R.id.et_shenfen, ID);
        type(form, R.id.et_gongsi, "快快递");
        // A camera-sized photo is previewed scaled down.
        pick(form, R.id.iv_xingshi, image("gongzuo", 3000, 2000));
        // A 3000 by 2000 photo shows as a preview bitmap 750 pixels wide.
        assertEquals(750, ((BitmapDrawable) ((ImageView) form.findViewById(R.id.iv_xingshi)).getDrawable()).getBitmap().getWidth());
        sendAfterAFailedTry(form);
        assertTrue(form.isFinishing());
        assertEquals("6", cate(user));
        assertTrue(passdata(user).optJSONArray("msg").optJSONObject(0).optString("img").contains("/uploads/"));

        AuthenticationDetailsActivity details = details();
        assertEquals("快递公司", text(details, R.id.tv_tb_center));
        assertEquals("快快递", text(details, R.id.et_gingsi));
    }

    @Test
    public void companyAndSpecialFormsNameTheirFirstMissingItem() {
        signIn("13800000007");
        LogisticsActivity wuliu = start(LogisticsActivity.class, new Intent());
        type(wuliu, R.id.et_name, "李四");
        type(wuliu, R.id.et_shenfen, ID);
        done(wuliu);
        assertEquals("请填写您的公司名称", ShadowToast.getTextOfLatestToast());
        type(wuliu, R.id.et_gongsi, "顺达物流");
        done(wuliu);
        assertEquals("请填写您的到达范围", ShadowToast.getTextOfLatestToast());

        SpecialActivity special = start(SpecialActivity.class, new Intent());
        type(special, R.id.et_name, "王五");
        type(special, R.id.et_shenfen, ID);
        done(special);
        assertEquals("请填写您的特种车类型", ShadowToast.getTextOfLatestToast());
        type(special, R.id.et_type, "吊车");
        pick(special, R.id.iv_xingshi, image("xingshi"));
        pick(special, R.id.iv_jiashi, image("jiashi"));
        done(special);
        assertEquals("请上传您的身份证照片", ShadowToast.getTextOfLatestToast());

        ExpressActivity express = start(ExpressActivity.class, new Intent());
        type(express, R.id.et_name, "赵六");
        type(express, R.id.et_shenfen, ID);
        done(express);
        assertEquals("请填写您的公司名称", ShadowToast.getTextOfLatestToast());
        type(express, R.id.et_gongsi, "快快递");
        done(express);
        assertEquals("请上传您的工作证照片", ShadowToast.getTextOfLatestToast());
        idle();
        assertNull(nextScreen(wuliu));
        // The special and express forms stay open after a refused send.
        assertTrue(!special.isFinishing() && !express.isFinishing());
    }

    /** Opens 我的 and taps 实名认证; returns the main screen once the tab has shown the profile. */
    private MainTabActivity tapVerification() {
        MainTabActivity main = start(MainTabActivity.class, new Intent());
        // id_tab4 is the 我的 tab; its tv_me_jiedan text starting with 接单 shows the tab has loaded
        // the profile.
        click(main, R.id.id_tab4);
        await(() -> text(main, R.id.tv_me_jiedan).startsWith("接单"));
        // Drains the screens started before the tap, so awaitScreen afterwards sees the one the
        // tap opened.
        while (nextScreen(main) != null) {
            // screens started before the tap
        }
        click(main, R.id.tv_shiming);
        return main;
    }

    private String[] approvedPrivateCar(String mobile) {
        String[] user = signIn(mobile);
        // The user is authenticated directly through user/passself with three photos, which the
        // tests below read as the 私家车主 kind.
        assertEquals(1, api("user/passself", "userid", user[0], "token", user[1], "name", "张三", "idcard", ID,
                "photo1", photo("front"), "photo2", photo("licence"), "photo3", photo("hand")).optInt("status"));
        return user;
    }

    @Test
    public void theMeTabShowsTheApprovedKindAndItsDetails() throws Exception {
        String[] user = approvedPrivateCar("13800000008");
        MainTabActivity main = tapVerification();
        Intent status = awaitScreen(main);
        assertEquals(AuthSuccessActivity.class.getName(), className(status));

        AuthSuccessActivity success = start(AuthSuccessActivity.class, status);
        // The status screen fills in from the server, so the kind text is awaited.
        await(() -> text(success, R.id.tv_auth_type).equals("私家车主"));
        assertEquals("姓名：张三", text(success, R.id.tv_name));
        assertEquals("身份证号：" + ID, text(success, R.id.tv_id));
        click(success, R.id.tv_details);
        assertEquals(AuthenticationDetailsActivity.class.getName(), className(nextScreen(success)));

        AuthenticationDetailsActivity details = details();
        assertEquals("私家车主", text(details, R.id.tv_tb_center));
        assertEquals("张三", text(details, R.id.et_name));
        assertEquals(ID, text(details, R.id.et_shenfen));
        // The private car kind shows no body photo.
        assertEquals(View.GONE, details.findViewById(R.id.iv_cheshen).getVisibility());
        String image = passdata(user).optJSONArray("msg").optJSONObject(0).optString("handcardimg");
        try (java.io.InputStream in = new java.net.URL(image).openStream()) {
            // The stored image is fetched and its first byte must be 0x89, the first byte of the
            // PNG signature.
            assertEquals((byte) 0x89, (byte) in.read());
        }
    }

    @Test
    public void reAuthenticationAsksAPrivateCarOwnerToTakeBackTheDepositFirst() {
        String[] user = approvedPrivateCar("13800000009");
        MainTabActivity main = tapVerification();
        AuthSuccessActivity success = start(AuthSuccessActivity.class, awaitScreen(main));
        // With no deposit paid, re-authentication opens the chooser with type 0.
        click(success, R.id.tv_reauth);
        Intent again = nextScreen(success);
        assertEquals(AuthenticationActivity.class.getName(), className(again));
        assertEquals("0", again.getStringExtra("type"));

        // A deposit of 300 is ordered and marked paid on the server; after that, re-authentication
        // is refused with a toast and opens nothing.
        api("service/payDeposit", "userid", user[0], "token", user[1], "sig", "1", "money", "300");
        server.markPaid(server.latestUnpaidPayment(user[0]));
        main = tapVerification();
        success = start(AuthSuccessActivity.class, awaitScreen(main));
        click(success, R.id.tv_reauth);
        assertEquals("请先到我的钱包退回押金，然后重新认证", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(success));
    }

    @Test
    public void anUnverifiedOrRejectedUserIsSentToChooseAKind() {
        String[] user = signIn("13800000010");
        MainTabActivity main = tapVerification();
        Intent choose = awaitScreen(main);
        assertEquals(AuthenticationActivity.class.getName(), className(choose));
        assertEquals("0", choose.getStringExtra("type"));

        // After the review rejects the personal authentication, the status tap shows the refusal
        // toast and still opens the chooser.
        api("user/passgeren", "userid", user[0], "token", user[1], "name", "张三", "idcard", ID, "photo1", photo("front"));
        server.reviewVerification(user[0], false);
        main = tapVerification();
        choose = awaitScreen(main);
        assertEquals("您的认证未通过", ShadowToast.getTextOfLatestToast());
        assertEquals(AuthenticationActivity.class.getName(), className(choose));
    }
}
