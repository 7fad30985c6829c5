// Stand-in for Alipay's com.alipay.sdk.app.PayTask (the Alipay payment call): nobody pays here, so it answers "user cancelled" unless a test has set it to paid.
package com.alipay.sdk.app;

import android.app.Activity;

/** 支付宝支付: 默认不付款 (resultStatus 6001 用户中途取消); 只有测试调用 setPaid(true) 后才回 9000 支付成功 */
public class PayTask {
    private static volatile boolean paid;
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** 测试专用: 之后的支付是否成功 */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** 返回 "resultStatus={..};memo={..};result={..}" */
    public String pay(String orderInfo) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
