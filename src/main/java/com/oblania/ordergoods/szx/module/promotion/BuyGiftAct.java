/*
 * Shows a paged list of BuyGiftVo entries under the base tab bar, with a linear layout and spaced
 * rows. Tapping a row opens the goods detail page for that entry's FItemID. initPage and
 * loadMorePage send the same listGoodsBuyGift request for the current selectId and share pageNo:
 * initPage resets pageNo to 0 and replaces the data, while loadMorePage appends. Header type 2 is
 * sent with the base header request.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.module.promotion.adapter.BuyGiftAdapter;
import com.oblania.ordergoods.szx.module.promotion.vo.BuyGiftVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.List;

public class BuyGiftAct extends BaseTabPromotionAct<BuyGiftAdapter> {

    @Override
    protected BuyGiftAdapter initAdapter() {
        return new BuyGiftAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * These keys must match the ones the base onCreate reads: "value" preselects the tab whose id
     * equals selectId, and "title" carries billId.
     */
    public static void action(String selectId, int billId, Context context) {
        Intent intent = new Intent(context, BuyGiftAct.class);
        intent.putExtra("value", selectId);
        intent.putExtra("title", billId);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleStr() {
        return "单品搭赠";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView.addItemDecoration(new SpacingItemDecoration(3.0F));
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's current data, which includes rows appended by
                // loadMorePage.
                BuyGiftVo buyGiftVo = ((BuyGiftAdapter) listAdapter).getData().get(position);
                GoodsDetailsAct.action(buyGiftVo.getFItemID(), mActivity);
            }
        });
    }

    @Override
    protected int getHeadType() {
        return 2;
    }

    @Override
    protected void loadMorePage() {
        // pageNo is the next page to fetch. It advances only on success, so after a failed request
        // the next load-more asks for the same page again.
        handleNet(Api.getApiService().listGoodsBuyGift(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(),
                UserModel.getUser().getServiceUrl(), pageNo, selectId), new NetCallBack<List<BuyGiftVo>>() {
            @Override
            public void doSuccess(List<BuyGiftVo> vo) {
                pageNo++;
                addData(vo);
            }
        });
    }

    @Override
    protected void initPage() {
        // A tab change restarts at page 0. After success pageNo is 1, so the next load-more asks
        // for page 1 and the one after asks for page 2.
        pageNo = 0;
        // Only the first-page request passes loadLayout to its callback; load-more requests do
        // not.
        handleNet(Api.getApiService().listGoodsBuyGift(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(),
                UserModel.getUser().getServiceUrl(), pageNo, selectId), new NetCallBack<List<BuyGiftVo>>(loadLayout) {
            @Override
            public void doSuccess(List<BuyGiftVo> vo) {
                pageNo++;
                initData(vo);
            }
        });
    }
}
