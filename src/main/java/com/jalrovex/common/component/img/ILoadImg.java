/*
 * Declares the image-loading contract: setup and cache clearing, asynchronous loads into an
 * ImageView, into a View's background or to a callback, and synchronous fetches that return a
 * Drawable or a Bitmap.
 */
package com.jalrovex.common.component.img;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public interface ILoadImg {

    void init();

    void clearCache();

    void loadImg(String url, CallBack callBack);

    void loadImg(String url, ImageView iv);

    void loadImg(String url, ImageView iv, int defaultResId);

    void loadImg(String url, View v);

    Drawable getImg(String url);

    Bitmap getBitmap(String url);

    /**
     * Receives the outcome of loadImg(String, CallBack): either the bitmap with its URI and view,
     * or a failure notice with no details.
     */
    interface CallBack {
        void loadSuccess(String uri, View v, Bitmap bmp);

        void loadFail();
    }
}
