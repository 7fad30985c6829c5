/*
 * Holds two coupon lists and one int flag for a single page, with no logic.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

public class GiftPageVo {
    private List<ValueVo> FValue1;//本店优惠券
    private List<CouponVo> FValue2;//平台优惠券
    /**
     * Stored as an int, not a boolean, and 0 if never set. The two lists are null until assigned,
     * even when the flag is set.
     */
    private int FValue3;//是否显示平台优惠券

    public int getFValue3() {
        return FValue3;
    }

    public void setFValue3(int FValue3) {
        this.FValue3 = FValue3;
    }

    public List<ValueVo> getFValue1() {
        return FValue1;
    }

    public void setFValue1(List<ValueVo> FValue1) {
        this.FValue1 = FValue1;
    }

    public List<CouponVo> getFValue2() {
        return FValue2;
    }

    public void setFValue2(List<CouponVo> FValue2) {
        this.FValue2 = FValue2;
    }
}
