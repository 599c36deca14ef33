/*
 * Shows a small popup, sized to its content, that holds one tappable item from the pop_menu
 * layout. Tapping that item closes the popup and then passes the click on to the listener given to
 * the constructor. The view is built once, in the constructor, so the listener must be supplied
 * there.
 */
package com.example.administrator.freighttransport.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.freighttransport.R;

public class PopMenu extends PopupWindow {



    private View.OnClickListener listener;
    private Context mContext;
    public PopMenu(Context context,View.OnClickListener click) {
        super(context);
        mContext=context;
        listener=click;
        initView();
    }

    private void initView() {
        View view= LayoutInflater.from(mContext).inflate(R.layout.pop_menu,null,false);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView item=view.findViewById(R.id.tv_cancel_order);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before the caller's listener runs, so the listener finds
                // it already closed and receives the item's own view as its argument.
                dismiss();
                listener.onClick(view);
            }
        });
        // With outside touches and focus both enabled, a tap outside the popup dismisses it
        // instead of reaching the views beneath.
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
