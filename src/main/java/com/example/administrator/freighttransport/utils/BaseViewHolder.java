/*
 * Holds one RecyclerView row. The constructor puts one click listener on the whole item view that
 * reports the holder's current adapter position to the Callbacks. bind hands this holder and the
 * row's data to the same Callbacks to fill it. getView caches child views by id, so binds after
 * the first skip findViewById, and the setters build on it and return the holder for chaining.
 */
package com.example.administrator.freighttransport.utils;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder of BaseAdapter: the item is filled by Callbacks.bind, and a tap on the item view goes
 * to Callbacks.onItemClick.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public interface Callbacks {
        void bind(BaseViewHolder holder, Object data);

        void onItemClick(View view, int position);
    }

    private final SparseArray<View> views = new SparseArray<>();
    private final Callbacks callbacks;

    public BaseViewHolder(View itemView, Callbacks callbacks) {
        super(itemView);
        this.callbacks = callbacks;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because a recycled holder shows other rows;
                // NO_POSITION means the row was removed or layout is pending, so the tap is
                // dropped.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    BaseViewHolder.this.callbacks.onItemClick(v, position);
                }
            }
        });
    }

    void bind(Object data) {
        callbacks.bind(this, data);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type, e.g. setText on an ImageView id, throws
        // ClassCastException at the caller's assignment.
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }
}
