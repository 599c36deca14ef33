/*
 * Two-button confirmation dialog whose whole view tree is built in code rather than inflated. A
 * caller sets the message, the button texts and a click listener, then shows it. onCreateView
 * reads those fields once to build the layout, so changes made after it is shown do not reach the
 * screen. Button clicks only forward to the listener, and closing is left to the caller because
 * the dialog is not cancelable.
 */
package com.example.administrator.freighttransport.bases;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyDialog extends DialogFragment{
	
	private Button btn1 ,btn2;
	private OnDialogClickListener listener;
	private String message;
	private String positiveText ,negativeText;
	/**
	 * Kept public and argument-free because the framework recreates fragments through this
	 * constructor; the message, texts and listener are not restored that way.
	 */
	public MyDialog(){
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Re-created after a restore without its listener, whose buttons would throw: close it.
		if (savedInstanceState != null && listener == null) {
			setShowsDialog(false);
			dismiss();
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must run before the dialog's content is set, which is why it happens here in
		// onCreateView and not later.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//背景透明
		// Back presses and outside touches no longer close it, so cacenl, or a dismiss from the
		// listener, is the only way to close it.
		setCancelable(false);//这里设置了DialogFragment不消失
		return dialogLayout(getActivity());
	}
	
	private View dialogLayout(Context context){
		LinearLayout ll = new LinearLayout(context);	//底布局
		LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		ll.setLayoutParams(llParams);
		ll.setBackgroundColor(Color.WHITE);	//背景颜色
		
		LinearLayout layout = new LinearLayout(context);//一整个布局（包裹布局）
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		layout.setOrientation(LinearLayout.VERTICAL);//排列方式
		// Integer arithmetic: on a 1080x1920 screen the inner box is 1920/3 = 640 px high and
		// 1080*3/4 = 810 px wide.
		int height = getScreenHeight()/3;
		int width = getScreenWidth()*3/4;
		layoutParams.height = height;
		layoutParams.width = width;
		layout.setLayoutParams(layoutParams);
		
		LinearLayout layout2 = new LinearLayout(context);	//存放按钮的布局
		LinearLayout.LayoutParams layout2Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout2.setOrientation(LinearLayout.HORIZONTAL);//排列方式水平
		layout2.setLayoutParams(layout2Params);
		//bottom
		btn1 = new Button(context);		//根据需求自定义
		btn2 = new Button(context);
		// The negative text goes on the left button and the positive text on the right; both are
		// null if setDialogClickListener was never called.
		btn1.setText(negativeText);
		btn2.setText(positiveText);
		// Neither click handler dismisses the dialog; it stays open until the listener or the
		// caller closes it.
		btn1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				listener.setNegativeOnClickListener();
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				listener.setPositiveOnClickListener();
			}
		});
		// Zero width with equal weights splits the row evenly between the two buttons.
		LinearLayout.LayoutParams btn1LayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		LinearLayout.LayoutParams btn2LayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		btn1.setBackgroundColor(Color.TRANSPARENT);
		btn2.setBackgroundColor(Color.TRANSPARENT);
		btn1.setLayoutParams(btn1LayoutParams);
		btn2.setLayoutParams(btn2LayoutParams);
		//top
		FrameLayout fl = new FrameLayout(context);
		// Zero height with weight 1 lets the message area take whatever height the button row
		// leaves.
		LinearLayout.LayoutParams flParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0,1.0f);
		fl.setLayoutParams(flParams);
		
		TextView tv = new TextView(context);
		FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER);
		tv.setText(message);
		tv.setLayoutParams(tvParams);
		
		fl.addView(tv);
		layout2.addView(btn1);
		layout2.addView(btn2);
		layout.addView(fl);
		layout.addView(layout2);
		ll.addView(layout);
		return ll;
	}
	private int getLayoutHeight(){
		WindowManager wm = this.getActivity().getWindowManager();
		return wm.getDefaultDisplay().getHeight();
	}
	private int getScreenHeight() {
		DisplayMetrics dm=new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels; //屏幕高度
	}
	private int getScreenWidth(){
		DisplayMetrics dm=new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels; //屏幕宽度
	}
	/**
	 * Call this before showing: the texts are read only when the view is built, and the button
	 * clicks go straight to this listener.
	 */
	public void setDialogClickListener(String positiveText ,String negativeText ,OnDialogClickListener listener){
		this.listener = listener;
		this.positiveText = positiveText;
		this.negativeText = negativeText;
	}
	public void setMessage(String message){
		this.message = message;
	}
	/**
	 * Despite their setter-like names, these are callbacks invoked by the negative and positive
	 * button clicks respectively.
	 */
	public interface OnDialogClickListener{

		void setNegativeOnClickListener();

		void setPositiveOnClickListener();

	}
	public void cacenl(){
		dismiss();
	}
}
