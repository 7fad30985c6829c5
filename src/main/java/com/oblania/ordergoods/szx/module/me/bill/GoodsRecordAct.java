/*
 * Hosts the goods record screen as four tabs, titled in order all, purchase, return and other,
 * each filled by a GoodsRecordFra.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.os.Bundle;

import com.oblania.ordergoods.szx.base.TabAct;

public class GoodsRecordAct extends TabAct {


    @Override
    public String[] initTabTitles() {
        String[] titles = {"全部", "进货", "退货", "其他"};
        return titles;
    }

    @Override
    public void initTabFragment() {
        // Each fragment's type argument equals its tab index, so the order here must follow the
        // titles array.
        fragments.add(GoodsRecordFra.newInstance(0));
        fragments.add(GoodsRecordFra.newInstance(1));
        fragments.add(GoodsRecordFra.newInstance(2));
        fragments.add(GoodsRecordFra.newInstance(3));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("进货记录");
    }
}
