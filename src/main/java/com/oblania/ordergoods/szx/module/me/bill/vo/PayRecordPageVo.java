/*
 * Carries one page of payment records: a list of PayRecordVo rows, the row count, sums of amount
 * and FOddMent, a memo and FSettleAmount. Values go in and out only through getters and setters,
 * without any parsing or cross-checking.
 */
package com.oblania.ordergoods.szx.module.me.bill.vo;

import java.util.List;

public class PayRecordPageVo {
    private String FSettleAmount;   //总剩余未分配金额

    /**
     * Null until set, and nothing ties its size to FCount.
     */
    private List<PayRecordVo> FData;
    /**
     * Unlike the count in the bill detail and goods record pages, FCount here is an int, so it
     * reads 0 when never set.
     */
    private int FCount;
    /**
     * The sums stay Strings and must be parsed before arithmetic.
     */
    private String FSumAmount;
    private String FSumOddMent;
    private String FMemo;

    public String getFMemo() {
        return FMemo;
    }

    public void setFMemo(String FMemo) {
        this.FMemo = FMemo;
    }

    public int getFCount() {
        return FCount;
    }

    public void setFCount(int FCount) {
        this.FCount = FCount;
    }

    public String getFSumAmount() {
        return FSumAmount;
    }

    public void setFSumAmount(String FSumAmount) {
        this.FSumAmount = FSumAmount;
    }

    public String getFSumOddMent() {
        return FSumOddMent;
    }

    public void setFSumOddMent(String FSumOddMent) {
        this.FSumOddMent = FSumOddMent;
    }

    public String getFSettleAmount() {
        return FSettleAmount;
    }

    public void setFSettleAmount(String FSettleAmount) {
        this.FSettleAmount = FSettleAmount;
    }

    public List<PayRecordVo> getFData() {
        return FData;
    }

    public void setFData(List<PayRecordVo> FData) {
        this.FData = FData;
    }

    /**
     * One payment row; it is static, so it needs no outer page instance.
     */
    public static class PayRecordVo {

        private int FInterID;
        private String FBillNo;
        private String FDate;
        private String FAmount;
        private String FOddMent;
        private String FAcctDesc;
        private String FType;
        private int FTrantype;
        /**
         * FNew, FTrantype and FInterID are ints defaulting to 0, and the other fields are Strings
         * defaulting to null.
         */
        private int FNew;

        public int getFNew() {
            return FNew;
        }

        public void setFNew(int FNew) {
            this.FNew = FNew;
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

        public String getFOddMent() {
            return FOddMent;
        }

        public void setFOddMent(String FOddMent) {
            this.FOddMent = FOddMent;
        }

        public String getFAcctDesc() {
            return FAcctDesc;
        }

        public void setFAcctDesc(String FAcctDesc) {
            this.FAcctDesc = FAcctDesc;
        }

        public String getFType() {
            return FType;
        }

        public void setFType(String FType) {
            this.FType = FType;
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
    }
}
