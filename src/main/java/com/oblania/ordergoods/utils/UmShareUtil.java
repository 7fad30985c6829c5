/*
 * Thin wrapper that keeps the activity and hands each share to Umeng's static methods along with
 * it. Shares can go to WeChat, WeChat Moments or QQ.
 */
package com.oblania.ordergoods.utils;

import android.app.Activity;

import com.oblania.ordergoods.szx.component.Umeng;

/**
 * 友盟分享(网页链接), 由 szx 的 Umeng 完成
 */
public class UmShareUtil {
    private final Activity mActivity;

    public UmShareUtil(Activity activity) {
        mActivity = activity;
    }

    public void shareWechat(String title, String content, String imgUrl, String linkUrl) {
        Umeng.shareWechat(title, content, imgUrl, linkUrl, mActivity);
    }

    /**
     * The Moments share passes only an image URL, with no title, text or link.
     */
    public void shareWechatCircle(String imgUrl) {
        Umeng.shareWechatCircle(imgUrl, mActivity);
    }

    public void shareQQ(String title, String content, String imgUrl, String linkUrl) {
        Umeng.shareQQ(title, content, imgUrl, linkUrl, mActivity);
    }
}
