/*
 * Handles JPush broadcasts. A registration event stores the registration id under "regId" through
 * DataStorage. A custom message has its extras JSON parsed into a PushBean and opens one of three
 * top-of-screen activities with the message text, chosen by msgtypeid. Other actions are ignored.
 */
package com.oblania.ordergoods.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.bean.PushBean;
import com.oblania.ordergoods.db.DataStorage;
import com.smart.library.util.JsonUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送接收: 注册时保存 regId (登录后 MainActivity.saveJpush 上传给服务器);
 * 自定义消息 (附加字段为 PushBean) 按消息类型打开顶部提示: 6 优惠券发放, 7 优惠券即将过期, 其它 (订单, 财务, 营销, 公告, 单品) TopDialogActivity
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            DataStorage.setData(context, "regId", bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            PushBean push = JsonUtils.fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), PushBean.class);
            // msgtypeid is compared as a string: "6" and "7" pick the two coupon screens, and
            // every other type, unknown ones included, goes to TopDialogActivity.
            if (push.getMsgtypeid().equals("6")) {
                TopSendCouponActivity.goActivity(context, push, message);
            } else if (push.getMsgtypeid().equals("7")) {
                TopOverCouponActivity.goActivity(context, push, message);
            } else {
                TopDialogActivity.goActivity(context, push, message);
            }
        }
    }
}
