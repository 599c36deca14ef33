/*
 * Builds a focusable drop-down PopupWindow whose content is a ListView fed by an inner adapter
 * over one list of ActionItems. Callers create it with a size, call addAction for each entry,
 * register a listener and then call show with an anchor. A tap dismisses the window first and then
 * passes the tapped item and its position to the listener, if one is set.
 */
package com.example.administrator.freighttransport.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.freighttransport.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu of ActionItems shown under an anchor (the title bar's right icon), right-aligned
 * with it. Tapping an item reports it and closes the menu.
 */
public class TitlePopup extends PopupWindow {
    private Context context;
    /**
     * Shared by the adapter and the click handler, so a ListView position indexes this list
     * directly.
     */
    private List<ActionItem> actionItems = new ArrayList<>();
    private OnItemOnClickListener itemOnClickListener;
    private ItemAdapter adapter;

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    public TitlePopup(Context context, int width, int height) {
        super(context);
        this.context = context;
        setWidth(width);
        setHeight(height);
        // Focusable and outside-touchable together let a touch outside the window close it; the
        // transparent background is set because older PopupWindow versions need a non-null one for
        // that.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popupwindow_anim_style);
        // The root of layout_title_popup must be a ListView, as the cast requires.
        ListView listView = (ListView) LayoutInflater.from(context).inflate(R.layout.layout_title_popup, null);
        setContentView(listView);
        adapter = new ItemAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed before the listener runs, so a listener that starts an activity does
                // not leave the menu open behind it.
                dismiss();
                if (itemOnClickListener != null) {
                    itemOnClickListener.onItemClick(actionItems.get(position), position);
                }
            }
        });
    }

    public void addAction(ActionItem item) {
        actionItems.add(item);
        // The adapter re-reads the list, so rows added after showing appear at once.
        adapter.notifyDataSetChanged();
    }

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.itemOnClickListener = onItemOnClickListener;
    }

    /**
     * With a pixel width, an anchor 48 px wide and a popup 200 px wide give an x offset of -152,
     * so the popup's left edge sits 152 px left of the anchor's and the right edges meet.
     */
    public void show(View anchor) {
        // Right edge of the menu under the right edge of the anchor.
        showAsDropDown(anchor, anchor.getWidth() - getWidth(), 0);
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return actionItems.size();
        }

        @Override
        public ActionItem getItem(int position) {
            return actionItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; the root of item_title_popup must be a TextView, as
            // setText casts it.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_title_popup, parent, false);
            }
            ((TextView) convertView).setText(actionItems.get(position).mTitle);
            return convertView;
        }
    }
}
