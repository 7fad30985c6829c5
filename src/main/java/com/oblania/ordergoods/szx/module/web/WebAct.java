/*
 * Shows a web page in a WebView. action packs the URL and title into the intent under "value" and
 * "title". onCreate reads them back, enables JavaScript and DOM storage, and installs
 * WebViewClientHandle to catch the payment callback page. When no title was passed, the page's own
 * title fills the bar, and back steps through web history before closing the activity.
 */
package com.oblania.ordergoods.szx.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.module.web.setting.WebViewClientHandle;

/**
 * 网页
 */
public class WebAct extends BaseAct {
    private WebView webView;

    public static void action(String url, String title, Context context) {
        Intent intent = new Intent(context, WebAct.class);
        intent.putExtra("value", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or empty title leaves the bar blank until onReceivedTitle fills it below.
        setTitle(getIntent().getStringExtra("title"));
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClientHandle(this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //没有传标题时显示网页标题
                if (getTitle() == null || getTitle().length() == 0) {
                    setTitle(title);
                }
            }
        });
        // Loaded after both clients are set, so the first navigation already goes through
        // WebViewClientHandle.
        webView.loadUrl(getIntent().getStringExtra("value"));
    }

    @Override
    public void onBackPressed() {
        // If there is history, back goes one page back; only on the first page does it close the
        // activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy(), so the WebView releases its resources while the
        // activity still exists.
        webView.destroy();
        super.onDestroy();
    }
}
