/*
 * Holds a receipt-confirmation page: the bill number, remark, count and summed quantities as
 * strings, plus a list of goods lines. Each goods line is a nested Data object.
 */
package com.oblania.ordergoods.szx.module.me.order.vo;

import java.util.List;

public class ConfirmReceiptPageVo {
    private String FBillNo;
    private String FRemark;
    /**
     * The count and both quantity sums are strings, so any arithmetic on them needs parsing first.
     */
    private String FCount;
    private String FSumQty;
    private String FSumAuxQty;
    /**
     * Null until set; callers iterating it must handle that case.
     */
    private List<Data> FGoodsList;

    public String getFBillNo() {
        return FBillNo;
    }

    public void setFBillNo(String FBillNo) {
        this.FBillNo = FBillNo;
    }

    public String getFRemark() {
        return FRemark;
    }

    public void setFRemark(String FRemark) {
        this.FRemark = FRemark;
    }

    public String getFCount() {
        return FCount;
    }

    public void setFCount(String FCount) {
        this.FCount = FCount;
    }

    public String getFSumQty() {
        return FSumQty;
    }

    public void setFSumQty(String FSumQty) {
        this.FSumQty = FSumQty;
    }

    public String getFSumAuxQty() {
        return FSumAuxQty;
    }

    public void setFSumAuxQty(String FSumAuxQty) {
        this.FSumAuxQty = FSumAuxQty;
    }

    public List<Data> getFGoodsList() {
        return FGoodsList;
    }

    public void setFGoodsList(List<Data> FGoodsList) {
        this.FGoodsList = FGoodsList;
    }

    /**
     * One goods line on the receipt page. Quantity, name, barcode, image URL and memo fields are
     * strings. FOrder, FPreSend and FCheckOk are ints and read as 0 when never set.
     */
    public static class Data {
        private String FQty;
        private String FImageUrl;
        private int FOrder;
        private String FName;
        private String FBarcode;
        /**
         * FMemo and FCheckMemo are separate fields with separate accessors.
         */
        private String FMemo;
        private int FPreSend;
        private String FCheckMemo;
        private int FCheckOk;

        public String getFMemo() {
            return FMemo;
        }

        public void setFMemo(String FMemo) {
            this.FMemo = FMemo;
        }

        public String getFCheckMemo() {
            return FCheckMemo;
        }

        public void setFCheckMemo(String FCheckMemo) {
            this.FCheckMemo = FCheckMemo;
        }

        public int getFOrder() {
            return FOrder;
        }

        public void setFOrder(int FOrder) {
            this.FOrder = FOrder;
        }

        public String getFImageUrl() {
            return FImageUrl;
        }

        public void setFImageUrl(String FImageUrl) {
            this.FImageUrl = FImageUrl;
        }

        public String getFName() {
            return FName;
        }

        public void setFName(String FName) {
            this.FName = FName;
        }

        public String getFBarcode() {
            return FBarcode;
        }

        public void setFBarcode(String FBarcode) {
            this.FBarcode = FBarcode;
        }

        public String getFQty() {
            return FQty;
        }

        public void setFQty(String FQty) {
            this.FQty = FQty;
        }

        public int getFPreSend() {
            return FPreSend;
        }

        public void setFPreSend(int FPreSend) {
            this.FPreSend = FPreSend;
        }

        public int getFCheckOk() {
            return FCheckOk;
        }

        public void setFCheckOk(int FCheckOk) {
            this.FCheckOk = FCheckOk;
        }
    }
}
