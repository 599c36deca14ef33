package com.example.administrator.freighttransport.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.freighttransport.R;

/**
 * Title bar used in the layouts: a left icon (back), a centred title, and on the right either a
 * text or an icon. The side views stay hidden until their setter is called.
 */
public class TopBar extends RelativeLayout {
    private ImageView ivTbLeft;
    private TextView tvTbCenter;
    private TextView tvTbRight;
    private ImageView ivTbRight;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // layout_top_bar is a merge, so its views become children of this RelativeLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_top_bar, this);
        ivTbLeft = (ImageView) findViewById(R.id.iv_tb_left);
        tvTbCenter = (TextView) findViewById(R.id.tv_tb_center);
        tvTbRight = (TextView) findViewById(R.id.tv_tb_right);
        ivTbRight = (ImageView) findViewById(R.id.iv_tb_right);
        if (getBackground() == null) {
            setBackgroundResource(R.color.colorPrimary);
        }
    }

    /**
     * colorRes is a colour resource id such as R.color.white.
     */
    public void setTbCenterTv(String text, int colorRes) {
        tvTbCenter.setText(text);
        tvTbCenter.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * A later call replaces the icon and the listener.
     */
    public void setTbLeftIv(int drawableRes, OnClickListener listener) {
        ivTbLeft.setVisibility(VISIBLE);
        ivTbLeft.setImageResource(drawableRes);
        ivTbLeft.setOnClickListener(listener);
    }

    public void setTbRightTv(String text, OnClickListener listener) {
        tvTbRight.setVisibility(VISIBLE);
        tvTbRight.setText(text);
        tvTbRight.setOnClickListener(listener);
    }

    public void setTbRightIv(int drawableRes, OnClickListener listener) {
        ivTbRight.setVisibility(VISIBLE);
        ivTbRight.setImageResource(drawableRes);
        ivTbRight.setOnClickListener(listener);
    }

    /**
     * The right icon, e.g. as the anchor of a popup menu.
     */
    public View getTbRightIv() {
        return ivTbRight;
    }

    /**
     * true hides the right icon, false shows it. Its one caller, OrderDeatilsActivity, passes false
     * only for the shipper's own order that nobody has taken yet: the one case its menu (取消发单)
     * applies to, as service/cancel_order refuses every other.
     */
    public void setTbRightIvV(boolean gone) {
        ivTbRight.setVisibility(gone ? GONE : VISIBLE);
    }
}
