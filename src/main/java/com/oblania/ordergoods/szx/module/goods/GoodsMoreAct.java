/*
 * Lists the remaining goods of one home-page goods section, identified by detailId, as a paged
 * list. Each request returns the section title together with a page of goods. The first load sets
 * the screen title and replaces the list, and later loads only append.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.common.utils.PhoneUtils;

import java.util.List;

/**
 * 首页商品模块的更多商品
 */
public class GoodsMoreAct extends GoodsAct {
    private int detailId;

    /**
     * detailId goes under value and type under flag; only value is read back in this class.
     */
    public static void action(int detailId, int type, Context context) {
        Intent intent = new Intent(context, GoodsMoreAct.class);
        intent.putExtra("value", detailId);
        intent.putExtra("flag", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        detailId = getIntent().getIntExtra("value", 0);
        super.onCreate(savedInstanceState);
        // Loads page 0 right after base setup, since no other request has to finish first.
        initPage();
    }

    @Override
    protected void initPage() {
        pageNo = 0;
        handleNet(Api.getApiService().getGoodsMorePageData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                PhoneUtils.getMachineId(), detailId, pageNo), new NetCallBack<PageDataVo>(loadLayout) {
            @Override
            public void doSuccess(PageDataVo vo) {
                setTitle(vo.getFTitle());
                // pageNo goes from 0 to 1 here, so the first loadMorePage asks for page 1.
                pageNo++;
                initData(vo.getFGoodsList());
            }
        });
    }

    @Override
    protected void loadMorePage() {
        handleNet(Api.getApiService().getGoodsMorePageData(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser().getServiceUrl(),
                PhoneUtils.getMachineId(), detailId, pageNo), new NetCallBack<PageDataVo>() {
            @Override
            public void doSuccess(PageDataVo vo) {
                pageNo++;
                addData(vo.getFGoodsList());
            }
        });
    }

    /**
     * Response for both requests; its title is ignored when a page is appended.
     */
    public static class PageDataVo {
        //标题
        private String FTitle;
        private List<GoodsVo> FGoodsList;

        public String getFTitle() {
            return FTitle;
        }

        public List<GoodsVo> getFGoodsList() {
            return FGoodsList;
        }
    }
}
