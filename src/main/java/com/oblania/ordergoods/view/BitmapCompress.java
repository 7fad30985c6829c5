/*
 * Decodes an image file at reduced size: reads only its dimensions, picks a power-of-two sample
 * size that brings both sides to at most 1000 pixels, then decodes with it.
 */
package com.oblania.ordergoods.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选中图片的压缩(按尺寸缩小后再解码), bmp 为当前选中并压缩过的图片
 */
public class BitmapCompress {
    public static int max = 0;
    public static List<Bitmap> bmp = new ArrayList<Bitmap>();

    /** 压缩后的最大边长 */
    private static final int MAX_SIZE = 1000;

    /**
     * @param path     图片路径
     * @param position 在选中图片中的位置
     */
    public static Bitmap revitionImageSize(String path, int position) throws IOException {
        if (!new File(path).exists()) {
            throw new FileNotFoundException(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int scale = 1;
        // A 3000x2000 image: scale 1 gives 3000, 2 gives 1500, 4 gives 750x500, so it decodes at
        // about 750x500.
        while ((options.outWidth / scale) > MAX_SIZE || (options.outHeight / scale) > MAX_SIZE) {
            scale *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // decodeFile returns null for data it cannot decode, such as a non-image file.
        if (bitmap == null) {
            throw new IOException("不能解码图片: " + path);
        }
        return bitmap;
    }
}
