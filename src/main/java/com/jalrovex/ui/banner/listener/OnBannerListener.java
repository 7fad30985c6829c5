/*
 * Callback that receives the index of the tapped banner page.
 */
package com.jalrovex.ui.banner.listener;

/**
 * 轮播图点击监听
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
