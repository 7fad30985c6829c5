/*
 * Plain holder for a message summary of five fields with getters and setters. FTypeID and
 * FNewCount default to 0 and the strings to null until set, and no value is checked.
 */
package com.oblania.ordergoods.szx.module.me.vo;

public class MsgVo {
    private int FTypeID;  //消息种类
    private String FTitle;    //消息标题
    private String FText;     //消息内容
    private String FDate;     //消息日期
    private int FNewCount;//新消息数

    public int getFTypeID() {
        return FTypeID;
    }

    public void setFTypeID(int FTypeID) {
        this.FTypeID = FTypeID;
    }

    public String getFTitle() {
        return FTitle;
    }

    public void setFTitle(String FTitle) {
        this.FTitle = FTitle;
    }

    public String getFText() {
        return FText;
    }

    public void setFText(String FText) {
        this.FText = FText;
    }

    public String getFDate() {
        return FDate;
    }

    public void setFDate(String FDate) {
        this.FDate = FDate;
    }

    public int getFNewCount() {
        return FNewCount;
    }

    public void setFNewCount(int FNewCount) {
        this.FNewCount = FNewCount;
    }
}
