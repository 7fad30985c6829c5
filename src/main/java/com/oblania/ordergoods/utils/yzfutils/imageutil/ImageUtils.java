/*
 * Loads an image URL into an ImageView with Glide, showing defaultRes while loading and on
 * failure; DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk.
 */
package com.oblania.ordergoods.utils.yzfutils.imageutil;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageUtils {

    /**
     * 加载网络图片, 加载中和失败时显示 defaultRes
     */
    public static void loadImage(Context context, String url, ImageView imageView, int defaultRes) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
}
