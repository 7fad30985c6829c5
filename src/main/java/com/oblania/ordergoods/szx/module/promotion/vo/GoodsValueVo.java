/*
 * Holds two separate GoodsVo lists, FValue1 and FValue2, and has no logic. Each list is null until
 * its setter is called, so readers must check for null.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

import com.oblania.ordergoods.szx.module.goods.vo.GoodsVo;

import java.util.List;

public class GoodsValueVo {
    private List<GoodsVo> FValue1;
    private List<GoodsVo> FValue2;

    public List<GoodsVo> getFValue1() {
        return FValue1;
    }

    public void setFValue1(List<GoodsVo> FValue1) {
        this.FValue1 = FValue1;
    }

    public List<GoodsVo> getFValue2() {
        return FValue2;
    }

    public void setFValue2(List<GoodsVo> FValue2) {
        this.FValue2 = FValue2;
    }
}
