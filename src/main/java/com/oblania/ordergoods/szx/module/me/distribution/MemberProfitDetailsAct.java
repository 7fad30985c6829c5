/*
 * Shows a sales detail list with spacing between rows. onCreate sets the title and adds the row
 * decoration, then initPage hands twelve default-constructed items to initData from the base list
 * activity. Rows are inflated from item_distribution_member_profit_details.
 */
package com.oblania.ordergoods.szx.module.me.distribution;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.distribution.vo.MemeberProfitDetailsVo;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MemberProfitDetailsAct extends ListAct<BaseAdapter<MemeberProfitDetailsVo>> {
    @Override
    protected BaseAdapter<MemeberProfitDetailsVo> initAdapter() {
        return new BaseAdapter<MemeberProfitDetailsVo>(R.layout.item_distribution_member_profit_details) {
            @Override
            protected void convert(BaseViewHolder helper, MemeberProfitDetailsVo item) {

            }
        };
    }

    @Override
    protected int getContentView() {
        return R.layout.act_distribution_member_profit_details;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("销售明细");
        // The decoration is added before the first load so the first rows are already spaced; 1f
        // is the spacing passed to SpacingItemDecoration.
        listView.addItemDecoration(new SpacingItemDecoration(1f));
        initPage();
    }

    @Override
    protected void initPage() {

       // Twelve items; nothing here pages or filters them, so this list is the whole content.
       List<MemeberProfitDetailsVo> list = new ArrayList<>();
       list.add(new MemeberProfitDetailsVo());
       list.add(new MemeberProfitDetailsVo());
       list.add(new MemeberProfitDetailsVo());
       list.add(new MemeberProfitDetailsVo());
       list.add(new MemeberProfitDetailsVo());
       list.add(new MemeberProfitDetailsVo());
       list.add(new MemeberProfitDetailsVo());
       list.add(new MemeberProfitDetailsVo());
       list.add(new MemeberProfitDetailsVo());
       list.add(new MemeberProfitDetailsVo());
       list.add(new MemeberProfitDetailsVo());
       list.add(new MemeberProfitDetailsVo());

        initData(list);
    }

}
