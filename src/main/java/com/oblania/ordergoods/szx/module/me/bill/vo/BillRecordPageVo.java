/*
 * Carries one page of bill records: a list of BillRecordVo entries plus page-level strings for the
 * due date, counts, sums, balance, memo and FSumOddMent. Every field is set and read only through
 * its getter and setter. The class does no parsing or checking, so the list and its counts can
 * disagree.
 */
package com.oblania.ordergoods.szx.module.me.bill.vo;

import java.util.List;

public class BillRecordPageVo {
    private String FQkEndDate;  //账期到期日
    /**
     * Null until setFData is called, so callers that iterate it should check for null rather than
     * assume an empty list.
     */
    private List<BillRecordVo> FData;
    /**
     * The counts and sums below are Strings, not numbers. They are shown or parsed by the caller
     * as given and are not derived from FData.
     */
    private String FJhCount;
    private String FFkCount;
    private String FSumJh;
    private String FSumFk;
    private String FQkBal;
    private String FMemo;
    private String FSumOddMent;

    public String getFSumOddMent() {
        return FSumOddMent;
    }

    public void setFSumOddMent(String FSumOddMent) {
        this.FSumOddMent = FSumOddMent;
    }

    public String getFMemo() {
        return FMemo;
    }

    public void setFMemo(String FMemo) {
        this.FMemo = FMemo;
    }

    public String getFQkBal() {
        return FQkBal;
    }

    public void setFQkBal(String FQkBal) {
        this.FQkBal = FQkBal;
    }

    public String getFSumJh() {
        return FSumJh;
    }

    public void setFSumJh(String FSumJh) {
        this.FSumJh = FSumJh;
    }

    public String getFSumFk() {
        return FSumFk;
    }

    public void setFSumFk(String FSumFk) {
        this.FSumFk = FSumFk;
    }

    public String getFJhCount() {
        return FJhCount;
    }

    public void setFJhCount(String FJhCount) {
        this.FJhCount = FJhCount;
    }

    public String getFFkCount() {
        return FFkCount;
    }

    public void setFFkCount(String FFkCount) {
        this.FFkCount = FFkCount;
    }

    public String getFQkEndDate() {
        return FQkEndDate;
    }

    public void setFQkEndDate(String FQkEndDate) {
        this.FQkEndDate = FQkEndDate;
    }

    public List<BillRecordVo> getFData() {
        return FData;
    }

    public void setFData(List<BillRecordVo> FData) {
        this.FData = FData;
    }

    /**
     * One record row of the page; it is static, so it can be created without a BillRecordPageVo
     * instance.
     */
    public static class BillRecordVo {

        /**
         * FLinkMxb, FBillID and FTrantype are ints that default to 0 when never set, while the
         * string fields default to null.
         */
        private int FLinkMxb;
        private String FDate;
        private String FBillNo;
        /**
         * Amount fields in a row are Strings as well, kept in whatever format they were set with.
         */
        private String FOddMent;
        private String FAmount;
        private String FType;
        private int FBillID;
        private int FTrantype;
        private String FRemark;

        public String getFRemark() {
            return FRemark;
        }

        public void setFRemark(String FRemark) {
            this.FRemark = FRemark;
        }

        public int getFTrantype() {
            return FTrantype;
        }

        public void setFTrantype(int FTrantype) {
            this.FTrantype = FTrantype;
        }

        public int getFBillID() {
            return FBillID;
        }

        public void setFBillID(int FBillID) {
            this.FBillID = FBillID;
        }

        public String getFType() {
            return FType;
        }

        public void setFType(String FType) {
            this.FType = FType;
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

        public int getFLinkMxb() {
            return FLinkMxb;
        }

        public void setFLinkMxb(int FLinkMxb) {
            this.FLinkMxb = FLinkMxb;
        }
    }
}
