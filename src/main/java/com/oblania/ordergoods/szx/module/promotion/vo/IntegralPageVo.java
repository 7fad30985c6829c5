/*
 * Holds two strings and a list of further IntegralPageVo nodes, so one instance can describe a
 * nested tree. The recursion ends wherever FValue3 is null or empty.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

import java.util.List;

public class IntegralPageVo {
    private String FValue1;
    private String FValue2;
    /**
     * Starts as null, so code walking the tree must check for null before it iterates.
     */
    private List<IntegralPageVo> FValue3;

    public String getFValue1() {
        return FValue1;
    }

    public void setFValue1(String FValue1) {
        this.FValue1 = FValue1;
    }

    public String getFValue2() {
        return FValue2;
    }

    public void setFValue2(String FValue2) {
        this.FValue2 = FValue2;
    }

    public List<IntegralPageVo> getFValue3() {
        return FValue3;
    }

    public void setFValue3(List<IntegralPageVo> FValue3) {
        this.FValue3 = FValue3;
    }
}
