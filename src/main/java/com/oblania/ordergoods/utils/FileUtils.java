/*
 * Makes a File for a camera photo with a millisecond time-stamped .jpg name. It goes in the app's
 * external pictures folder or, when that is unavailable, the internal cache. Only the folder is
 * created, not the file.
 */
package com.oblania.ordergoods.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /**
     * 拍照用的临时图片文件
     */
    public static File createTmpFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date()) + ".jpg";
        return new File(dir, name);
    }
}
