/*
 * Shows the whole-order spend-and-reduce promotion as a list whose header holds rule rows fetched
 * from the server. onCreate sets the title and spacing, then initHead requests the rules. On
 * success it adds a header that contains its own nested list. initPage only resets the page
 * counter, so this screen makes no goods request and does no paging.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.szx.vo.ValueStrVo;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

public class WholeBuyReduceAct extends ListLoadMoreAct<GoodsAdapter> {


    /**
     * Left empty, so reaching the end of the list loads nothing more.
     */
    @Override
    protected void loadMorePage() {

    }

    @Override
    protected GoodsAdapter initAdapter() {
        return new GoodsAdapter(R.layout.item_goods_input_promotion);
    }

    @Override
    protected void initPage() {
        // Only resets the page counter; nothing is requested from the server here.
        pageNo = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("整单满减");
        listView.addItemDecoration(new SpacingItemDecoration(1.0F));
        // Called after super.onCreate because the header is attached to listAdapter, which must
        // already exist when the response arrives.
        initHead();
        initPage();
    }


    protected void initHead() {

        handleNet(Api.getApiService().getPromotionWholeBuyReduce(UserModel.getUser().getSupplierId(), UserModel.getUser().getId(), UserModel.getUser()
                .getServiceUrl()), new NetCallBack<BaseTabPromotionAct.ValueVo>() {

            @Override
            public void doSuccess(BaseTabPromotionAct.ValueVo vo) {
                // Each successful response inflates and adds a new header, so calling initHead a
                // second time would stack a second header.
                View viewHead = View.inflate(mActivity, R.layout.item_promotion_whole_head, null);
                RecyclerView gridView = (RecyclerView) viewHead.findViewById(R.id.rv_head);
                gridView.setLayoutManager(new LinearLayoutManager(mActivity));
                gridView.addItemDecoration(new SpacingItemDecoration(1.0F));
                BaseAdapter<ValueStrVo> baseAdapter = new BaseAdapter<ValueStrVo>(R.layout.item_promotion_whole_head_text) {
                    @Override
                    protected void convert(BaseViewHolder helper, ValueStrVo item) {
                        // Each rule row shows its two values side by side in tv_1 and tv_2.
                        helper.setText(R.id.tv_1, item.getFValue1()).setText(R.id.tv_2, item.getFValue2());
                    }
                };
                baseAdapter.bindToRecyclerView(gridView);
                // The rule rows come from the response's FValue2 list, not from the main goods
                // list.
                baseAdapter.setNewData(vo.getFValue2());
                listAdapter.addHeaderView(viewHead);
            }
        });
    }




}
