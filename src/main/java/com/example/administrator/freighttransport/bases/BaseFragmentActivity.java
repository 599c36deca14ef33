/*
 * Abstract base for the app's fragment activities. onCreate drops the title bar, locks portrait
 * orientation, registers the activity with the shared ActivityManager stack and hides the
 * keyboard. It then calls bindViews, findViewById, intActionBar, initDatas and main in that order,
 * so a subclass must set its content view inside bindViews before its view lookups run. The
 * remaining methods are shared helpers: keyboard control, tagged logging, a single tracked
 * MyDialog, toasts, opening a URL, and starting activities with typed extras.
 */
package com.example.administrator.freighttransport.bases;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.example.administrator.freighttransport.utils.ActivityManager;

import java.util.Map;

/**
 * Activity的基类，所有继承Activity 子类都继承它，封装了一些常用的方法
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

	/**
	 * 当前类的类名，用于打印log
	 */
	protected String TAG;
	/**
	 * 控制Activity过程的栈
	 */
	protected ActivityManager activityManager = ActivityManager.getInstance();

	/**
	 * 加载布局
	 */
	protected abstract void bindViews();

	/**
	 * 控件初始化
	 */
	protected abstract void findViewById();

	/**
	 * 初始化ActionBar
	 */
	protected abstract void intActionBar();

	/**
	 * 初始化数据
	 */
	protected abstract void initDatas();

	/**
	 * 最后在这里写业务逻辑
	 */
	protected abstract void main();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, which is why this precedes
		// super.onCreate and bindViews.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// 第一步：获取当前类的类名，用于打印log
		TAG = getClass().getSimpleName();
		//设置屏幕为竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 将Activity放入栈中
		activityManager.addActivity(this);
		// Registration with the stack happens before any subclass step runs.
		hideInputMethod();
		// 第二步：加载布局
		bindViews();
		// 第三步：控件初始化
		findViewById();
		// 第四步:初始化ActionBar
		intActionBar();
		// 第五步：初始化数据
		initDatas();
		// 最后一步：在main()中写业务逻辑
		main();

	}

	/**
	 * 是否显示输入法
	 *
	 * @param showInputMethod true 弹出，false 不处理
	 */
	protected void setInputMethod(boolean showInputMethod) {
		if (showInputMethod) {
			showInputMethod();
		}
	}

	/**
	 * 隐藏输入法
	 */
	protected void hideInputMethod() {
		// HIDE_NOT_ALWAYS hides the keyboard only when the user did not explicitly show it.
		InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imeManager.isActive();
		// 隐藏软键盘
		imeManager.hideSoftInputFromWindow(getWindow().getDecorView()
						.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 显示输入法
	 */
	protected void showInputMethod() {
		// Hiding before toggleSoftInput makes the toggle open the keyboard rather than close an
		// already open one.
		InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imeManager.isActive();
		// 先隐藏软键盘
		imeManager.hideSoftInputFromWindow(getWindow().getDecorView()
						.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		// 显示输入法
		imeManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	/**
	 * 传递到另一个页面(String , Integer , Boolean)
	 * @param activity	本身Activity
	 * @param ta		要去的Activity
	 * @param mapObject	传递的参数
	 */
	protected void intentActivity(Activity activity, Class<? extends Activity> ta, Map<String, Object> mapObject) {
		Intent intent = new Intent(activity, ta);
		if (mapObject!=null){
			Bundle bundle = new Bundle();
			// Null values and types other than String, Boolean or Integer are left out of the
			// bundle without error; a null map starts the activity with no extras.
			for (Map.Entry<String, Object> entry : mapObject.entrySet()) {
				if (entry.getValue() instanceof String){
					bundle.putString(entry.getKey(), entry.getValue().toString());
				}else if (entry.getValue() instanceof Boolean){
					bundle.putBoolean(entry.getKey(), (boolean)entry.getValue());
				}else if (entry.getValue() instanceof Integer){
					bundle.putInt(entry.getKey(), (int)entry.getValue());
				}
			}intent.putExtras(bundle);
		}
		activity.startActivity(intent);
	}

	/**
	 * 打印log日记
	 */
	protected void Log(String text) {
		Log.i(TAG, text);
	}

	private MyDialog myDialog;

	/**
	 * 弹框，可多实例（一个模块的多个dialog）使用需要传TAG进去，否则一般不传TAG(tag是前缀，至于多个dialog如何区分tag，自己构造就行)
	 */
	protected void showDialog(String message, String positive,
			String negative, final MyDialog.OnDialogClickListener listener,
			String tag) {
		// Only the latest dialog is kept, so cancel dismisses that one; the tag passed to show
		// lets callers tell several dialogs apart in the fragment manager.
		myDialog = new MyDialog();
		myDialog.setMessage(message);
		myDialog.setDialogClickListener(positive, negative,
				new MyDialog.OnDialogClickListener() {

					@Override
					public void setPositiveOnClickListener() {
						listener.setPositiveOnClickListener();
					}

					@Override
					public void setNegativeOnClickListener() {
						listener.setNegativeOnClickListener();
					}
				});
		myDialog.show(getSupportFragmentManager(), tag);
	}

	/**
	 * 取消弹框
	 */
	protected void cancel() {
		if (myDialog != null) {
			myDialog.dismiss();
			myDialog = null;
		}
	}

	/**
	 * 弹出Toast
	 */
	protected void Toast(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 打开浏览器
	 */
	protected void openWebPage(Activity activity, String url) {
		// If no installed app handles ACTION_VIEW for this URI, startActivity throws
		// ActivityNotFoundException.
		Uri uri = Uri.parse(url);
		Intent intents = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intents);
	}
}
