/*
 * Base for lists with several item layouts, chosen per item from the type each MultiItemEntity
 * reports.
 */
package com.oblania.ordergoods.szx.base.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 多布局列表适配器，子类在构造中用addItemType注册各类型布局
 */
public abstract class BaseMultiAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    public BaseMultiAdapter(List<T> data) {
        // The list is handed to the parent adapter as its data.
        super(data);
    }
}
