/*
 * Page model pairing three integer counts with a total string and a list of CouponVo entries from
 * the order module. The counts are stored apart from FData, so nothing here keeps them equal to
 * the list's contents. Counts default to 0 and the list to null until set.
 */
package com.oblania.ordergoods.szx.module.me.vo;

import com.oblania.ordergoods.szx.module.order.vo.CouponVo;

import java.util.List;

public class CouponPageVo {

    private int FInUseCount;
    private int FOvertimeCount;
    private int FUsedCount;
    private String FTotal;
    private List<CouponVo> FData;

    public int getFInUseCount() {
        return FInUseCount;
    }

    public void setFInUseCount(int FInUseCount) {
        this.FInUseCount = FInUseCount;
    }

    public int getFOvertimeCount() {
        return FOvertimeCount;
    }

    public void setFOvertimeCount(int FOvertimeCount) {
        this.FOvertimeCount = FOvertimeCount;
    }

    public int getFUsedCount() {
        return FUsedCount;
    }

    public void setFUsedCount(int FUsedCount) {
        this.FUsedCount = FUsedCount;
    }

    public String getFTotal() {
        return FTotal;
    }

    public void setFTotal(String FTotal) {
        this.FTotal = FTotal;
    }

    public List<CouponVo> getFData() {
        return FData;
    }

    public void setFData(List<CouponVo> FData) {
        this.FData = FData;
    }

}
