/*
 * Base fragment that inflates getContentView, binds its views and manages requests and result
 * dialogs like BaseAct. onShow runs when the fragment goes from hidden to shown, and requests
 * started through handleNet or handle are cleared in onDestroyView, tying them to the view's life
 * rather than the fragment's.
 */
package com.oblania.ordergoods.szx.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.net.INetCallBack;
import com.jalrovex.rx.http.ResponseVo;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 基础Fragment
 * onCreateView中加载getContentView的布局并绑定控件
 */
public abstract class BaseFra extends Fragment {
    private Unbinder unbinder;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 页面布局
     */
    protected abstract int getContentView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onShow runs only for hide-to-show changes, not on the first creation of the view.
        if (!hidden) {
            onShow();
        }
    }

    /**
     * 页面从隐藏切换为显示
     */
    protected void onShow() {
    }

    /**
     * 控件点击，子类用@OnClick绑定后重写
     */
    public void onViewClicked(View view) {
    }

    /**
     * 网络请求，页面销毁时取消
     */
    protected <T> void handleNet(Flowable<ResponseVo<T>> onRequest, INetCallBack<T> callBack) {
        // Same as BaseAct.handleNet, for calls that reply with a ResponseVo.
        disposables.add(Helper.handleNet(onRequest, callBack));
    }

    /**
     * 订阅事件，页面销毁时取消
     */
    protected <T> void handle(Flowable<T> onRequest, INetCallBack<T> callBack) {
        // For streams whose items are not wrapped in ResponseVo.
        disposables.add(Helper.handle(onRequest, callBack));
    }

    protected void toastSuccess(String msg) {
        toast(msg, 1);
    }

    protected void toastFail(String msg) {
        toast(msg, 2);
    }

    /**
     * 结果提示框，1.5秒后自动关闭
     */
    private void toast(String msg, int type) {
        final Dialog dialog = ViewHelper.showResultDialog(msg, type, getContext());
        // Uses the fragment's view to delay the close by 1500 ms, so it must be called while the
        // view exists.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 1500);
    }

    @Override
    public void onDestroyView() {
        // clear rather than dispose lets the same set take new requests if the view is created
        // again.
        disposables.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
