package com.example.administrator.freighttransport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.utils.AgainOnclik;
import com.example.administrator.freighttransport.utils.CipherUtils;
import com.example.administrator.freighttransport.utils.HttpUtils;
import com.example.administrator.freighttransport.utils.PreferencesUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import freightserver.FreightServer;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app's screens against the replacement server, started in-process on
 * a free port, with the app's server setting pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class ServerTest {

    protected FreightServer server;
    protected final Context context = RuntimeEnvironment.getApplication();
    private static final OkHttpClient client = new OkHttpClient();

    @Before
    public void startServer() {
        // Clicks as a user makes them, apart in time: ButterKnife ignores a click until the looper idles after one,
        // and AgainOnclik one within a second of the last, also a click of the test before.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        pause();
        server = new FreightServer().start(0);
        System.setProperty(HttpUtils.SERVER_SETTING, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(HttpUtils.SERVER_SETTING);
    }

    /** Runs the main looper until the condition holds: answers arrive from the network threads. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the next tap that AgainOnclik guards through, as after a user's pause of a second. */
    public static void pause() {
        ReflectionHelpers.setStaticField(AgainOnclik.class, "lastClickTime", 0L);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Lets a list come to rest after a pull-up: the footer scrolls the list to its end, hides 300 ms after
     * the answer, and a RecyclerView that stops at its end loads more by itself. Waits until all of that is over.
     */
    public static void settle(BGARefreshLayout refresh) {
        RecyclerView rows = ReflectionHelpers.getField(refresh, "mRecyclerView");
        await(() -> {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return !refresh.isLoadingMore() && (rows == null || rows.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        });
    }

    /** Waits until the app shows this toast text. */
    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next screen of the app that the activity started, past the system's permission requests. */
    public static Intent nextScreen(Activity activity) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** Waits for the activity to start a screen of the app, and returns it. */
    public static Intent awaitScreen(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextScreen(activity)) != null);
        return next[0];
    }

    /** Points the app at the server, or at a closed port of this machine, where every request fails. */
    protected void online(boolean on) {
        System.setProperty(HttpUtils.SERVER_SETTING, on ? server.baseUrl() : "http://127.0.0.1:1");
    }

    /** Waits until the app has no request left, then runs what their answers posted. */
    public static void answersArrive() {
        Dispatcher calls = ((OkHttpClient) ReflectionHelpers.getStaticField(HttpUtils.class, "client")).dispatcher();
        await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        idle();
    }

    /**
     * Calls the server directly, for a test's setup and checks: keys and values in turn; a File value
     * makes the request multipart.
     */
    public JSONObject api(String path, Object... keysAndValues) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof File) {
                body.addFormDataPart(key, ((File) value).getName(), RequestBody.create(MediaType.parse("image/png"), (File) value));
            } else {
                body.addFormDataPart(key, String.valueOf(value));
            }
        }
        body.addFormDataPart("_", "");
        Request request = new Request.Builder().url(server.baseUrl() + "/index.php/home/" + path).post(body.build()).build();
        try (Response response = client.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A small image file, as the picker hands it on. */
    public static File photo(String name) {
        try {
            File f = File.createTempFile(name, ".png");
            // a 1x1 PNG that BitmapFactory decodes, as the forms do for their previews
            Files.write(f.toPath(), Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
            return f;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a user on the server and returns its userid and token. */
    public String[] register(String mobile, String password) {
        JSONObject r = api("user/register", "mobile", mobile, "pwd", CipherUtils.md5(password), "registration_id", "test");
        return new String[]{r.optString("userid"), r.optString("token")};
    }

    /** Registers a user who has shared the app, and keeps it as the app's login, as LoginActivity does. */
    public String[] signIn(String mobile) {
        String[] user = register(mobile, "secret1");
        api("public/share_log", "userid", user[0], "token", user[1], "sig", "1");
        useLogin(user);
        return user;
    }

    /** Makes this user the app's login, as LoginActivity keeps it. */
    public void useLogin(String[] user) {
        JSONObject me = api("user/myself", "userid", user[0], "token", user[1]).optJSONObject("msg");
        Login login = new Login();
        login.setUserid(user[0]);
        login.setToken(user[1]);
        login.setSig_flag(me.optString("cate_flag"));
        PreferencesUtil.putString(context, PreferencesUtil.USER_ID, user[0]);
        PreferencesUtil.putString(context, PreferencesUtil.KEY_TOKEN, user[1]);
        PreferencesUtil.putString(context, PreferencesUtil.KEY_CATE_FLAG, me.optString("cate_flag"));
        PreferencesUtil.putBoolean(context, PreferencesUtil.KEY_SHARED, true);
        MyApplication.saveLogin(login);
    }
}
