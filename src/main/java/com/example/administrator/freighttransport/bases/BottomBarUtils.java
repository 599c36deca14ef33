/*
 * Main screen with a four-tab bottom bar. bindViews sets the layout, findViewById grabs the tab
 * containers, and initDatas selects tab 0 and registers this class as the click listener. A click
 * maps the container id to an index for setTabSelection. That method resets all icons and text
 * colors to the unselected set, hides every existing tab fragment, and then either adds the chosen
 * fragment on first use or shows it again, all in one transaction. The icons and colors come from
 * the setter methods, and onAttachFragment refills the fragment fields when the system reattaches
 * fragments.
 */
package com.example.administrator.freighttransport.bases;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.activity.HomeFragment;
import com.example.administrator.freighttransport.activity.MainTab02;
import com.example.administrator.freighttransport.activity.MainTab03;
import com.example.administrator.freighttransport.activity.MainTab04;

/**
 * 底部导航栏的封装
 */
public class BottomBarUtils extends BaseFragmentActivity implements View.OnClickListener {
	// 首页
	private LinearLayout mTabBtn1;
	private LinearLayout mTabBtn2;
	private LinearLayout mTabBtn3;
	private LinearLayout mTabBtn4;
	// 导航栏背景
	private LinearLayout llBg;

	// 4个Tab页面
	private HomeFragment mTab01;
	private MainTab02 mTab02;
	public MainTab03 mTab03;
	private MainTab04 mTab04;

	// 定义FragmentManager对象管理器
	private FragmentManager fragmentManager;

	/**
	 * Time of the last back press that showed the exit hint; starting at 0 means the first press
	 * always shows the hint.
	 */
	private long exitTime = 0;

	/**
	 * llBg is assigned in findViewById, so this must not be called before that step.
	 */
	protected void setBgColor(int color) {
		llBg.setBackgroundColor(color);
	}

	/**
	 * 设置底部导航栏的字体大小
	 */
	protected void setMenuTextSize(float fontSize) {
		((TextView) mTabBtn1.findViewById(R.id.tv_tab1)).setTextSize(fontSize);
		((TextView) mTabBtn2.findViewById(R.id.tv_tab2)).setTextSize(fontSize);
		((TextView) mTabBtn3.findViewById(R.id.tv_tab3)).setTextSize(fontSize);
		((TextView) mTabBtn4.findViewById(R.id.tv_tab4)).setTextSize(fontSize);
	}
	/**
	 * 设置底部导航栏的字体内容
	 */
	protected void setMenuText(String oneText,String twoText,String threeText,String fourText) {
		((TextView) mTabBtn1.findViewById(R.id.tv_tab1)).setText(oneText);
		((TextView) mTabBtn2.findViewById(R.id.tv_tab2)).setText(twoText);
		((TextView) mTabBtn3.findViewById(R.id.tv_tab3)).setText(threeText);
		((TextView) mTabBtn4.findViewById(R.id.tv_tab4)).setText(fourText);
	}

	// 定义底部导航栏选中和未选中时的四个Image
	private int clickImg01;
	private int clickImg02;
	private int clickImg03;
	private int clickImg04;
	private int noClickImg01;
	private int noClickImg02;
	private int noClickImg03;
	private int noClickImg04;

	/**
	 * 设置底部导航栏点击后的图片
	 */
	protected void setClickImg(int img01, int img02, int img03, int img04) {
		// Int fields default to 0, so a selection made before these setters run passes 0 as the
		// image resource id.
		this.clickImg01 = img01;
		this.clickImg02 = img02;
		this.clickImg03 = img03;
		this.clickImg04 = img04;
	}

	/**
	 * 设置底部导航栏未选中时的图片
	 */
	protected void setNoClickImg(int img01, int img02, int img03, int img04) {
		this.noClickImg01 = img01;
		this.noClickImg02 = img02;
		this.noClickImg03 = img03;
		this.noClickImg04 = img04;
	}

	/**
	 * These are color values, not resource ids: setTextColor uses them as given, so a color
	 * resource must be resolved before it is passed in.
	 */
	private int clickTextColor;
	private int noClickTextColor;

	protected void setClickTextColor(int color) {
		this.clickTextColor = color;
	}

	protected void setNoClickTextColor(int color) {
		this.noClickTextColor = color;
	}

	@Override
	public void onClick(View v) {
		// Only the four tab containers are registered with this listener in initDatas; any other
		// id falls through and does nothing.
		switch (v.getId()) {
		case R.id.id_tab1:
			// 第一个tab被点击
			setTabSelection(0);
			break;
		case R.id.id_tab2:
			// 第二个tab被点击
			setTabSelection(1);
			break;
		case R.id.id_tab3:
			// 第三个tab被点击
			setTabSelection(2);
			break;
		case R.id.id_tab4:
			// 第四个tab被点击
			setTabSelection(3);
			break;
		}
	}

	/**
	 * 根据传入的索引参数设置显示哪个tab页面
	 *
	 * @param index
	 *            每个tab页对应的下标，0表示首页tab
	 */
	@SuppressLint("NewApi")
	public void setTabSelection(int index) {
		// 每次选中之前先清楚掉上次的选中状态
		resetBtn();
		// 开启一个Fragment事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 先隐藏掉所有的Fragment,以防止有多个Fragment显示在界面上的情况
		hideFragments(transaction);
		// An index outside 0 to 3 still resets, hides and commits, leaving no tab highlighted or
		// shown.
		switch (index) {
		case 0:
			// 当点击了首页tab时，改变控件的图片和文字颜色
			((ImageButton) mTabBtn1.findViewById(R.id.btn_tab1)).setImageResource(clickImg01);
			((TextView) mTabBtn1.findViewById(R.id.tv_tab1)).setTextColor(clickTextColor);
			// A tab fragment is created on its first selection and afterwards only shown or
			// hidden, never removed, so the same instance is reused across switches.
			if (mTab01 == null) {
				// 如果mTab01为空，则创建一个并添加到界面上
				mTab01 = new HomeFragment();
				transaction.add(R.id.id_content, mTab01);
			} else {
				// 如果mTab01不为空，则直接将它显示出来
				transaction.show(mTab01);
			}
			break;
		case 1:
			// 当点击了第二个tab时，改变控件的图片和文字颜色
			((ImageButton) mTabBtn2.findViewById(R.id.btn_tab2)).setImageResource(clickImg02);
			((TextView) mTabBtn2.findViewById(R.id.tv_tab2)).setTextColor(clickTextColor);
			if (mTab02 == null) {
				// 如果mTab02为空，则创建一个并添加到界面上
				mTab02 = new MainTab02();
				transaction.add(R.id.id_content, mTab02);
			} else {
				// 如果mTab02不为空，则直接将它显示出来
				transaction.show(mTab02);
			}
			break;
		case 2:
			// 当点击了第三个tab时，改变控件的图片和文字颜色
			((ImageButton) mTabBtn3.findViewById(R.id.btn_tab3)).setImageResource(clickImg03);
			((TextView) mTabBtn3.findViewById(R.id.tv_tab3)).setTextColor(clickTextColor);
			if (mTab03 == null) {
				// 如果mTab03为空，则创建一个并添加到界面上
				mTab03 = new MainTab03();
				transaction.add(R.id.id_content, mTab03);
			} else {
				// 如果mTab03不为空，则直接将它显示出来
				transaction.show(mTab03);
			}
			break;
		case 3:
			// 当点击了第四个tab时，改变控件的图片和文字颜色
			((ImageButton) mTabBtn4.findViewById(R.id.btn_tab4)).setImageResource(clickImg04);
			((TextView) mTabBtn4.findViewById(R.id.tv_tab4)).setTextColor(clickTextColor);
			if (mTab04 == null) {
				// 如果mTab04为空，则创建一个并添加到界面上
				mTab04 = new MainTab04();
				transaction.add(R.id.id_content, mTab04);
			} else {
				// 如果mTab04不为空，则直接将它显示出来
				transaction.show(mTab04);
			}
			break;
		}
		// commit is asynchronous; the add, hide and show steps apply when the fragment manager
		// next runs its pending transactions.
		transaction.commit();
	}

	/**
	 * 清除掉所有的选中状态。
	 */
	private void resetBtn() {
		((ImageButton) mTabBtn1.findViewById(R.id.btn_tab1)).setImageResource(noClickImg01);
		((ImageButton) mTabBtn2.findViewById(R.id.btn_tab2)).setImageResource(noClickImg02);
		((ImageButton) mTabBtn3.findViewById(R.id.btn_tab3)).setImageResource(noClickImg03);
		((ImageButton) mTabBtn4.findViewById(R.id.btn_tab4)).setImageResource(noClickImg04);
		((TextView) mTabBtn1.findViewById(R.id.tv_tab1)).setTextColor(noClickTextColor);
		((TextView) mTabBtn2.findViewById(R.id.tv_tab2)).setTextColor(noClickTextColor);
		((TextView) mTabBtn3.findViewById(R.id.tv_tab3)).setTextColor(noClickTextColor);
		((TextView) mTabBtn4.findViewById(R.id.tv_tab4)).setTextColor(noClickTextColor);
	}

	/**
	 * 将所有的Fragment都置为隐藏状态。
	 *
	 * @param transaction
	 *            用于对Fragment执行操作的事务
	 */
	@SuppressLint("NewApi")
	private void hideFragments(FragmentTransaction transaction) {
		// Only fragments created so far are hidden; the null checks cover tabs that have not been
		// opened yet.
		if (mTab01 != null) {
			transaction.hide(mTab01);
		}
		if (mTab02 != null) {
			transaction.hide(mTab02);
		}
		if (mTab03 != null) {
			transaction.hide(mTab03);
		}
		if (mTab04 != null) {
			transaction.hide(mTab04);
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// When the activity is recreated, its earlier fragments are reattached; storing them here
		// stops setTabSelection from adding a second copy of a tab that already exists.
		if(mTab01 == null && fragment instanceof HomeFragment){
			mTab01 = (HomeFragment) fragment;
		}else if(mTab02 == null && fragment instanceof MainTab02){
			mTab02 = (MainTab02) fragment;
		}else if(mTab03 == null && fragment instanceof MainTab03){
			mTab03 = (MainTab03) fragment;
		}else if(mTab04 == null && fragment instanceof MainTab04){
			mTab04 = (MainTab04) fragment;
		}
	}

	/**
	 * 连按两次返回键退出应用程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// If the last hint was more than 2000 ms ago, for example 2500 ms, the hint shows and the
		// window restarts. A second press within 2000 ms, for example 1200 ms later, finishes the
		// activity and calls System.exit(0). Returning true consumes the key in both cases, so the
		// default back handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {// 判断是否按了返回键，
			// 判断两次按键时间差，是否大于2000，大于则进行提示，否则关闭应用
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


	@Override
	protected void bindViews() {
		setContentView(R.layout.fragment_main);
	}

	/**
	 * setTabSelection needs fragmentManager and all four containers, so this must run before
	 * initDatas, as the base onCreate order ensures.
	 */
	@Override
	protected void findViewById() {
		// 获取FragmentManager对象
		fragmentManager = getSupportFragmentManager();
		// 初始化底部导航栏的控件
		llBg = (LinearLayout) findViewById(R.id.ll_bg);
		mTabBtn1 = (LinearLayout) findViewById(R.id.id_tab1);
		mTabBtn2 = (LinearLayout) findViewById(R.id.id_tab2);
		mTabBtn3 = (LinearLayout) findViewById(R.id.id_tab3);
		mTabBtn4 = (LinearLayout) findViewById(R.id.id_tab4);
	}

	@Override
	protected void intActionBar() {

	}

	/**
	 * This runs inside the base onCreate before main, so the image and color setters must be
	 * called earlier for the first selection of tab 0 to use them.
	 */
	@Override
	protected void initDatas() {
		// 第一次启动时选中第0个tab
		setTabSelection(0);
		// 初始化底部导航栏的监听事件
		mTabBtn1.setOnClickListener(this);
		mTabBtn2.setOnClickListener(this);
		mTabBtn3.setOnClickListener(this);
		mTabBtn4.setOnClickListener(this);
	}

	@Override
	protected void main() {

	}
}
