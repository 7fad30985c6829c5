/*
 * Intercepts WebView navigation and closes the page when a payment callback URL appears. The
 * static port records the initiating page and decides whether the unaccepted-orders screen opens
 * first. It is reset to 0 after each callback.
 */
package com.oblania.ordergoods.szx.module.web.setting;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oblania.ordergoods.szx.module.me.order.OrderUnhandleAct;

/**
 * 网页跳转处理
 * 银联支付完成后会跳转到回调页面（xcxpayback），此时关闭网页回到发起支付的页面
 */
public class WebViewClientHandle extends WebViewClient {
    //发起支付的页面：1->提交订单 2->订单详情 3->结算
    public static int port;
    private Activity activity;

    public WebViewClientHandle(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the callback page. Any other URL returns
        // false and loads normally.
        if (url != null && url.contains("xcxpayback")) {
            //提交订单后支付完成，查看未受理订单
            if (port == 1) {
                activity.startActivity(new Intent(activity, OrderUnhandleAct.class));
            }
            // Reset so that a later payment starts with no initiating page recorded.
            port = 0;
            activity.finish();
            return true;
        }
        return false;
    }
}
