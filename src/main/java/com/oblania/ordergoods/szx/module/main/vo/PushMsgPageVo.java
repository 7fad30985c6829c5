/*
 * Wraps push messages as a generic pair: FValue1 is an int and FValue2 is the list of PushMsgVo
 * entries.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import java.util.List;

public class PushMsgPageVo {

    private int FValue1;
    private List<PushMsgVo> FValue2;

    public int getFValue1() {
        return FValue1;
    }

    public void setFValue1(int FValue1) {
        this.FValue1 = FValue1;
    }

    public List<PushMsgVo> getFValue2() {
        return FValue2;
    }

    public void setFValue2(List<PushMsgVo> FValue2) {
        this.FValue2 = FValue2;
    }
}
