/*
 * Carries one page of goods records: a list of GoodsRecordVo rows plus the page totals FCount,
 * FSumQty, FSumAuxQty and FSumAmount and a memo. Rows and totals are set independently through
 * setters, and nothing here recomputes the totals from the rows.
 */
package com.oblania.ordergoods.szx.module.me.bill.vo;

import java.util.List;

public class GoodsRecordPageVo {

    /**
     * Null until setFData runs, so for a caller an empty page and a never-filled one are different
     * states.
     */
    private List<GoodsRecordVo> FData;
    /**
     * All page totals are Strings, so their formatting is kept as set and arithmetic needs parsing
     * first.
     */
    private String FCount;
    private String FSumQty;
    private String FSumAuxQty;
    private String FSumAmount;
    private String FMemo;

    public String getFMemo() {
        return FMemo;
    }

    public void setFMemo(String FMemo) {
        this.FMemo = FMemo;
    }

    public String getFCount() {
        return FCount;
    }

    public void setFCount(String FCount) {
        this.FCount = FCount;
    }

    public String getFSumAuxQty() {
        return FSumAuxQty;
    }

    public void setFSumAuxQty(String FSumAuxQty) {
        this.FSumAuxQty = FSumAuxQty;
    }

    public String getFSumQty() {
        return FSumQty;
    }

    public void setFSumQty(String FSumQty) {
        this.FSumQty = FSumQty;
    }

    public String getFSumAmount() {
        return FSumAmount;
    }

    public void setFSumAmount(String FSumAmount) {
        this.FSumAmount = FSumAmount;
    }

    public List<GoodsRecordVo> getFData() {
        return FData;
    }

    public void setFData(List<GoodsRecordVo> FData) {
        this.FData = FData;
    }


    /**
     * One goods record row; it is static, so rows are built on their own and then collected into
     * FData.
     */
    public static class GoodsRecordVo {
        /**
         * The int fields FLinkMxb, FInterID, FJf, FTrantype and FNew read 0 when never set, so a
         * real 0 cannot be told apart from a missing value.
         */
        private int FLinkMxb;
        private int FInterID;
        private String FBillNo;
        private String FDate;
        private String FAmount;
        /**
         * FQty and FAuxQty are Strings like FAmount, not numbers.
         */
        private String FQty;
        private String FAuxQty;
        private String FType;
        private int FJf;
        private int FTrantype;
        private int FNew;

        public int getFNew() {
            return FNew;
        }

        public void setFNew(int FNew) {
            this.FNew = FNew;
        }

        public int getFTrantype() {
            return FTrantype;
        }

        public void setFTrantype(int FTrantype) {
            this.FTrantype = FTrantype;
        }

        public int getFInterID() {
            return FInterID;
        }

        public void setFInterID(int FInterID) {
            this.FInterID = FInterID;
        }

        public String getFBillNo() {
            return FBillNo;
        }

        public void setFBillNo(String FBillNo) {
            this.FBillNo = FBillNo;
        }

        public String getFDate() {
            return FDate;
        }

        public void setFDate(String FDate) {
            this.FDate = FDate;
        }

        public String getFAmount() {
            return FAmount;
        }

        public void setFAmount(String FAmount) {
            this.FAmount = FAmount;
        }

        public String getFQty() {
            return FQty;
        }

        public void setFQty(String FQty) {
            this.FQty = FQty;
        }

        public String getFAuxQty() {
            return FAuxQty;
        }

        public void setFAuxQty(String FAuxQty) {
            this.FAuxQty = FAuxQty;
        }

        public String getFType() {
            return FType;
        }

        public void setFType(String FType) {
            this.FType = FType;
        }

        public int getFJf() {
            return FJf;
        }

        public void setFJf(int FJf) {
            this.FJf = FJf;
        }

        public int getFLinkMxb() {
            return FLinkMxb;
        }

        public void setFLinkMxb(int FLinkMxb) {
            this.FLinkMxb = FLinkMxb;
        }
    }
}
