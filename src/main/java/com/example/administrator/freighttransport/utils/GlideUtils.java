/*
 * Loads a remote image into an ImageView with Glide and shows the loading mipmap if the request
 * fails. Both Shape values produce the same Glide request.
 */
package com.example.administrator.freighttransport.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.freighttransport.R;

/**
 * 通过这里更换图片请求框架
 */

public class GlideUtils {
    public enum Shape {
        Rectangle,   // 矩形
        Square    // 正方形
    }

    public static void load(Context context, String url, ImageView iv, Shape shape) {
        // A null or empty URL makes no request, so the view keeps whatever image it already shows.
        if (null == url || url.equals("")) {

        } else {
            if (shape == Shape.Rectangle) {
                Glide.with(context).load(url).error(R.mipmap.loading).into(iv);
            } else {
                Glide.with(context).load(url) .error(R.mipmap.loading).into(iv);
            }
        }
    }




}
