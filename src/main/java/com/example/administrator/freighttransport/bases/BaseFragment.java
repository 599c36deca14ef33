/*
 * Abstract base for the app's support fragments. onCreateView inflates the layout from getLayoutId
 * and keeps it; onViewCreated then hides the soft keyboard and calls findViewById, initActionBar,
 * initDatas and main in that fixed order, so subclasses can rely on their views existing before
 * data setup and business logic run. The class also supplies helpers shared in form with the
 * activity base: keyboard control, logging under the host activity's name, a single tracked
 * MyDialog, and starting activities with extras taken from a map.
 */
package com.example.administrator.freighttransport.bases;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.example.administrator.freighttransport.activity.PersonalDetailActivity;

import java.util.Map;

/**
 * 
 * @ClassName: BaseFragment
 * @Description: Fragment的基类，所有继承Fragment 子类都继承它
 *
 */
public abstract class BaseFragment extends Fragment {

	/**
	 * 保存这个FRAGMENT 加载的布局
	 */
	private View fragmentView;

	/**
	 * 当前类的类名，用于打印log
	 */
	protected String TAG;

	/**
	 * 加载布局
	 */
	protected abstract int getLayoutId();

	/**
	 * 控件初始化
	 */
	protected abstract void findViewById();

	protected abstract void initActionBar();

	/**
	 * 初始化数据
	 */
	protected abstract void initDatas();

	/**
	 * 最后在这里写业务逻辑
	 */
	protected abstract void main();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(getLayoutId(), container, false);
		return fragmentView;
	}

	/**
	 * Searches only inside the view kept by onCreateView, so it works only after that call; before
	 * it, fragmentView is null.
	 */
	protected View findViewById(int id) {
		return fragmentView.findViewById(id);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs once the fragment is attached, since both the keyboard hide and the TAG lookup go
		// through getActivity(); TAG comes from the host activity, so fragment logs appear under
		// the activity's class name.
		hideInputMethod();
		// 第一步：获取宿主Activity的类名，用于打印log
		TAG = getActivity().getClass().getSimpleName();
		// 第二步：控件初始化
		findViewById();
		// 第三步:初始化Actionbar
		initActionBar();
		// 第四步：初始化数据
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
		// Uses the host window's decor view token, so the keyboard is hidden whichever field has
		// focus; HIDE_NOT_ALWAYS leaves it open if the user explicitly brought it up.
		InputMethodManager imeManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imeManager.isActive();
		// 隐藏软键盘
		imeManager.hideSoftInputFromWindow(getActivity().getWindow()
						.getDecorView().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 显示输入法
	 */
	protected void showInputMethod() {
		// Hiding first means the following toggleSoftInput opens the keyboard instead of flipping
		// an already open one closed.
		InputMethodManager imeManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imeManager.isActive();
		// 先隐藏软键盘
		imeManager.hideSoftInputFromWindow(getActivity().getWindow()
						.getDecorView().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		// 显示输入法
		imeManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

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
		// Each call replaces myDialog, so cancel() only dismisses the most recent dialog; the
		// wrapper listener forwards both buttons to the caller's listener.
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
		myDialog.show(getActivity().getSupportFragmentManager(), tag);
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
	 * 传递到另一个页面(String , Integer , Boolean)
	 * @param activity	本身Activity
	 * @param ta		要去的Activity
	 * @param mapObject	传递的参数
	 */
	protected void intentActivity(Activity activity, Class<? extends Activity> ta, Map<String, Object> mapObject) {
		Intent intent = new Intent(activity, ta);
		if (mapObject!=null){
			Bundle bundle = new Bundle();
			// Only String, Boolean and Integer values are copied; null values and other types,
			// such as a Long, are skipped without error.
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
	 * Opens the personal detail screen with the id under the extra key "userid".
	 */
	protected void seePersonalInfo(Context context, String uuid) {
		Intent intent=new Intent(context, PersonalDetailActivity.class);
		intent.putExtra("userid", uuid);
		context.startActivity(intent);
	}

}
