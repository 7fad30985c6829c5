/*
 * Starts an Alipay payment on a worker thread and reports the outcome on the main thread. pay
 * calls PayHelper.ali, turns its reply into a status with PayHelper.getAliPayStatus, then posts
 * onResult, which shows a toast and calls the listener. The listener is read only when the result
 * arrives, so setListener can come before or after pay.
 */
package com.oblania.ordergoods.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.oblania.ordergoods.szx.component.PayHelper;

import java.io.UnsupportedEncodingException;

/**
 * 支付宝支付: 在子线程里调起支付(PayHelper.ali), 结果回到主线程通知 OnAlipayListener
 */
public class Alipay {

    public interface OnAlipayListener {
        /** 支付成功 */
        void onSuccess();

        /** 支付失败或取消 */
        void onCancel();

        /** 支付结果确认中 */
        void onWait();
    }

    private final Activity mActivity;
    /**
     * Bound to the main looper so onResult, its toast and the listener calls run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnAlipayListener mListener;

    public Alipay(Activity activity) {
        mActivity = activity;
    }

    public void setListener(OnAlipayListener listener) {
        mListener = listener;
    }

    /**
     * @param subject    商品名称
     * @param body       商品详情
     * @param price      金额
     * @param outTradeNo 商户订单号
     * @param notifyUrl  支付结果通知地址
     * @param partner    合作者身份 PID
     * @param rsaPrivate 商户私钥
     * @param seller     收款支付宝账号
     */
    public void pay(final String subject, final String body, final String price, final String outTradeNo, final String notifyUrl,
                    final String partner, final String rsaPrivate, final String seller) {
        // A new thread per call keeps PayHelper.ali off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    result = PayHelper.ali(subject, body, price, outTradeNo, notifyUrl, partner, rsaPrivate, seller, mActivity);
                } catch (UnsupportedEncodingException e) {
                    result = "";
                }
                // An encoding failure yields "", and a null reply stays null; both then fall to
                // the parse failure in onResult.
                final String status = result == null ? null : PayHelper.getAliPayStatus(result);
                // Posted back to the main thread because onResult touches the UI.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(status);
                    }
                });
            }
        }).start();
    }

    private void onResult(String status) {
        int code;
        try {
            code = Integer.parseInt(status);
        } catch (NumberFormatException e) {
            // Null or non-numeric status, such as "", is treated as 4000, which later goes to
            // onCancel.
            code = 4000;
        }
        // The toast appears even when no listener is set.
        Toast.makeText(mActivity, PayHelper.getAliPayMsg(code), Toast.LENGTH_SHORT).show();
        if (mListener == null) {
            return;
        }
        // 9000 goes to onSuccess and 8000 to onWait; every other code, including the 4000
        // fallback, goes to onCancel.
        if (code == 9000) {
            mListener.onSuccess();
        } else if (code == 8000) {
            mListener.onWait();
        } else {
            mListener.onCancel();
        }
    }
}
