/*
 * Stand-in for the UMeng share SDK image (com.umeng.socialize.media.UMImage): keeps the image URL
 * attached to a share.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "UMImage[" + url + "]";
    }
}
