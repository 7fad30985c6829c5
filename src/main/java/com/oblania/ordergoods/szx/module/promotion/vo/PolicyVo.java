/*
 * Describes one policy entry: an int type ID, a caption, an int count, a date range held as a
 * single String, and a memo.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

public class PolicyVo {
    private int FTypeID;
    private String FCaption;
    private int FCount;
    /**
     * The range is kept as one String and is never split or parsed here, so callers that need the
     * separate start and end must parse it themselves.
     */
    private String FDateRange;
    private String FMemo;

    public int getFTypeID() {
        return FTypeID;
    }

    public void setFTypeID(int FTypeID) {
        this.FTypeID = FTypeID;
    }

    public String getFCaption() {
        return FCaption;
    }

    public void setFCaption(String FCaption) {
        this.FCaption = FCaption;
    }

    public int getFCount() {
        return FCount;
    }

    public void setFCount(int FCount) {
        this.FCount = FCount;
    }

    public String getFDateRange() {
        return FDateRange;
    }

    public void setFDateRange(String FDateRange) {
        this.FDateRange = FDateRange;
    }

    public String getFMemo() {
        return FMemo;
    }

    public void setFMemo(String FMemo) {
        this.FMemo = FMemo;
    }
}
