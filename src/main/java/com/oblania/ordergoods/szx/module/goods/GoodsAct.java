/*
 * Base goods list whose grid width and item layout follow a style number from the Intent's "flag"
 * extra, with 0 when it is absent. Subclasses supply the data loading through ListLoadMoreAct.
 */
package com.oblania.ordergoods.szx.module.goods;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListLoadMoreAct;
import com.oblania.ordergoods.szx.module.goods.adapter.GoodsAdapter;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

/**
 * 商品列表基础页面
 * type为商品列表样式（同首页模块的FGoodsListMode），由Intent的flag传入：
 * 0->单列带输入 1->单列无输入框 2/3/4->2/3/4列 5->单列显示输入框 其他->表格
 */
public abstract class GoodsAct extends ListLoadMoreAct<GoodsAdapter> {
    protected int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so type is already set if the parent's onCreate calls
        // getLayoutManager or initAdapter.
        type = getIntent().getIntExtra("flag", 0);
        super.onCreate(savedInstanceState);
        // listView is bound during super.onCreate, so the decoration can only be added afterwards.
        listView.addItemDecoration(new SpacingItemDecoration(1.0F, 1.0F));
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // 2, 3 and 4 give that many columns; 0, 1 and anything above 4 give one, e.g. type 3 gives
        // 3 columns and type 7 gives 1.
        int column = type == 0 ? 1 : type > 4 ? 1 : type;
        return new GridLayoutManager(this, column);
    }

    @Override
    protected GoodsAdapter initAdapter() {
        // Each type gets its own item layout: 0 the default adapter, 1 and 5 the input layout, 2
        // to 4 their column layouts, and any other value the table layout.
        return type == 0 ? new GoodsAdapter() : type == 1 ? new GoodsAdapter(R.layout.item_goods_input, 4) : type == 2 ? new GoodsAdapter(R.layout.item_goods_2,
                2) : type == 3 ? new GoodsAdapter(R.layout.item_goods_3, 2) : type == 4 ? new GoodsAdapter(R.layout.item_goods_4, 2) : type == 5 ? new
                GoodsAdapter(R.layout.item_goods_input, 5) : new GoodsAdapter(R.layout.item_goods_table, 3);
    }
}
