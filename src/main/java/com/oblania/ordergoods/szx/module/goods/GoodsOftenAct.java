/*
 * Shows a paged list of goods the user bought before: either the last purchase or frequently
 * bought goods, chosen by typeId from the intent. onCreate sets the title and loads page 0.
 * loadMorePage continues from the page counter that each successful load advances.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import java.util.List;

/**
 * 常购商品
 */
public class GoodsOftenAct extends GoodsAct {
    //1->上次购买 2->常购 （首页入口传0）
    private int typeId;

    public static void action(int typeId, int type, Context context) {
        Intent intent = new Intent(context, GoodsOftenAct.class);
        intent.putExtra("value", typeId);
        intent.putExtra("flag", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        typeId = getIntent().getIntExtra("value", 0);
        super.onCreate(savedInstanceState);
        // Only typeId 1 gets the last-purchase title; 2 and the 0 passed from the home page both
        // show the frequent-goods title.
        setTitle(typeId == 1 ? "上次购买" : "常购商品");
        initPage();
    }

    @Override
    protected void initPage() {
        pageNo = 0;
        handleNet(Api.getApiService().listGoodsOften(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                typeId, pageNo), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        // Same request as initPage, but it keeps pageNo and adds the results to the list instead
        // of replacing it.
        handleNet(Api.getApiService().listGoodsOften(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                typeId, pageNo), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }
}
