/*
 * Loads an image URL into an ImageView with Glide, cross-fading it in and showing one default
 * drawable while loading and on error.
 */
package com.belraro.ngsp.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    public static void show(Context context,String url,ImageView view,int defaultImg) {
        Glide.with(context)
                .load(url)
                .crossFade()
                .placeholder(defaultImg)
                .error(defaultImg)
                .into(view);

    }
}
