/*
 * Shows the orders awaiting receipt for the bill id passed in the launching intent. It makes one
 * unpaged request whose result goes to initData, with loadLayout attached to the callback. There
 * is no loadMorePage override here and no page counter is sent.
 */
package com.oblania.ordergoods.szx.module.me.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.me.order.vo.OrderRecordVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

public class OrderExpressingAct extends OrderAct {
    /**
     * Read from the intent extra "value", defaulting to 0, and sent with the request.
     */
    private int billId;

    @Override
    protected void initPage() {
        handleNet(Api.getApiService().listOrderExpressing(
                UserModel.getUser().getSupplierId(),
                UserModel.getUser().getId(),
                UserModel.getUser().getServiceUrl(),
                billId), new NetCallBack<List<OrderRecordVo>>(loadLayout) {
            @Override
            public void doSuccess(List<OrderRecordVo> vo) {
                initData(vo);
            }
        });
    }

    @Override
    protected int getPageType() {
        return 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so base-class setup already sees the bill id.
        billId = getIntent().getIntExtra("value", 0);
        super.onCreate(savedInstanceState);
        setTitle("待收货订单");
    }

    /**
     * Starts this screen, storing the bill id under "value" for onCreate to read.
     */
    public static void action(int billId, Context context) {
        Intent intent = new Intent(context, OrderExpressingAct.class);
        intent.putExtra("value", billId);
        context.startActivity(intent);
    }
}
