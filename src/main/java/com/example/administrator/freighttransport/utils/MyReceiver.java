/*
 * Handles JPush broadcasts by comparing the intent action with fixed action strings. A custom
 * message is forwarded as a local broadcast while the app is in the foreground. A received
 * notification has its EXTRA JSON parsed into a PushBean, which picks a voice prompt, and then
 * refreshes the third tab of MainTabActivity. An opened notification starts MainTabActivity at
 * index 2. printBundle only builds the log text of the incoming extras.
 */
package com.example.administrator.freighttransport.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.activity.MainTabActivity;
import com.example.administrator.freighttransport.bean.PushBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/** 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	private String detais;

	@Override
	public void onReceive(Context context, Intent intent) {
        // A failure at any step, such as a missing bundle or an unset MainTabActivity.activity, is
        // caught by the empty catch below and ends handling of that broadcast without a log entry.
        try {
		Bundle bundle = intent.getExtras();
		Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
			processCustomMessage(context, bundle);

		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			String message = bundle.getString("cn.jpush.android.EXTRA");

			// A null or malformed EXTRA leaves bean null, so no prompt plays, but the tab refresh
			// below still runs.
			PushBean bean = null;
			try {
			 bean = new Gson().fromJson(message, PushBean.class);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}

			if (bean != null) {
				// Only types 1 to 4 play a sound; any other type is silent.
				if (bean.getType() == 1) { //1	物流接到新订单 语音提示
					SoundHelper.get().palyNewBaoJia();
				}else if (bean.getType() == 2){ //	2	物流送达成功 语音提示
					SoundHelper.get().palyAccept();
				}else if (bean.getType() == 3){ // 	3	司机快递员报价 语音提示
					SoundHelper.get().playTCQuote();
				}else if (bean.getType() == 4){ // 	4	需求报价被接受 语音提示
					SoundHelper.get().playTCAccept();
				}
			}

			// Reads the static activity reference directly. If no MainTabActivity instance has set
			// it, the resulting NullPointerException is absorbed by the outer catch.
			MainTabActivity.activity.mTab03.addData();
			Log.d("TAG", "onReceive: "+message);

		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");

			String message = bundle.getString("cn.jpush.android.EXTRA");

            // The receiver's context is not an Activity, so NEW_TASK is required to start one.
            // CLEAR_TOP finishes any activities above an existing MainTabActivity, which then
            // receives index 2.
            Intent intent2 = new Intent(context, MainTabActivity.class);
            intent2.putExtra("index",2);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent2);


		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
			Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

		} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			// Defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			Logger.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	} catch (Exception e){

        }
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// Each key is read with the type JPush stores it as: the notification ID as int, the
		// connection flag as boolean, and anything else as a string. EXTRA is expanded per JSON
		// key, so {"type":1} adds "key:cn.jpush.android.EXTRA, value: [type - 1]".
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				// An empty or missing EXTRA adds nothing to the output and is only logged.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					Logger.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Logger.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 * Runs only while MyApplication.isForeground is true; otherwise the custom message is dropped.
	 * The message text is always attached. The extras string is added only when it parses as a
	 * JSON object with at least one key, so "{}" or invalid JSON produces an intent without
	 * extras.
	 */
	private void processCustomMessage(Context context, Bundle bundle) {
		if (MyApplication.isForeground) {
			String message = bundle.getString("cn.jpush.android.MESSAGE");
			String extras = bundle.getString("cn.jpush.android.EXTRA");
			Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
			msgIntent.putExtra("message", message);
			if (!ExampleUtil.isEmpty(extras)) {
				try {
					JSONObject extraJson = new JSONObject(extras);
					if (extraJson.length() > 0) {
						msgIntent.putExtra("extras", extras);
					}
				} catch (JSONException e) {

				}

			}
			// The local broadcast stays inside the app process. Listeners must register for this
			// action through LocalBroadcastManager to receive it.
			LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
		}
	}
}
