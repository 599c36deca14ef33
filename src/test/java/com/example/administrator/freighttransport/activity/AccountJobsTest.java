/*
 * Drives the account screens through Robolectric against the server that ServerTest provides. Each
 * test opens activities with open, fills fields with type and taps with click, then checks the
 * toast, the next started screen and the server's own view through api. Every controller that open
 * creates is kept in screens, so closeScreens can destroy the ones still alive after the test.
 * SMSSDK keeps its handlers in a static list, so forgetOpenScreens empties it before each test.
 * Verification codes are read from the SMSSDK log by smsCode, which requestCode pairs with a tap
 * on the code button.
 */
package com.example.administrator.freighttransport.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.ServerTest;
import com.example.administrator.freighttransport.utils.AgainOnclik;
import com.example.administrator.freighttransport.utils.CipherUtils;
import com.example.administrator.freighttransport.utils.PreferencesUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.smssdk.SMSSDK;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs: register, log in, forgotten password, the share after sign-up, and settings.
 */
public class AccountJobsTest extends ServerTest {

    /**
     * Controllers of every screen that open started in this test, in start order; back and
     * closeScreens search it, and JUnit 4 builds a new instance, so a new list, for each test
     * method.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Drops the SMSSDK handlers of screens that earlier test classes left open: they are static. */
    @Before
    public void forgetOpenScreens() throws ReflectiveOperationException {
        // setAccessible lets the test reach the field whatever its access, get(null) reads it
        // without an instance because it is static, and clear empties the very list SMSSDK holds.
        Field handlers = SMSSDK.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        ((List<?>) handlers.get(null)).clear();
    }

    /**
     * Runs after each test; the isDestroyed check keeps a controller that open already destroyed
     * from being destroyed a second time.
     */
    @After
    public void closeScreens() {
        // The screens unregister their SMSSDK handlers, which are static.
        for (ActivityController<?> c : screens) {
            if (!c.get().isDestroyed()) {
                c.destroy();
            }
        }
    }

    /** Brings the screen back to the front, as when the screen above it closes. */
    private void back(Activity a) {
        // Matches by identity and runs onPause then onResume on that screen; the nickname test
        // relies on this call before it awaits the new name on the settings screen.
        for (ActivityController<?> c : screens) {
            if (c.get() == a) {
                c.pause().resume();
            }
        }
    }

    /** Starts the screen, after the system has destroyed the screens that finished. */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Robolectric does not destroy finished activities on its own, so each screen that called
        // finish but is still alive is destroyed here before the next one starts, as the system
        // would.
        for (ActivityController<?> c : screens) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                c.destroy();
            }
        }
        // A null intent opens the screen directly; otherwise the intent is the one the previous
        // screen started, so the test fails here if the app opened a different class than
        // expected.
        if (intent != null) {
            assertEquals(screen.getName(), intent.getComponent().getClassName());
        }
        // setup takes the activity through create, start, postCreate, resume and visible, so the
        // returned screen is in the foreground state.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        screens.add(c);
        return c.get();
    }

    /**
     * Clicks as a user who waits a second between clicks: the app's AgainOnclik guard reads the real
     * clock, so its last click time is cleared first; idling lets ButterKnife accept the next click.
     */
    private static void click(View v) {
        // performClick runs the listener synchronously; idling afterwards runs whatever the
        // listener posted to the main looper, so the toast or started screen is there when the
        // test checks.
        pause();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The user's profile as the server holds it. */
    private JSONObject me(String userid) {
        // The profile sits under the msg key; optJSONObject returns null when the reply has no
        // such object.
        return api("user/myself", "userid", userid).optJSONObject("msg");
    }

    /** The code the SMSSDK stand-in logged for this phone, or null. */
    private static String smsCode(String phone) {
        // A log line counts only if it starts with exactly this text, +86 country code included,
        // and the code is whatever follows it.
        String prefix = "verification code for +86 " + phone + ": ";
        String code = null;
        // Every SMSSDK entry is scanned and the last match kept, so after several requests for one
        // phone the newest code wins; with no match the result stays null, which the taken-phone
        // test asserts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            if (item.msg.startsWith(prefix)) {
                code = item.msg.substring(prefix.length());
            }
        }
        return code;
    }

    /** Asks the screen for a code (its tv_register_yan) and returns the code that was sent. */
    private static String requestCode(Activity a, String phone) {
        // Clearing the toasts first means the awaited success toast must come from this request,
        // not from an earlier one with the same text.
        ShadowToast.reset();
        click(a, R.id.tv_register_yan);
        awaitToast("获取验证码成功");
        return smsCode(phone);
    }

    /**
     * Opens a fresh login screen, switches it to the registration panel and fills the phone; the
     * agreement box cb_login is left unticked, so callers tick it themselves.
     */
    private LoginActivity registerPanel(String phone) {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_register);
        type(login, R.id.et_register_name, phone);
        return login;
    }

    /**
     * Logs in from a fresh login screen and returns the intent of the screen the login started;
     * tests read from it whether the user went to FenXiangActivity or MainTabActivity.
     */
    private Intent logIn(String phone, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_login_name, phone);
        type(login, R.id.et_login_pws, password);
        click(login, R.id.bt_login);
        return awaitScreen(login);
    }

    @Test
    public void registerWithTheSmsCodeKeepsTheLoginAndOpensTheShare() {
        // The agreement link is checked first, then the code button is tapped while cb_login is
        // still unticked, which must be refused before the box is ticked and a code sent.
        LoginActivity login = registerPanel("13800000001");
        click(login, R.id.tv_xieyi);
        XieYiActivity agreement = open(XieYiActivity.class, nextScreen(login));
        assertEquals("用户协议", text(agreement, R.id.tv_tb_center));

        click(login, R.id.tv_register_yan);
        assertEquals("请勾选app协议", ShadowToast.getTextOfLatestToast());
        click(login, R.id.cb_login);
        String code = requestCode(login, "13800000001");
        // After a successful send the code button stays disabled.
        assertFalse(login.findViewById(R.id.tv_register_yan).isEnabled());
        type(login, R.id.et_register_yan, code);
        type(login, R.id.et_register_pws, "secret1");
        click(login, R.id.bt_register);

        // Registration stores the user id and token in preferences and in MyApplication;
        // user/money answering status 1 with that stored token shows the server accepted it.
        Intent next = awaitScreen(login);
        assertEquals(FenXiangActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        String userid = PreferencesUtil.getString(context, PreferencesUtil.USER_ID);
        String token = PreferencesUtil.getString(context, PreferencesUtil.KEY_TOKEN);
        assertEquals(userid, MyApplication.getLogin().getUserid());
        assertEquals(1, api("user/money", "userid", userid, "token", token).optInt("status"));
        // The JPush registration id is expected to be saved as the alias in the jpush preferences.
        assertEquals(JPushInterface.getRegistrationID(context),
                context.getSharedPreferences("jpush", 0).getString("alias", null));
        // A new user has not shared yet, so the server holds is_share as 0.
        assertEquals("0", me(userid).optString("is_share"));
    }

    @Test
    public void registerRefusesBadInputATakenPhoneAndAWrongCode() {
        // The phone is registered on the server first so the second step below reaches the
        // taken-phone branch.
        register("13800000002", "secret1");
        // Ten digits, one short of the eleven the other numbers have, so the code request is
        // refused on the phone with no request sent.
        LoginActivity login = registerPanel("1380000000");
        click(login, R.id.cb_login);
        click(login, R.id.tv_register_yan);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_register_name, "13800000002");
        click(login, R.id.tv_register_yan);
        awaitToast("您的手机号已被注册");
        // No code was logged for the taken phone, so the check happens before any code is sent.
        assertEquals(null, smsCode("13800000002"));

        type(login, R.id.et_register_name, "13800000003");
        // The submit checks in a fixed order: password present, code present, then a password of
        // at least 6 characters; each step fills one field to reach the next toast, and 12345 has
        // 5, so it fails the last check.
        click(login, R.id.bt_register);
        assertEquals("请输入您的密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_register_pws, "12345");
        click(login, R.id.bt_register);
        assertEquals("请输入您的验证码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_register_yan, "1");
        click(login, R.id.bt_register);
        assertEquals("密码不得少于6位", ShadowToast.getTextOfLatestToast());

        String code = requestCode(login, "13800000003");
        // Chooses whichever of two fixed values differs from the real code, so the entered code is
        // wrong whatever was sent.
        type(login, R.id.et_register_yan, code.equals("0000") ? "1111" : "0000");
        type(login, R.id.et_register_pws, "secret1");
        click(login, R.id.bt_register);
        awaitToast("验证码错误");
        // After the wrong-code attempt the server still answers status 1 to user/verify_rem for
        // this phone.
        assertEquals(1, api("user/verify_rem", "mobile", "13800000003").optInt("status"));

        register("13800000003", "other12"); // taken between the code and the submit
        // The real code is now entered, so only the server's taken-phone reply can stop the
        // registration, and no screen may start.
        type(login, R.id.et_register_yan, code);
        click(login, R.id.bt_register);
        awaitToast("已经注册，请直接登录");
        assertEquals(null, nextScreen(login));
    }

    @Test
    public void loginAsksToShareUntilTheUserHasSharedAndRefusesAWrongPassword() {
        // register returns the user id first and the token second, both used at the end of this
        // test.
        String[] user = register("13800000004", "secret1");
        // A user who has not shared is sent to FenXiangActivity after login, and the shared flag
        // in preferences stays false.
        assertEquals(FenXiangActivity.class.getName(), logIn("13800000004", "secret1").getComponent().getClassName());
        assertFalse(PreferencesUtil.getBoolean(context, PreferencesUtil.KEY_SHARED));

        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_login_name, "13800000004");
        // With the password left empty, the login is refused on the phone before any request.
        click(login, R.id.bt_login);
        assertEquals("请输入您的密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_pws, "wrong12");
        click(login, R.id.bt_login);
        awaitToast("账号或密码错误");
        assertEquals(null, nextScreen(login));
        // the login above replaced the token of the registration
        assertEquals(-1, api("public/share_log", "userid", user[0], "token", user[1], "sig", "1").optInt("status"));
    }

    @Test
    public void forgottenPasswordIsReplacedAfterTheSmsCode() {
        // Opened from the login screen the forget screen gets type 1; from settings it gets type
        // 0, as the password test checks.
        register("13800000005", "secret1");
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_login_forget);
        Intent next = nextScreen(login);
        assertEquals("1", next.getStringExtra("type"));
        ForgetActivity forget = open(ForgetActivity.class, next);
        type(forget, R.id.et_forget_name, "13800000005");
        type(forget, R.id.et_forget_yan, requestCode(forget, "13800000005"));
        // ForgetActivity uses the id tv_register_yan for its own code button, which stays disabled
        // after a send.
        assertFalse(forget.findViewById(R.id.tv_register_yan).isEnabled());
        type(forget, R.id.et_forget_pws, "newpass1");
        click(forget, R.id.bt_forget);
        // A successful change opens LoginActivity, shows the success toast and finishes the forget
        // screen.
        assertEquals(LoginActivity.class.getName(), awaitScreen(forget).getComponent().getClassName());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());

        // The new password logs in, and a second attempt with the old one is refused.
        assertEquals(FenXiangActivity.class.getName(), logIn("13800000005", "newpass1").getComponent().getClassName());
        LoginActivity again = open(LoginActivity.class, null);
        type(again, R.id.et_login_name, "13800000005");
        type(again, R.id.et_login_pws, "secret1");
        click(again, R.id.bt_login);
        awaitToast("账号或密码错误");
    }

    @Test
    public void forgottenPasswordOfAnUnregisteredPhoneIsRefused() {
        // Built by hand with type 1, the extra the login screen sends.
        Intent intent = new Intent(context, ForgetActivity.class).putExtra("type", "1");
        ForgetActivity forget = open(ForgetActivity.class, intent);
        type(forget, R.id.et_forget_name, "13800000006");
        // A code is still sent for an unregistered phone; the refusal only comes on submit.
        type(forget, R.id.et_forget_yan, requestCode(forget, "13800000006"));
        type(forget, R.id.et_forget_pws, "newpass1");
        click(forget, R.id.bt_forget);
        awaitToast("手机号没有注册");
        assertEquals(null, nextScreen(forget));
        assertEquals(1, api("user/verify_rem", "mobile", "13800000006").optInt("status"));
    }

    @Test
    public void sharingToMomentsAfterSignUpIsLoggedAndOpensVerification() {
        // The id and token go into preferences by hand, so FenXiangActivity acts as this user
        // without a login.
        String[] user = register("13800000007", "secret1");
        PreferencesUtil.putString(context, PreferencesUtil.USER_ID, user[0]);
        PreferencesUtil.putString(context, PreferencesUtil.KEY_TOKEN, user[1]);
        FenXiangActivity share = open(FenXiangActivity.class, null);
        click(share, R.id.bt_fenxiang);

        Intent next = awaitScreen(share);
        // Sharing starts a system chooser; it is read from the application's list of started
        // activities, which is separate from the one the share screen's shadow keeps.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The share reaches the server asynchronously, so the profile is polled until is_share
        // turns 1.
        await(() -> "1".equals(me(user[0]).optString("is_share")));

        // Once the user has shared, login skips the share screen, goes to MainTabActivity and
        // saves the shared flag.
        assertEquals(MainTabActivity.class.getName(), logIn("13800000007", "secret1").getComponent().getClassName());
        assertTrue(PreferencesUtil.getBoolean(context, PreferencesUtil.KEY_SHARED));
    }

    /** The settings screen of this user, reached from the 我的 tab. */
    private UserInfoActivity settings(String mobile) {
        // Index 3 selects the 我的 tab; the name is awaited because the tab fills it from the
        // server.
        MainTabActivity tabs = open(MainTabActivity.class, new Intent(context, MainTabActivity.class).putExtra("index", 3));
        await(() -> mobile.equals(text(tabs, R.id.tv_me_name)));
        click(tabs, R.id.tv_shezhi);
        UserInfoActivity settings = open(UserInfoActivity.class, nextScreen(tabs));
        await(() -> mobile.equals(text(settings, R.id.tv_user_name)));
        return settings;
    }

    /** Confirms the app's QuXiaoFaDan dialog that shows this question. */
    private static void confirm(String question) {
        // The latest dialog is the one confirmed; its question is asserted first, so a different
        // dialog fails the test instead of being confirmed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tv_baojia)).getText().toString());
        click(dialog.findViewById(R.id.tv_queding));
    }

    /**
     * Builds the result the image picker returns: a list of one ImageItem with the file's path,
     * under the extra ImagePicker defines.
     */
    private static Intent picked(File file) {
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        return new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
    }

    private static byte[] fetch(String url) throws IOException {
        // try-with-resources closes the response; any status other than 200 fails before the body
        // is read.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, r.code());
            return r.body().bytes();
        }
    }

    @Test
    public void settingsChangeTheNicknameAndTheAvatar() throws IOException {
        // The first entry of user is the user id, used to read the profile.
        String[] user = signIn("13800000010");
        UserInfoActivity settings = settings("13800000010");

        click(settings, R.id.rl_user_name);
        EditNameActivity edit = open(EditNameActivity.class, nextScreen(settings));
        // Confirming with the name still empty only shows a toast; after typing, the second
        // confirm taps tv_queding on the latest dialog without tapping tv_edit_name again.
        click(edit, R.id.tv_edit_name);
        confirm("确认修改昵称？");
        assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_edit_name, "老王");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_queding));
        awaitToast("修改成功");
        assertTrue(edit.isFinishing());
        // EditNameActivity has finished, so the settings screen is brought back to the front
        // before the new name is awaited.
        back(settings);
        await(() -> "老王".equals(text(settings, R.id.tv_user_name)));
        assertEquals("老王", me(user[0]).optString("username"));

        click(settings, R.id.rl_user_head);
        confirm("上传头像必须为本人真实头像");
        // Confirming the avatar question makes settings start the image picker for a result.
        ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The temp file is empty and ends in .gif; handing it back must give the format toast
        // instead of an upload.
        File gif = File.createTempFile("head", ".gif");
        shadowOf(settings).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS, picked(gif));
        assertEquals("文件格式不支持", ShadowToast.getTextOfLatestToast());
        File head = photo("head");
        shadowOf(settings).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS, picked(head));
        awaitToast("修改头像成功");
        String url = me(user[0]).optString("head_photo");
        // The avatar is fetched from the URL in the profile and must match the file that was
        // picked, byte for byte.
        assertArrayEquals(Files.readAllBytes(head.toPath()), fetch(url));
    }

    @Test
    public void settingsChangeThePasswordShowTheVersionAndTheHelpArticles() throws IOException {
        signIn("13800000011");
        UserInfoActivity settings = settings("13800000011");

        click(settings, R.id.rl_user_pws);
        Intent next = nextScreen(settings);
        // From settings the forget screen gets type 0, unlike the 1 it gets from the login screen.
        assertEquals("0", next.getStringExtra("type"));
        ForgetActivity forget = open(ForgetActivity.class, next);
        type(forget, R.id.et_forget_name, "13800000011");
        type(forget, R.id.et_forget_yan, requestCode(forget, "13800000011"));
        type(forget, R.id.et_forget_pws, "newpass1");
        click(forget, R.id.bt_forget);
        assertEquals(LoginActivity.class.getName(), awaitScreen(forget).getComponent().getClassName());
        // The server now accepts CipherUtils.md5 of the new password at user/login.
        assertEquals(1, api("user/login", "mobile", "13800000011", "pwd", CipherUtils.md5("newpass1")).optInt("status"));

        click(settings, R.id.rl_user_guan);
        GuanyuActivity about = open(GuanyuActivity.class, nextScreen(settings));
        assertEquals("V 1.0", text(about, R.id.tv_banbenhao));

        click(settings, R.id.rl_user_bang);
        HelpActivity help = open(HelpActivity.class, nextScreen(settings));
        RecyclerView rows = help.findViewById(R.id.rl_help);
        // The list is ready once it has an adapter with 4 articles.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        // Robolectric lays nothing out by itself; measuring and laying the list out at 720 by 1280
        // makes it bind view holders, so position 1 has one.
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 1280);
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("如何选择承运人", ((TextView) row.findViewById(R.id.tv_help)).getText().toString());
        click(row);
        Intent page = nextScreen(help);
        assertEquals("如何选择承运人", page.getStringExtra("title"));
        WebViewActivity article = open(WebViewActivity.class, page);
        String url = page.getStringExtra("url");
        // The article screen loads the url from its intent into the WebView.
        assertEquals(url, shadowOf((WebView) article.findViewById(R.id.wv_web_view)).getLastLoadedUrl());
        assertTrue(new String(fetch(url), StandardCharsets.UTF_8).contains("<h3>如何选择承运人</h3>"));

        // Offline, the help list says so once instead of asking again and again.
        server.stop();
        // Cleared so the awaited toast must come from the help screen opened offline below.
        ShadowToast.reset();
        click(settings, R.id.rl_user_bang);
        open(HelpActivity.class, nextScreen(settings));
        awaitToast("请检查网络连接");
    }

    @Test
    public void settingsShareTheAppAndLogOut() {
        String[] user = signIn("13800000012");
        UserInfoActivity settings = settings("13800000012");

        click(settings, R.id.rl_user_share);
        // Share opens a popup window whose content view holds the three icons.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Each icon must show the success toast and start a chooser whose wrapped share text
        // begins with the share_content string.
        for (int icon : new int[]{R.id.iv_fenxiang_qq, R.id.iv_fenxiang_wexin, R.id.iv_fenxiang_pengyou}) {
            ShadowToast.reset();
            click(popup.findViewById(icon));
            awaitToast("分享成功");
            Intent sheet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The chooser carries the actual share intent under EXTRA_INTENT.
            String text = sheet.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text.startsWith(settings.getString(R.string.share_content)));
        }

        // Offline, logging out says so and keeps the user logged in.
        online(false);
        click(settings, R.id.tv_tuichu);
        confirm("是否退出登录？");
        awaitToast("请检查网络连接");
        // Offline, the confirmed logout leaves the settings screen open.
        assertFalse(settings.isFinishing());
        online(true);

        click(settings, R.id.tv_tuichu);
        confirm("是否退出登录？");
        // Logging out opens LoginActivity and finishes both the settings screen and the tab
        // screen, which the test reaches through MainTabActivity's static activity field.
        assertEquals(LoginActivity.class.getName(), awaitScreen(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertTrue(MainTabActivity.activity.isFinishing());
        assertEquals("", PreferencesUtil.getString(context, PreferencesUtil.USER_ID));
        // The old token is refused afterwards, so the logout ended the session on the server too.
        assertEquals(-1, api("user/editusername", "userid", user[0], "token", user[1], "username", "x").optInt("status"));
    }
}
