/*
 * Extends PushActionVo with two String fields, FTile and FText, stored and returned as set without
 * formatting or checks.
 */
package com.oblania.ordergoods.szx.module.main.vo;

public class PushMsgVo extends PushActionVo {

    private String FTile;

    private String FText;


    public String getFTile() {
        return FTile;
    }

    public void setFTile(String FTile) {
        this.FTile = FTile;
    }

    public String getFText() {
        return FText;
    }

    public void setFText(String FText) {
        this.FText = FText;
    }
}
