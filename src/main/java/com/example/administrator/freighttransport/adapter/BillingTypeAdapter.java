/*
 * Shows a row of selectable text tabs, colours the selected one and reports taps to a
 * BillingTypeOnclick. selectedPosition is the only selection state. A tap reports the index,
 * stores it and redraws every item, so only that index takes the primary colour.
 */
package com.example.administrator.freighttransport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.freighttransport.MyApplication;
import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.utils.BillingTypeOnclick;

import java.util.List;

public class BillingTypeAdapter extends RecyclerView.Adapter<BillingTypeAdapter.ViewHolder> {
    private Context context;
    private List<String> data;
    private BillingTypeOnclick onClickListener;
    /**
     * Starts at 0, so the first item is highlighted before any tap.
     */
    private int selectedPosition = 0;
    /**
     * Holds the last inflated row; each call to onCreateViewHolder overwrites it.
     */
    private View view;
    private int type = 0; //0 为两边对齐，1为从左往右

    public BillingTypeAdapter(Context context, List<String> data, BillingTypeOnclick listener, int type) {
        this.context = context;
        this.data = data;
        this.onClickListener = listener;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 inflates text_view1.
        if (type == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.text_view, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.text_view1, parent, false);
        }
        ViewHolder Holder = new ViewHolder(view);
        return Holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (type == 0) {
            ViewGroup.LayoutParams layoutParams = holder.textView.getLayoutParams();
            // Splits the screen width evenly by integer division, e.g. width 1080 with 4 items
            // gives 270 each. With an empty list getItemCount is 0 and this line is never reached,
            // so the divisor is never zero.
            layoutParams.width = MyApplication.width / data.size();
            holder.textView.setLayoutParams(layoutParams);
        }
        holder.textView.setText(data.get(position));
        if (selectedPosition == position) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.blacktext));
        }
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first; then the selection moves and all items redraw, so
                // the old tab loses its colour.
                onClickListener.swichType(position);
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_view)
        TextView textView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
