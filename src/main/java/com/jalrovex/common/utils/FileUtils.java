/*
 * Resolves the app's files and cache directories, preferring external storage when mounted and
 * falling back to internal storage; also opens a file in another app through a chooser and reads a
 * whole file into memory.
 */
package com.jalrovex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.jalrovex.common.BaseApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * 应用文件目录（存储卡可用时在存储卡上），以分隔符结尾
     */
    public static String getFileDir() {
        File dir = null;
        if (PhoneUtils.isExternalStorageMounted()) {
            dir = BaseApp.getInstance().getExternalFilesDir(null);
        }
        // getExternalFilesDir can return null even when storage reports mounted, so the internal
        // directory is the fallback.
        if (dir == null) {
            dir = BaseApp.getInstance().getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 缓存目录
     */
    public static File getCache() {
        File dir = null;
        if (PhoneUtils.isExternalStorageMounted()) {
            dir = BaseApp.getInstance().getExternalCacheDir();
        }
        if (dir == null) {
            dir = BaseApp.getInstance().getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 用系统中能打开该类型文件的应用打开文件
     */
    public static void openFile(String path, Context context) {
        File file = new File(path);
        // A file without an extension gives an empty extension, no MIME type, and so the wildcard
        // type below.
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type == null) {
            type = "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Android N and above reject file URIs handed to other apps, so a FileProvider content
            // URI is used; its authority must match a provider declared as the package name plus
            // .FileProvider, and the read flag lets the chosen app open it.
            uri = FileProvider.getUriForFile(context, AppUtils.getAppPackageName() + ".FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, type);
        context.startActivity(Intent.createChooser(intent, "打开文件"));
    }

    /**
     * 读取文件全部内容
     */
    public static byte[] inputStreamToByte(String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            InputStream in = new FileInputStream(path);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
        } catch (IOException e) {
            // On a read error the bytes read so far are still returned, possibly an empty array,
            // never null.
            e.printStackTrace();
        }
        return out.toByteArray();
    }
}
