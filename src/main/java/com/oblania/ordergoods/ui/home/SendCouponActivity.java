/*
 * Shows the list of whole-order coupon promotions for the current order host. It reads an optional
 * position and message flag from the intent, loads the stored ydhid and login data, and calls
 * divide() to fetch the list. divide() builds the URL and binds the reply to a SendCouponAdapter
 * on the pull-to-refresh list. Pulling down or tapping the empty layout runs divide() again.
 * Leaving by the title back button or the back key posts a sticky EventBusUtil carrying the
 * position, but only when the message flag was passed in.
 */
package com.oblania.ordergoods.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.adapter.SendCouponAdapter;
import com.oblania.ordergoods.api.HomeAPI;
import com.oblania.ordergoods.bean.SendCouponBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.DialogUtil;
import com.oblania.ordergoods.utils.EventBusUtil;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshListView;
import com.smart.library.util.ToastUtil;
import com.smart.library.view.EmptyLayout;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

/**
 * 整单满送券活动
 */

@SuppressLint("ValidFragment")
public class SendCouponActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private PullToRefreshListView lvSpecial;
    private UserBean userBean;
    private String _ydhid;
    private EmptyLayout emptyLayout;
    private LinearLayout llBack;

    /**
     * Both come from the intent extras; with no extras, postion stays 0 and isMessage stays null,
     * so leaving the screen posts no event.
     */
    private int postion;
    private String isMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_send_coupon);
        TopUtil.setCenterText(this,"满送券活动");
        TopUtil.setViewVisiable(this,1,0,0,1,0,0);
        initView();
    }

    private void initView() {
        // getExtras() returns null when the intent carried no extras, so this check keeps the two
        // reads from failing.
        if(getIntent().getExtras()!=null) {
            postion = getIntent().getExtras().getInt("position");
            isMessage = getIntent().getExtras().getString("isMessage");
        }
        // _ydhid and userBean must be set before divide() runs, because divide() builds its URL
        // from them.
        _ydhid = DataStorage.getData(this, "ydhid");
        userBean = DataStorage.getLoginData(this);
        lvSpecial = (PullToRefreshListView) findViewById(R.id.lv_send_coupon_price);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_send_coupon_price);
        // The empty layout covers the list until a successful reply with a result list hides it.
        emptyLayout.setVisibility(View.VISIBLE);
        llBack = (LinearLayout) findViewById(R.id.ll_titlev_back);

        //获取满送券数据
        divide();
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null isMessage makes the screen post a sticky event, so a subscriber that
                // registers after this activity finishes still receives the position.
                if(isMessage==null){
                    finish();
                }else {
                    EventBus.getDefault().postSticky(new EventBusUtil(postion));
                    finish();
                }
            }
        });
        //下拉刷新
        lvSpecial.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only PULL_FROM_START reloads; any other mode falls through and does nothing.
                switch (refreshView.getCurrentMode()) {//获取刷新的方向：下拉刷新/上拉加载
                    case PULL_FROM_START://下拉刷新
                        divide();
                        break;
                }
            }
        });

        //重新加载
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the empty layout's state before the request is sent again.
                emptyLayout.setErrorType(2);
                divide();
            }
        });

    }

    /**
     *获取整单满送券接口
     */
    public void  divide() {
        // The stored serviceAddress is the base, and HomeAPI.sendCoupon adds the path from the
        // login result and the ydhid.
        String url = DataStorage.getData(this, "serviceAddress") + HomeAPI.sendCoupon(userBean.getResult(),_ydhid);
        Log.e("整单满送券",url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<SendCouponBean>() {
            @Override
            public void onResponse(SendCouponBean result) {
                Log.e("result", result.toString());
                // The refresh indicator is stopped first, so it ends whether or not the reply
                // reports success.
                lvSpecial.onRefreshComplete();
                // The server reports success as the string "1"; any other value shows the server's
                // message as a toast.
                if (result.getSuccess().equals("1")) {
                    if (result.getResult() != null) {
                        emptyLayout.setVisibility(View.GONE);
                        //显示
                        SendCouponAdapter sendCouponAdapter = new SendCouponAdapter(SendCouponActivity.this, result.getResult());
                        // Each successful load sets a new adapter, which replaces whatever the
                        // list showed before.
                        lvSpecial.setAdapter(sendCouponAdapter);
                    }else{
                        // A successful reply without a result list leaves the current adapter in
                        // place and only changes the empty layout's state.
                        emptyLayout.setErrorType(3);
                    }
                } else {
                    ToastUtil.showToast(SendCouponActivity.this,result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // On a network or parse failure, the round progress dialog is closed and the
                // exception text is shown as a toast.
                DialogUtil.closeRoundProcessDialog();
                Log.e("result", "" + e);
                ToastUtil.showToast(SendCouponActivity.this,"" + e);
            }
        });
    }

    /**
     * 设置back键的监听
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the title back button, posting the position only
        // when isMessage is set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isMessage==null){
                finish();
            }else {
                EventBus.getDefault().postSticky(new EventBusUtil(postion));
                finish();
            }
        }

        // The default handling still runs after finish(), and its return value is passed back.
        return super.onKeyDown(keyCode, event);
    }

}
