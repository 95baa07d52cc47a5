/*
 * Loads an image into a view through Glide, showing the same drawable while loading and on
 * failure.
 */
package com.caldevex.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.caldevex.hj.R;

/**
 * 图片加载
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with ties the request to the context's lifecycle, and into cancels any earlier
        // load on the same view.
        Glide.with(context).load(url).placeholder(R.drawable.defult_img)
                .error(R.drawable.defult_img).into(imageView);
    }
}
