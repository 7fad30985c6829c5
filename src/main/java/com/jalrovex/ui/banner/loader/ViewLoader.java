package com.jalrovex.ui.banner.loader;

import android.view.View;

/**
 * 自定义View的轮播页：createView创建页面，displayView显示数据
 */
public interface ViewLoader<T> extends BannerLoader<T, View> {
}
