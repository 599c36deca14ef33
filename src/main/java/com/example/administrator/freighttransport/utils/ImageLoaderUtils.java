/*
 * Plugs Glide into the image picker's ImageLoader interface, loading each path as a file URI.
 */
package com.example.administrator.freighttransport.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.freighttransport.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Draws the image picker's pictures (local files) with Glide.
 */
public class ImageLoaderUtils implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // width and height are ignored; centerCrop fills the view, and a failed load shows
        // R.mipmap.loading.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .error(R.mipmap.loading)
                .centerCrop()
                .into(imageView);
    }
}
