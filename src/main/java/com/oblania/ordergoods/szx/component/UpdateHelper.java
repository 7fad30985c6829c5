/*
 * Checks the shared version info against the installed app's version code, asks the user to update
 * (either forced or optional), then downloads the new APK and hands it to the system installer.
 * update decides which dialog to show. showDialog lists the release notes; when the user confirms,
 * it opens a progress dialog and registers a progress handler before starting the download.
 * downLoadApp subscribes to the download and passes the body stream to writeResponseBodyToDisk,
 * which saves the file and starts the install intent. The static version must be set before update
 * runs, and progressDialog is shared so that the error callback can close the dialog made in the
 * click handler.
 */
package com.oblania.ordergoods.szx.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.App;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.ConfigModel;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.vo.UserVo;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.manager.ActivityManager;
import com.jalrovex.common.utils.AppUtils;
import com.jalrovex.common.utils.FileUtils;
import com.jalrovex.rx.RxHelper;
import com.jalrovex.rx.http.download.DownloadProgressHandler;
import com.jalrovex.rx.http.download.ProgressHelper;

import io.reactivex.FlowableSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import okhttp3.ResponseBody;

import org.reactivestreams.Subscription;

public class UpdateHelper {
    /**
     * Version data read by update and showDialog; while it is null, update shows nothing.
     */
    public static UserVo.Version version;
    /**
     * Holds the progress dialog from the latest update click so onError can dismiss and clear it.
     */
    private static ProgressDialog progressDialog;

    /**
     * Prompts only when the installed code is below the max. Example: with min 6 and max 8,
     * installed 5 gives a forced update; installed 7 gives an optional one, shown once for max 8.
     */
    public static void update(Context context) {
        if (version != null) {
            int currentVersionCode = AppUtils.getAppVersionCode();
            if (currentVersionCode < version.getFAndriodMax()) {//对比当前app版本
                if (currentVersionCode < version.getFAndriodMin()) {
                    showDialog(context, true);//强制更新
                } else {
                    // The tip key is the max version as text, so a newer max prompts again. The
                    // key is marked before showing, so a dismissed prompt still counts.
                    if (!ConfigModel.getVersionTips("" + version.getFAndriodMax())) {//可选更新每个版本只提示一次
                        ConfigModel.setVersionTips("" + version.getFAndriodMax());
                        showDialog(context, false);//可选更新
                    }
                }
            }
        }
    }

    /**
     * Reads the static version, so it is only reached from update after the null check.
     */
    private static void showDialog(Context context, boolean isForceUpdate) {
        View diaView = View.inflate(context, R.layout.dia_update, null);
        Dialog versionDialog = new AlertDialog.Builder(context).setView(diaView).create();
        versionDialog.setCanceledOnTouchOutside(false);
        versionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        RecyclerView rv_msg = (RecyclerView) diaView.findViewById(R.id.rv_msg);
        Button btnUpdate = (Button) diaView.findViewById(R.id.btn_update);
        Button btn_cancel = (Button) diaView.findViewById(R.id.btn_cancel);
        rv_msg.setLayoutManager(new LinearLayoutManager(context));
        BaseAdapter<String> adapter = new BaseAdapter<String>(R.layout.item_view_text_3) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_text, item);
            }
        };
        adapter.bindToRecyclerView(rv_msg);
        // Each line of the update text becomes one row; "Fix A\nFix B" gives two rows.
        adapter.setNewData(Arrays.asList(version.getFAndriodUpdateTxt().split("\n")));
        if (isForceUpdate) {
            btn_cancel.setVisibility(View.GONE);
        } else {
            btn_cancel.setVisibility(View.VISIBLE);
        }
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                versionDialog.dismiss();
                if (isForceUpdate) {
                    ActivityManager.exit();
                }
            }
        });
        versionDialog.show();
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                versionDialog.dismiss();
                final ProgressDialog dialog = new ProgressDialog(context);
                // Shows kilobytes because max and progress are set in KB in the handler below.
                dialog.setProgressNumberFormat("%1d KB/%2d KB");
                dialog.setMessage("下载中……请稍后");
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Not cancelable, so the dialog stays up until the handler reports done or the
                // download fails.
                dialog.setCancelable(false);
                dialog.show();
                progressDialog = dialog;
                // Registered before downLoadApp is called so the handler is in place when the body
                // starts streaming.
                ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
                    @Override
                    protected void onProgress(long bytesRead, long contentLength, boolean done) {
                        PLog.ee("是否在主线程中运行", String.valueOf(Looper.getMainLooper() == Looper.myLooper()));
                        PLog.ee("onProgress", String.format("%d%% done\n", (100 * bytesRead) / contentLength));
                        PLog.ee("done", "--->" + String.valueOf(done));
                        // Bytes become KB by integer division; a 5,242,880-byte file gives a max
                        // of 5120.
                        dialog.setMax((int) (contentLength / 1024));
                        dialog.setProgress((int) (bytesRead / 1024));
                        if (done) {
                            dialog.dismiss();
                        }
                    }
                });
                downLoadApp(context, version.getFAndriodInstallFileUrl());
            }
        });
    }

    private static void downLoadApp(final Context context, String url) {
        Api.getApiDownloadService()
                .download(url)
                .compose(RxHelper.handle())
                .subscribe(new FlowableSubscriber<ResponseBody>() {


                    @Override
                    public void onSubscribe(Subscription s) {
                        // Asks for an unbounded number of items so the single response body is
                        // delivered without further requests.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The whole file write and the install launch run inside onNext, on
                        // whichever thread the composed flowable delivers to.
                        writeResponseBodyToDisk(context, responseBody.byteStream(), responseBody.contentLength());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Clears the shared dialog so that a later attempt starts without a stale
                        // reference.
                        PLog.e(throwable.toString());
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Copies the stream into the APK file in 4096-byte chunks, then opens the installer once the
     * stream ends.
     */
    public static void writeResponseBodyToDisk(Context context, InputStream inputStream, long fileSize) {
        try {
            File file = new File(FileUtils.getFileDir());
            if (!file.exists()) {
                file.mkdir();
            }
            // The name is the app name plus the installed version name plus ".apk"; any older file
            // with that name is deleted first.
            File apkFile = new File(FileUtils.getFileDir(), App.getInstance().getString(R.string.app_name) + AppUtils.getAppVersionName() + ".apk");
            if (apkFile.exists()) {
                apkFile.delete();
            }

            byte[] fileReader = new byte[4096];
            OutputStream outputStream = new FileOutputStream(apkFile);
            while (true) {
                int read = inputStream.read(fileReader);
                // A read of -1 marks end of stream, so the file is complete at this point; the
                // install intent starts and the loop ends.
                if (read == -1) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //安卓7.0及以上通过FileProvider提供文件Uri
                        // The read grant lets the installer open the content URI built by
                        // FileProvider.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The authority is the package name plus ".FileProvider", and it has to
                        // match a provider declared in the manifest.
                        uri = FileProvider.getUriForFile(context, AppUtils.getAppPackageName() + ".FileProvider", apkFile);
                    } else {
                        uri = Uri.fromFile(apkFile);
                        // setFlags replaces any earlier flags, so each branch ends with exactly
                        // one flag.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // The APK MIME type routes the intent to the system package installer.
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    context.startActivity(intent);
                    break;
                }
                outputStream.write(fileReader, 0, read);
                outputStream.flush();
            }
        } catch (Exception e) {
            // Any I/O or intent failure is only logged here; the caller gets no signal back.
            PLog.e(e.toString());
        }
    }
}
