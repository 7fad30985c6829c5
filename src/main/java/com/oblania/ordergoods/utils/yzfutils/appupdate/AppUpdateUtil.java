/*
 * Asks the user to update the app and, on confirmation, downloads the package in the background
 * behind a progress dialog the user cannot dismiss. updateApp builds the prompt, and its positive
 * button calls download. download runs a blocking OkHttp request on a new thread, hands the
 * response stream to UpdateHelper.writeResponseBodyToDisk and then dismisses the progress dialog
 * on the UI thread.
 */
package com.oblania.ordergoods.utils.yzfutils.appupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.oblania.ordergoods.api.BaseAPI;
import com.oblania.ordergoods.szx.component.UpdateHelper;
import com.smart.library.manager.AppManager;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 版本更新: 提示有新版本, 下载安装包并安装
 */
public class AppUpdateUtil {
    /**
     * 检测更新的地址
     */
    public static final String DOWNLOAD_URL = BaseAPI.checkVersion();

    /**
     * @param isMust 是否强制更新(强制更新时不能取消, 取消即退出)
     */
    public static void updateApp(final Activity activity, final boolean isMust) {
        // setCancelable(false) blocks the back key and outside taps, so the dialog closes only
        // through a button; in forced mode the only ways out are updating or exiting the app.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(isMust ? "当前版本已停用, 请更新后使用" : "是否现在更新?")
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(activity);
                    }
                })
                .setNegativeButton(isMust ? "退出" : "以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Outside forced mode the button does nothing beyond the dialog's default
                        // dismissal.
                        if (isMust) {
                            AppManager.getAppManager().AppExit(activity);
                        }
                    }
                });
        builder.show();
    }

    private static void download(final Activity activity) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("下载中……请稍后");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // execute() blocks, and Android forbids network calls on the main thread, so the request
        // runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(BaseAPI.downloadApk()).build()).execute();
                    // On a non-2xx response nothing is written, and the dialog below closes
                    // without any message.
                    if (response.isSuccessful()) {
                        // 写入文件后打开安装
                        UpdateHelper.writeResponseBodyToDisk(activity, response.body().byteStream(), response.body().contentLength());
                    }
                    response.body().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reached after success, a failed status or an IOException, so the progress dialog
                // closes in each case; dialogs must be touched from the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }
        }).start();
    }
}
