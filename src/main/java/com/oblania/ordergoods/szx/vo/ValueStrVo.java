/*
 * Holds three string values and a selection flag. FValue1 to FValue3 bind by their exact names
 * under Gson, and isSelect starts false and is read and written through isSelect() and
 * setSelect().
 */
package com.oblania.ordergoods.szx.vo;

public class ValueStrVo {
    private String FValue1;
    private String FValue2;
    private String FValue3;
    private boolean isSelect;


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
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

    public String getFValue3() {
        return FValue3;
    }

    public void setFValue3(String FValue3) {
        this.FValue3 = FValue3;
    }
}
