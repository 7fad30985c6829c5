/*
 * Two-page adapter for the goods detail pager; all paging behaviour comes from MyPagerAdapter, and
 * the context argument is not stored.
 */
package com.oblania.ordergoods.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * 商品详情上下翻页的适配器: 上页商品信息, 下页图文详情
 */
public class VMyPagerAdapter extends MyPagerAdapter {

    public VMyPagerAdapter(Context context, List<View> mListViews) {
        super(mListViews);
    }
}
