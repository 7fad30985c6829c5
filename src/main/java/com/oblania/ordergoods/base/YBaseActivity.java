/*
 * Base activity for screens that set a layout and bind its views with ButterKnife. onCreate
 * registers the activity with AppManager, sets the layout, binds the views, and loads the stored
 * server address, ydhid and login data into protected fields. It then registers with EventBus when
 * asked, wires the title back button, and calls initLogic, initView, initViewListener and
 * requestData in that order. onDestroy undoes the EventBus registration, the view binding and the
 * AppManager entry.
 */
package com.oblania.ordergoods.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.utils.yzfutils.eventbus.EventBusManager;
import com.smart.library.manager.AppManager;

/**
 * 新一些的旧版页面的基类(ButterKnife): 设置布局并绑定控件, 取出登录信息, 再依次
 * initLogic、initView、initViewListener、requestData
 */
public abstract class YBaseActivity extends FragmentActivity {
    protected String serviceAddress;
    protected String _ydhid;
    protected UserBean userBean;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because ButterKnife looks up views in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        // These values are loaded before any hook runs, so subclasses can read serviceAddress,
        // _ydhid and userBean in all four hooks.
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        _ydhid = DataStorage.getData(this, "ydhid");
        userBean = DataStorage.getLoginData(this);
        if (isRegisterEventBus()) {
            EventBusManager.register(this);
        }
        // A layout without this id gets no back handler, since findViewById returns null for it.
        View back = findViewById(R.id.ll_titlev_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The order is fixed: setup first, then views, then listeners. Data is requested last,
        // once the views exist.
        initLogic();
        initView(savedInstanceState);
        initViewListener();
        requestData();
    }

    /**
     * 页面布局
     */
    protected abstract int getLayoutId();

    /**
     * 标题栏等页面设置
     */
    protected abstract void initLogic();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initViewListener();

    /**
     * 请求页面数据
     */
    protected abstract void requestData();

    /**
     * 是否接收 EventBus 消息(页面有 onEvent 方法时返回 true)
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isRegisterEventBus is asked again here, so it must return the same value as in onCreate.
        // Otherwise the unregister would not match the registration.
        if (isRegisterEventBus()) {
            EventBusManager.unregister(this);
        }
        unbinder.unbind();
        AppManager.getAppManager().finishActivity(this);
    }
}
