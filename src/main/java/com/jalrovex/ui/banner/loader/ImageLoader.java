/*
 * BannerLoader whose page is an ImageView cropped to fill the page; subclasses supply displayView
 * to load each item's image.
 */
package com.jalrovex.ui.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片轮播页：页面为铺满的ImageView，displayView中加载图片
 */
public abstract class ImageLoader<T> implements BannerLoader<T, ImageView> {

    @Override
    public ImageView createView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
