/*
 * Keeps the items in one internal list. setData replaces it with a full refresh, addData appends
 * with a range-insert notice, and onBindViewHolder hands each item to the holder made by the
 * subclass's getViewHolder.
 */
package com.example.administrator.freighttransport.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of any items; subclasses make the holders, whose Callbacks
 * bind each item.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Where addData puts the new items: LASE appends them.
     */
    public enum AddType {
        /**
         * The only value, so addData appends whatever type it is given.
         */
        LASE
    }

    protected Context mContext;
    private final List<Object> data = new ArrayList<>();

    public BaseAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder getViewHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Items are passed as Object, so each holder must cast them to its own type.
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the items.
     */
    public void setData(List<?> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(AddType type, List<?> list) {
        // A null or empty list adds nothing and sends no notice.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The start index is the old size: with 10 items, adding 5 more notifies positions 10 to
        // 14.
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * The live list, not a copy; changing it directly skips the adapter's notices.
     */
    public List<Object> getData() {
        return data;
    }
}
