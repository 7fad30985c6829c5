/*
 * Base for download progress listeners: sendProgress, called from ProgressHelper as bytes arrive,
 * runs onProgress directly on the main thread or posts it there from any other thread.
 */
package com.jalrovex.rx.http.download;

import android.os.Handler;
import android.os.Looper;

/**
 * 下载进度回调，进度在主线程中通知
 */
public abstract class DownloadProgressHandler {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Package-private, so only code in this package reports progress; the final parameters let the
     * posted Runnable capture them.
     */
    void sendProgress(final long bytesRead, final long contentLength, final boolean done) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onProgress(bytesRead, contentLength, done);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onProgress(bytesRead, contentLength, done);
                }
            });
        }
    }

    /**
     * @param bytesRead     已下载字节数
     * @param contentLength 总字节数
     * @param done          是否下载完成
     */
    protected abstract void onProgress(long bytesRead, long contentLength, boolean done);
}
