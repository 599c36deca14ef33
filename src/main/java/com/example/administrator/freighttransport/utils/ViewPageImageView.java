/*
 * A dialog that shows supplied views in a swipeable banner and closes when any item is tapped.
 * ButterKnife fills the banner field in onCreate, after the layout is set. setData and setItem
 * therefore work only once the dialog has been created, for example after show(); calling them
 * earlier dereferences a null field.
 */
package com.example.administrator.freighttransport.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.example.administrator.freighttransport.R;

import java.util.List;

public class ViewPageImageView extends Dialog {

    public ViewPageImageView(@NonNull Context context) {
        super(context);
    }

    public ViewPageImageView(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected ViewPageImageView(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up bga_viewpage in
        // the dialog's content.
        setContentView(R.layout.view_page_image_view);
        ButterKnife.bind(this);
        // Any item click dismisses the dialog, whatever its position or model.
        bgaViewpage.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                dismiss();
            }
        });
    }

    public void setData(List<View> views){
        bgaViewpage.setData(views);
    }

    @Bind(R.id.bga_viewpage)
    BGABanner bgaViewpage;

    /**
     * The position indexes the list last passed to setData.
     */
    public void setItem(int item){
        bgaViewpage.setCurrentItem(item);
    }
}
