/*
 * Abstract base for list adapters whose rows are GoodsVo items; subclasses supply the row layout
 * resource, which is passed on to BaseAdapter.
 */
package com.oblania.ordergoods.szx.module.goods.adapter;

import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;

public abstract class BaseGoodsAdapter extends BaseAdapter<GoodsVo> {

    public BaseGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }
}
