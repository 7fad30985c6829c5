/*
 * Lists withdrawal records in a load-more list. onCreate sets the title and calls initPage, which
 * passes seventeen default-constructed items to initData from the base class. loadMorePage ends
 * paging at once, so that first load is the whole list.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.distribution.vo.WithdrawOrderVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：提现明细
 */
public class WithdrawOrderAct extends ListLoadMoreAct<BaseAdapter<WithdrawOrderVo>> {
    @Override
    protected void loadMorePage() {
        // loadMoreEnd marks the list as having no further page, so scrolling to the bottom
        // triggers no more loads.
        listAdapter.loadMoreEnd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提现明细");
        initPage();
    }

    @Override
    protected int getContentView() {
        // The layout and item ids are spelled distrobution; they must match the resource names
        // exactly as written.
        return R.layout.act_distrobution_withdraw_order;
    }

    @Override
    protected BaseAdapter<WithdrawOrderVo> initAdapter() {
        return new BaseAdapter<WithdrawOrderVo>(R.layout.item_distrobution_withdraw_order) {

            @Override
            protected void convert(BaseViewHolder helper, WithdrawOrderVo item) {

            }
        };
    }

    @Override
    protected void initPage() {
        // Builds seventeen items on each call and passes them to initData.
        List<WithdrawOrderVo> list = new ArrayList<>();
        list.add(new WithdrawOrderVo());
        list.add(new WithdrawOrderVo());
        list.add(new WithdrawOrderVo());
        list.add(new WithdrawOrderVo());
        list.add(new WithdrawOrderVo());
        list.add(new WithdrawOrderVo());
        list.add(new WithdrawOrderVo());
        list.add(new WithdrawOrderVo());
        list.add(new WithdrawOrderVo());
        list.add(new WithdrawOrderVo());
        list.add(new WithdrawOrderVo());
        list.add(new WithdrawOrderVo());
        list.add(new WithdrawOrderVo());
        list.add(new WithdrawOrderVo());
        list.add(new WithdrawOrderVo());
        list.add(new WithdrawOrderVo());
        list.add(new WithdrawOrderVo());

        initData(list);
    }
}
