/*
 * Base screen that sets the layout from getContentView, binds views, and turns an optional toolbar
 * into the action bar with the title shown in barTitle. Requests started through handleNet are
 * collected and disposed in onDestroy, so their callbacks stop once the screen is gone.
 * toastSuccess and toastFail show a result dialog that closes itself after 1.5 seconds.
 */
package com.oblania.ordergoods.szx.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.component.Helper;
import com.oblania.ordergoods.szx.component.ViewHelper;
import com.oblania.ordergoods.szx.net.INetCallBack;
import com.jalrovex.rx.http.ResponseVo;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 基础Activity
 * onCreate中设置getContentView的布局并绑定控件，布局中有toolbar时作为标题栏
 */
public abstract class BaseAct extends AppCompatActivity {
    /**
     * Set to this in onCreate so anonymous callbacks in subclasses can reach the activity.
     */
    protected AppCompatActivity mActivity;
    @Nullable
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @Nullable
    @BindView(R.id.bar_title)
    protected TextView barTitle;

    private Unbinder unbinder;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 页面布局
     */
    protected abstract int getContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(getContentView());
        unbinder = ButterKnife.bind(this);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The built-in title is hidden because onTitleChanged copies the title into barTitle
            // instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            //显示返回
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        //标题显示在toolbar中
        if (barTitle != null) {
            barTitle.setText(title);
        }
    }

    /**
     * 控件点击，子类用@OnClick绑定后重写
     */
    public void onViewClicked(View view) {
    }

    /**
     * 网络请求，页面关闭时取消
     */
    protected <T> void handleNet(Flowable<ResponseVo<T>> onRequest, INetCallBack<T> callBack) {
        // The disposable joins the shared set, which onDestroy clears.
        disposables.add(Helper.handleNet(onRequest, callBack));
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
        // Type 1 is passed for success and 2 for failure.
        final Dialog dialog = ViewHelper.showResultDialog(msg, type, this);
        // Posting on the decor view delays the close by 1500 ms without another timer.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips dismissing once the screen is finishing.
                if (dialog.isShowing() && !isFinishing()) {
                    dialog.dismiss();
                }
            }
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        // Clearing first stops pending requests before the views they might touch are unbound;
        // clear rather than dispose keeps the set usable.
        disposables.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
