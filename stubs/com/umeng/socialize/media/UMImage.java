// Stand-in for Umeng's com.umeng.socialize.media.UMImage (an image to share, by URL or file).
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

/** 分享的图片: 网络地址或本地文件 */
public class UMImage extends BaseMediaObject {
    private final Object image;

    public UMImage(Context context, String url) {
        image = url;
    }

    public UMImage(Context context, File file) {
        image = file;
    }
}
