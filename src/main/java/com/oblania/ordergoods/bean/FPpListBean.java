/*
 * Wraps a single String FValue with a getter and setter and no other behavior.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;

public class FPpListBean implements Serializable {
    private String FValue;

    public String getFValue() {
        return FValue;
    }

    public void setFValue(String FValue) {
        this.FValue = FValue;
    }
}
