/*
 * Binds each photo URL to a square thumbnail in a RecyclerView row. A tap builds a separate
 * full-screen pager from the same URL list, so the tapped position selects the same photo there.
 * Images are loaded through GlideUtils with a square shape for the strip and a rectangle shape for
 * the pager.
 */
package com.example.administrator.freighttransport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.administrator.freighttransport.R;
import com.example.administrator.freighttransport.utils.GlideUtils;
import com.example.administrator.freighttransport.utils.ViewPageImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The order's photos (URLs) in a horizontal strip. Tapping one opens all of them in a
 * ViewPageImageView at that photo.
 */
public class TaskDetailsAdapter extends RecyclerView.Adapter<TaskDetailsAdapter.ViewHolder> {
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows, so no bind runs.
     */
    private List<String> pics;

    public TaskDetailsAdapter(Context context, List<String> pics) {
        this.context = context;
        this.pics = pics;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GlideUtils.load(context, pics.get(position), holder.ivPhoto, GlideUtils.Shape.Square);
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotos(position);
            }
        });
    }

    /**
     * Creates one ImageView per URL in list order, so index i in the pager is the same photo as
     * row i in the strip. A fresh set of views and a new dialog are built on every tap.
     */
    private void showPhotos(int position) {
        List<View> views = new ArrayList<>();
        for (String pic : pics) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideUtils.load(context, pic, iv, GlideUtils.Shape.Rectangle);
            views.add(iv);
        }
        ViewPageImageView dialog = new ViewPageImageView(context, R.style.CustomDialog);
        // The banner is bound in the dialog's onCreate, so show() comes first.
        dialog.show();
        // Forces the dialog window to fill the screen. Its size is set after show, once the window
        // exists.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setData(views);
        // setItem comes after setData so that the requested page already exists in the pager.
        dialog.setItem(position);
    }

    @Override
    public int getItemCount() {
        return pics == null ? 0 : pics.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;

        ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_task_details_photo);
        }
    }
}
