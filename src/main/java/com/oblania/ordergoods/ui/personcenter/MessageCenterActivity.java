/*
 * Shows unread counts for four message kinds: order, payment, promotion and system notice. Each
 * kind has a badge filled from one server request, and tapping a row opens its message list with a
 * type code. The static isRefresh flag lets another screen ask for a new count. onResume consumes
 * it and fetches the counts again. setNum hides a badge when its count is empty or zero.
 */
package com.oblania.ordergoods.ui.personcenter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.api.PersonalAPI;
import com.oblania.ordergoods.bean.MessageNoRedBean;
import com.oblania.ordergoods.bean.UserBean;
import com.oblania.ordergoods.db.DataStorage;
import com.oblania.ordergoods.ui.BaseActivity;
import com.oblania.ordergoods.utils.TopUtil;
import com.smart.library.okhttp.OkHttpClientManager;
import com.smart.library.util.IntentUtil;
import com.smart.library.util.ToastUtil;
import com.squareup.okhttp.Request;

/**
 * 消息中心: 订单消息、付款消息、促销消息、系统公告四类, 各显示未读条数;
 * 在消息列表里看过消息(isRefresh)回到这里时重新取未读条数
 */
public class MessageCenterActivity extends BaseActivity {
    /**
     * Static so a screen opened from here can set it without holding a reference to this activity.
     */
    public static boolean isRefresh = false;
    private TextView tvOrderNum, tvPayNum, tvCxNum, tvNoticeNum;
    private UserBean userBean;
    private String serviceAddress;
    private String _ydhid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_message_center);
        TopUtil.setCenterText(this, "消息中心");
        TopUtil.setViewVisiable(this, 1, 0, 0, 1, 0, 0);
        _ydhid = DataStorage.getData(this, "ydhid");
        serviceAddress = DataStorage.getData(this, "serviceAddress");
        userBean = DataStorage.getLoginData(this);
        tvOrderNum = (TextView) findViewById(R.id.tv_message_center_order_num);
        tvPayNum = (TextView) findViewById(R.id.tv_message_center_pay_num);
        tvCxNum = (TextView) findViewById(R.id.tv_message_center_cx_num);
        tvNoticeNum = (TextView) findViewById(R.id.tv_message_center_notice_num);
        findViewById(R.id.rl_message_center_order).setOnClickListener(this);
        findViewById(R.id.rl_message_center_pay).setOnClickListener(this);
        findViewById(R.id.rl_message_center_cx).setOnClickListener(this);
        findViewById(R.id.rl_message_center_notice).setOnClickListener(this);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            // Cleared before fetching, so one request to refresh causes exactly one new fetch.
            isRefresh = false;
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        // Order, payment and notice rows share OrderMessageActivity and differ only by type "1",
        // "2" or "4"; promotions use CxMessageActivity with type "3".
        switch (v.getId()) {
            case R.id.rl_message_center_order:// 订单消息
                bundle.putString("type", "1");
                IntentUtil.mStartActivityWithBundle(this, OrderMessageActivity.class, bundle);
                break;
            case R.id.rl_message_center_pay:// 付款消息
                bundle.putString("type", "2");
                IntentUtil.mStartActivityWithBundle(this, OrderMessageActivity.class, bundle);
                break;
            case R.id.rl_message_center_cx:// 促销消息
                bundle.putString("type", "3");
                IntentUtil.mStartActivityWithBundle(this, CxMessageActivity.class, bundle);
                break;
            case R.id.rl_message_center_notice:// 系统公告
                bundle.putString("type", "4");
                IntentUtil.mStartActivityWithBundle(this, OrderMessageActivity.class, bundle);
                break;
        }
    }

    /**
     * 各类消息的未读条数
     */
    public void getData() {
        // The URL is built from the stored serviceAddress, the login token and _ydhid, all read
        // once in onCreate.
        String url = serviceAddress + PersonalAPI.getMessageNum(userBean.getResult(), _ydhid);
        Log.e("消息数目", url);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<MessageNoRedBean>() {
            @Override
            public void onResponse(MessageNoRedBean result) {
                // Only a success code of "1" updates the badges; otherwise the old counts stay and
                // the server message is shown.
                if (result.getSuccess().equals("1")) {
                    MessageNoRedBean.MessageNoRedData data = result.getResult();
                    setNum(tvOrderNum, data.getFOrderInfoCount());
                    setNum(tvPayNum, data.getFSkInfoCount());
                    setNum(tvCxNum, data.getFCxInfoCount());
                    setNum(tvNoticeNum, data.getFNoticeCount());
                } else {
                    ToastUtil.showToast(MessageCenterActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                Log.e("result", "" + e);
                ToastUtil.showToast(MessageCenterActivity.this, "" + e);
            }
        });
    }

    private void setNum(TextView tv, String num) {
        // A null, "" or "0" count hides the badge; any other text, e.g. "5", is shown as is.
        if (num == null || num.equals("") || num.equals("0")) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(num);
        }
    }
}
