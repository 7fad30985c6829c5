/*
 * Shows the current user's unaccepted orders, identified by supplier id, user id and service URL
 * only. No bill id or page number is sent. The list reloads whenever a new intent reaches an
 * existing instance.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.order.vo.OrderRecordVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

public class OrderUnhandleAct extends OrderAct {
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this reload, an instance brought back with a new intent would keep showing its
        // earlier list.
        initPage();
    }

    @Override
    protected int getPageType() {
        return 1;
    }

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().listOrderUnhandle(
                UserModel.getUser().getSupplierId(),
                UserModel.getUser().getId(),
                UserModel.getUser().getServiceUrl()), new NetCallBack<List<OrderRecordVo>>(loadLayout) {
            @Override
            public void doSuccess(List<OrderRecordVo> vo) {
                // The whole result replaces the list through initData; this screen does no paging.
                initData(vo);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("未受理订单");
    }
}
