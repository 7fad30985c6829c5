/*
 * Wraps a network request with loading feedback and failure reporting. start puts a LoadLayout
 * into its loading state or, without a layout, opens a LoadDialog; doFail and doError mark the
 * layout as errored and toast the message; end closes the dialog and stops the layout refreshing.
 * Which of these happens depends on the constructor used.
 */
package com.oblania.ordergoods.szx.net;

import android.content.Context;
import android.widget.Toast;

import com.oblania.ordergoods.szx.App;
import com.jalrovex.rx.http.ResponseVo;
import com.jalrovex.ui.LoadLayout;
import com.jalrovex.ui.dialog.LoadDialog;

/**
 * @description 网络请求回调统一处理类
 */
public abstract class NetCallBack<T> implements INetCallBack<T> {

    private Context context;
    /**
     * When false, start shows nothing and failures only toast, but end still stops layout
     * refreshing.
     */
    private boolean isShowDialog;
    private LoadLayout loadLayout;

    public NetCallBack() {
    }

    public NetCallBack(LoadLayout loadLayout) {
        this.isShowDialog = true;
        this.loadLayout = loadLayout;
        // loadLayout must be non-null here because it is used before any null check.
        loadLayout.setRefreshable(true);
    }

    public NetCallBack(boolean isShowDialog, LoadLayout loadLayout) {
        this.isShowDialog = isShowDialog;
        this.loadLayout = loadLayout;
        this.loadLayout.setRefreshable(isShowDialog);
    }

    public NetCallBack(Context context) {
        this.isShowDialog = true;
        this.context = context;
    }

    public NetCallBack(boolean isShowDialog, Context context) {
        this.isShowDialog = isShowDialog;
        this.context = context;
    }

    @Override
    public void start() {
        // With a layout but isShowDialog false, nothing is shown.
        if (loadLayout != null && isShowDialog) {
            // 1 = 加载中
            loadLayout.setStatus(LoadLayout.STATUS_LOADING);
            loadLayout.setRefreshing(false);
        } else if (isShowDialog) {
            LoadDialog.show(context);
        }
    }

    @Override
    public void doSuccess(ResponseVo<T> t) {

    }

    @Override
    public void doFail(ResponseVo<T> error) {
        if (loadLayout != null && isShowDialog) {
            // 4 = 出错
            loadLayout.setStatus(LoadLayout.STATUS_ERROR);
        }
        // The toast uses the application instance, so it still works when context is null.
        Toast.makeText(App.getInstance(), error.getMsg(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void doError(Throwable t) {
        if (loadLayout != null && isShowDialog) {
            loadLayout.setStatus(LoadLayout.STATUS_ERROR);
        }
        Toast.makeText(App.getInstance(), t.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void complete() {

    }

    @Override
    public void end() {
        if (isShowDialog) {
            // Runs whenever isShowDialog is true, including when start used the layout and opened
            // no dialog.
            LoadDialog.close();
        }
        if (loadLayout != null) {
            loadLayout.setRefreshing(false);
        }
    }
}
