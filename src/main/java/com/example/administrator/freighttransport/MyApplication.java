package com.example.administrator.freighttransport;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.example.administrator.freighttransport.app.Login;
import com.example.administrator.freighttransport.utils.Contant;
import com.google.gson.Gson;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

public class MyApplication extends Application {

    private static final String KEY_LOGIN = "login";
    private static final int REQUEST_PERMISSION = 1;

    /**
     * Screen width in px.
     */
    public static int width;
    public static Context context;
    /**
     * Read by MyReceiver, which re-broadcasts JPush custom messages only while it is true. Nothing
     * in the app sets it, so it stays false.
     */
    public static boolean isForeground = false;

    private static Login login;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        width = getResources().getDisplayMetrics().widthPixels;
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        ShareSDK.initSDK(this);
    }

    /**
     * The signed-in user, read back from the preferences after a restart; null when logged out.
     */
    public static Login getLogin() {
        if (login == null && context != null) {
            String json = prefs().getString(KEY_LOGIN, null);
            if (json != null) {
                login = new Gson().fromJson(json, Login.class);
            }
        }
        return login;
    }

    /**
     * Keeps the user in memory and in the preferences; null logs out.
     */
    public static void saveLogin(Login newLogin) {
        login = newLogin;
        if (context == null) {
            return;
        }
        if (newLogin == null) {
            prefs().edit().remove(KEY_LOGIN).apply();
        } else {
            prefs().edit().putString(KEY_LOGIN, new Gson().toJson(newLogin)).apply();
        }
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences(Contant.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Asks for a runtime permission unless it is granted. When the user has refused it before,
     * the rationale is shown first and the request follows its OK button.
     */
    public static void get(final Activity activity, final String permission, String rationale) {
        if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_PERMISSION);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    public static String getVersionName(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
