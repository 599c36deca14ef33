/*
 * Compound title bar that inflates one shared layout into itself and lets a screen set a title, a
 * left slot, two right slots and a background colour. Each constructor chains to the
 * three-argument one, which inflates the layout and caches the child views once, so every setter
 * depends on that lookup having found its view. The right slots are made visible by their setters,
 * while the left slot keeps whatever visibility the layout gives it.
 */
package com.example.administrator.freighttransport.bases;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.freighttransport.R;

public class CommTitleBar extends RelativeLayout {
    private RelativeLayout rlTitleBar;
    private TextView tvTitle;
    private TextView tvLeft;
    private TextView tvRight1;
    private TextView tvRight2;
    /**
     * The other two constructors end here, so the layout is inflated once per instance, whether
     * the view is built in code or from XML.
     */
    public CommTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public CommTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommTitleBar(Context context) {
        this(context, null);
    }
    private void initViews() {
        // Passing this view as the root attaches the inflated children directly to it, which is
        // why the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.title_bar, this);
        rlTitleBar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight1 = (TextView) findViewById(R.id.tv_right1);
        tvRight2 = (TextView)findViewById(R.id.tv_right2);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
    /**
     * Unlike the right-side setters, this leaves visibility alone, so the left slot shows only if
     * the layout already makes it visible.
     */
    public void setLeftText(String text,OnClickListener clickListener) {
        tvLeft.setText(text);
        tvLeft.setOnClickListener(clickListener);
    }
    public void setRight1Text(String text,OnClickListener clickListener) {
        tvRight1.setVisibility(VISIBLE);
        tvRight1.setText(text);
        tvRight1.setOnClickListener(clickListener);
    }
    public void setRight2Text(String text,OnClickListener clickListener) {
        tvRight2.setVisibility(VISIBLE);
        tvRight2.setText(text);
        tvRight2.setOnClickListener(clickListener);

    }
    /**
     * The bounds must be set by hand because setCompoundDrawables draws with the drawable's
     * current bounds; here they come from its minimum size, so a 24x24 icon is drawn at 24x24. Any
     * text already on the slot stays, with the icon to its left.
     */
    public void setLeftView(int left,OnClickListener clickListener) {
        Drawable drawable = getResources().getDrawable(left);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tvLeft.setCompoundDrawables(drawable, null, null, null);
        tvLeft.setOnClickListener(clickListener);
    }
    public void setRight1View(int right,OnClickListener clickListener) {
        Drawable drawable = getResources().getDrawable(right);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tvRight1.setVisibility(VISIBLE);
        tvRight1.setCompoundDrawables(drawable, null, null, null);
        tvRight1.setOnClickListener(clickListener);
    }
    public void setRight2View(int right,OnClickListener clickListener) {
        Drawable drawable = getResources().getDrawable(right);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tvRight2.setVisibility(VISIBLE);
        tvRight2.setCompoundDrawables(drawable, null, null, null);
        tvRight2.setOnClickListener(clickListener);
    }


    /**
     * Takes a resolved colour value, not a colour resource id, because it goes straight to
     * setBackgroundColor.
     */
    public void setBg(int color) {
        rlTitleBar.setBackgroundColor(color);
    }
}
