package com.jalrovex.ui.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * 轮播图每一页的创建与显示
 *
 * @param <T> 每页的数据
 * @param <V> 每页的View
 */
public interface BannerLoader<T, V extends View> {

    V createView(Context context);

    void displayView(Context context, T value, V parentView);
}
