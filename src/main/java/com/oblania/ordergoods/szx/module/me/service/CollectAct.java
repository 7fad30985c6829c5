/*
 * Lists goods from either favourites or browsing history, reusing GoodsAct's goods list. typeId
 * selects the source and the title. initPage resets to page 0 and replaces the list; loadMorePage
 * requests the current pageNo and appends the results. pageNo advances only after a successful
 * response.
 */
package com.oblania.ordergoods.szx.module.me.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.GoodsAct;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.PhoneUtils;

import java.util.List;

/**
 * 收藏夹
 */
public class CollectAct extends GoodsAct {
    //1->历史足迹 2->收藏（HistoryAct 同此页面，typeId 为 1）
    protected int typeId = 2;

    /**
     * Always opens CollectAct itself, which shows favourites because its typeId is 2; HistoryAct
     * has its own action for history.
     */
    public static void action(int type, Context context) {
        Intent intent = new Intent(context, CollectAct.class);
        intent.putExtra("flag", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // typeId must already be set here; HistoryAct sets it to 1 before calling this method.
        setTitle(typeId == 1 ? "最近浏览" : "我的收藏");
        initPage();
    }

    @Override
    protected void initPage() {
        pageNo = 0;
        handleNet(Api.getApiService().listCollectGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                PhoneUtils.getMachineId(), typeId, pageNo), new NetCallBack<List<GoodsVo>>(loadLayout) {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                // A successful first load moves pageNo from 0 to 1, so the next loadMorePage asks
                // for page 1. A failed load leaves pageNo unchanged, and a retry asks for the same
                // page.
                pageNo++;
                initData(vo);
            }
        });
    }

    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService().listCollectGoods(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                PhoneUtils.getMachineId(), typeId, pageNo), new NetCallBack<List<GoodsVo>>() {
            @Override
            public void doSuccess(List<GoodsVo> vo) {
                pageNo++;
                // Each load-more response is appended to the list, and the next request asks for
                // the following page.
                addData(vo);
            }
        });
    }
}
