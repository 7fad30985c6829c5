/*
 * Base for lists with one item layout, fixing the view holder to BaseViewHolder and taking the
 * layout id from subclasses.
 */
package com.oblania.ordergoods.szx.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 单一布局列表适配器
 */
public abstract class BaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseAdapter(int layoutResId) {
        super(layoutResId);
    }
}
