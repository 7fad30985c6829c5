/*
 * Wraps one GoodsVo together with an int view type, so that a multi-type BaseQuickAdapter list can
 * pick a row layout for each item.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;

public class GoodsMultiVo implements MultiItemEntity {
    private int itemType;
    private GoodsVo itemVo;

    public GoodsMultiVo(int itemType, GoodsVo itemVo) {
        this.itemType = itemType;
        this.itemVo = itemVo;
    }

    /**
     * The multi-item adapter calls this to choose the row's layout, so the value must be one of
     * the types that the adapter has registered.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public GoodsVo getItemVo() {
        return itemVo;
    }

    public void setItemVo(GoodsVo itemVo) {
        this.itemVo = itemVo;
    }
}
