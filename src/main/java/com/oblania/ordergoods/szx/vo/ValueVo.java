/*
 * Holds string values, a nested list of further ValueVo entries in FValue3, a selection flag and
 * promotion fields, forming a tree that can be copied with clone().
 */
package com.oblania.ordergoods.szx.vo;

import com.jalrovex.common.component.PLog;

import java.util.List;

public class ValueVo implements Cloneable {
    private String FValue;
    private String FValue1;
    private String FValue2;
    private List<ValueVo> FValue3;
    private boolean isSelect;
    //促销类型
    private String FCxType;
    private String FSubject;

    public ValueVo() {
    }

    /**
     * Sets only FValue1 and FValue2; FValue, FValue3 and the other fields stay null or false.
     */
    public ValueVo(String value1, String value2) {
        this.FValue1 = value1;
        this.FValue2 = value2;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getFValue() {
        return FValue;
    }

    public void setFValue(String FValue) {
        this.FValue = FValue;
    }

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

    public List<ValueVo> getFValue3() {
        return FValue3;
    }

    public void setFValue3(List<ValueVo> FValue3) {
        this.FValue3 = FValue3;
    }

    public String getFCxType() {
        return FCxType;
    }

    public void setFCxType(String FCxType) {
        this.FCxType = FCxType;
    }

    public String getFSubject() {
        return FSubject;
    }

    public void setFSubject(String FSubject) {
        this.FSubject = FSubject;
    }

    /**
     * Makes a shallow copy via Object.clone, so the copy shares the same FValue3 list and changes
     * to that list show in both. If cloning throws, the error is logged through PLog and an empty
     * ValueVo is returned instead of the exception propagating.
     */
    @Override
    public ValueVo clone() {
        try {
            return (ValueVo) super.clone();
        } catch (CloneNotSupportedException e) {
            PLog.e(e.toString());
        }
        return new ValueVo();
    }
}
