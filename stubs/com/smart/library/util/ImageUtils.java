// Stand-in for com.smart.library.util.ImageUtils (loads a network image into an ImageView, here with Glide).
package com.smart.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** 网络图片加载: 加载中/地址为空/失败时各显示一张默认图 */
public class ImageUtils {
    public static void setImage(String url, ImageView imageView, int loadingRes, int emptyRes, int failRes) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(emptyRes);
            return;
        }
        Glide.with(imageView.getContext()).load(url).placeholder(loadingRes).error(failRes).into(imageView);
    }

    /** 同 setImage, 图片切成 radius 像素的圆角 */
    public static void setSelectImage(String url, ImageView imageView, int loadingRes, int emptyRes, int failRes, int radius) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(emptyRes);
            return;
        }
        Context context = imageView.getContext();
        Glide.with(context).load(url).asBitmap().transform(new RoundCorner(context, radius))
                .placeholder(loadingRes).error(failRes).into(imageView);
    }

    private static class RoundCorner extends BitmapTransformation {
        private final int radius;

        RoundCorner(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "RoundCorner" + radius;
        }
    }
}
