/*
 * Shows a rich-text detail from the home page. action passes detailId under "value", and onCreate
 * reads it and calls initPage, which asks the current supplier's server for the page through
 * handleNet. On success the response supplies the title and the HTML body, and the HTML is
 * rendered in the WebView.
 */
package com.oblania.ordergoods.szx.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.BaseAct;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;

/**
 * 首页图文详情
 */
public class WebHtmlAct extends BaseAct {
    private WebView webView;
    private int detailId;

    public static void action(int detailId, Context context) {
        Intent intent = new Intent(context, WebHtmlAct.class);
        intent.putExtra("value", detailId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the intent has no "value" extra, and that 0 is then sent to the
        // server as is.
        detailId = getIntent().getIntExtra("value", 0);
        webView = (WebView) findViewById(R.id.web_view);
        initPage();
    }

    private void initPage() {
        // The supplier id, user id and service URL all come from UserModel's user. getApiService
        // picks the same service URL, so the request goes to that server.
        handleNet(Api.getApiService().getWebHtmlPageData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(),
                UserModel.getUser().getServiceUrl(), detailId), new NetCallBack<ValueStrVo>(mActivity) {
            @Override
            public void doSuccess(ValueStrVo vo) {
                //FValue1->标题 FValue2->图文内容
                setTitle(vo.getFValue1());
                // Using the service URL as the base URL makes relative image and link paths in the
                // HTML resolve against the supplier server.
                webView.loadDataWithBaseURL(UserModel.getUser().getServiceUrl(), vo.getFValue2(), "text/html", "utf-8", null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
