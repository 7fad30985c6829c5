/*
 * Message detail model that extends PushActionVo, so it carries that parent's fields alongside its
 * own id, date, title, text and read value. Int fields default to 0 when unset, and nothing here
 * interprets FRead.
 */
package com.oblania.ordergoods.szx.module.me.vo;

import com.oblania.ordergoods.szx.module.main.vo.PushActionVo;

public class MsgDetailsVo extends PushActionVo{
    private int FMsgID;

    private String FDate;        // 推送消息的日期
    private String FTitle;
    private String FText;
    private int FRead;

    public int getFMsgID() {
        return FMsgID;
    }

    public void setFMsgID(int FMsgID) {
        this.FMsgID = FMsgID;
    }

    public String getFDate() {
        return FDate;
    }

    public void setFDate(String FDate) {
        this.FDate = FDate;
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

    public int getFRead() {
        return FRead;
    }

    public void setFRead(int FRead) {
        this.FRead = FRead;
    }

}
