/*
 * Two image helpers that report failure as false: one compresses a Bitmap to a JPEG file in a
 * given directory, and the other copies an existing file into the shared image collection through
 * MediaStore.
 */
package com.jalrovex.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapUtils {

    /**
     * 把图片以JPEG写入目录dir下的fileName
     */
    public static boolean writeToSdcard(Bitmap bitmap, String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists()) {
            // If the folder cannot be made, the FileOutputStream below throws and the method
            // returns false.
            folder.mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(new File(folder, fileName));
            // Quality 100 is the highest JPEG setting, and JPEG keeps no alpha channel; the result
            // is whatever compress reports.
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return ok;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 把图片文件存入系统相册
     */
    public static boolean saveImageToGallery(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        // The MIME type is set to JPEG whatever the file actually holds.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try {
            OutputStream out = context.getContentResolver().openOutputStream(uri);
            InputStream in = new FileInputStream(file);
            // Copies the file in 4096-byte chunks into the new MediaStore entry.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
