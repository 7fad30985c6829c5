// Stand-in for com.smart.library.util.FrescoUtils (the Uri that a SimpleDraweeView loads).
package com.smart.library.util;

import android.net.Uri;

/** 图片地址转成 SimpleDraweeView.setImageURI 用的 Uri */
public class FrescoUtils {
    public static Uri setUri(String url) {
        return Uri.parse(url);
    }
}
