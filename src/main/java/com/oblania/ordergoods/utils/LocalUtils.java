/*
 * Helpers for an app cache folder: create a named subfolder, total its size by walking it, and
 * delete its contents recursively.
 */
package com.oblania.ordergoods.utils;

import android.content.Context;

import java.io.File;

/**
 * 本地缓存目录
 */
public class LocalUtils {

    /**
     * 缓存目录下的一个文件夹, 没有时创建
     */
    public static File createFileDir(Context context, String dirName) {
        // null when shared storage is unavailable; the internal cache is used instead.
        File cache = context.getExternalCacheDir();
        if (cache == null) {
            cache = context.getCacheDir();
        }
        File dir = new File(cache, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 文件或文件夹的大小(字节)
     */
    public static float getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        // Folders sum their children recursively; an unreadable folder's listFiles returns null
        // and counts as 0.
        float size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * 删除文件夹里的内容
     *
     * @param deleteDir 是否连文件夹本身一起删除
     */
    public static void delFile(File file, boolean deleteDir) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are always removed outright, and deleteDir only decides the top folder.
                // For example, delFile(cacheDir, false) empties cacheDir but keeps it, while a
                // plain file passed in is deleted either way.
                delFile(child, true);
            }
        }
        if (deleteDir || file.isFile()) {
            file.delete();
        }
    }
}
