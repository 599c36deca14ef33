/*
 * Shows each entry of a HelpBean as one RecyclerView row with its title. Tapping a row opens
 * WebViewActivity with that entry's url and title. onCreateViewHolder inflates help_item, and the
 * ViewHolder binds its views through ButterKnife. onBindViewHolder reads the entry at the row's
 * position in bean.getMsg() for both the text and the click.
 */
package com.example.administrator.freighttransport.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.activity.WebViewActivity;
import com.example.administrator.freighttransport.bean.HelpBean;

public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.ViewHolder>{
    private HelpBean bean;
    private Context context;

    public HelpAdapter(Context context, HelpBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public HelpAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Passing parent with attachToRoot false lets the row take the parent's layout params
        // without being added to it, since RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.help_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HelpAdapter.ViewHolder holder, final int position) {
        holder.tvHelp.setText(bean.getMsg().get(position).getTitle());
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // The extras are read from the list again at tap time, using the position captured
                // when the row was bound.
                intent.putExtra("url",bean.getMsg().get(position).getUrl());
                intent.putExtra("title",bean.getMsg().get(position).getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null bean, a null list and an empty list all give zero rows, so onBindViewHolder is
        // not called for them.
        return bean == null || bean.getMsg() == null ||bean.getMsg().size() == 0 ? 0 : bean.getMsg().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_help)
        TextView tvHelp;
        @Bind(R.id.rl_help)
        RelativeLayout relativeLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
