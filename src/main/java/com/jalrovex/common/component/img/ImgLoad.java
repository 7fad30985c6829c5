/*
 * A static facade that sends every image request to one ImageLoaderComponent. That component is
 * created when this class is first loaded, and creating it also configures the global loader at
 * that moment.
 */
package com.jalrovex.common.component.img;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

public class ImgLoad {
    private static ILoadImg loadImg = new ImageLoaderComponent();

    public static void loadImg(final String url, final ImageView iv) {
        // Only this overload checks for a null or empty URL: it clears the ImageView instead of
        // starting a load, so the view shows nothing rather than its earlier image.
        if(TextUtils.isEmpty(url))
            iv.setImageDrawable(null);
        else
            loadImg.loadImg(url, iv);
    }

    public static void loadImg(final String url, final ImageView iv, int defaultResId) {
        loadImg.loadImg(url, iv, defaultResId);
    }

    public static void loadImg(final String url, final View v) {
        loadImg.loadImg(url, v);
    }

    public static void loadImg(final String url, final ILoadImg.CallBack callBack) {
        loadImg.loadImg(url, callBack);
    }

    public static Drawable getImg(final String url) {
        return loadImg.getImg(url);
    }

    public static Bitmap getBitMap(final String url) {
        return loadImg.getBitmap(url);
    }

    public static void clearCache() {
        loadImg.clearCache();
    }
}
