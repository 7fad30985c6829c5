/*
 * Describes one member order for a detail view: header fields such as name, phone, status, order
 * number, amount, date and remark, plus a list of Details lines with image URL, item name,
 * quantity and amounts. Header totals and line values are separate fields set by the caller.
 * Nothing here sums the lines or checks that they agree with FOrderAmount, FJf or FInCome.
 */
package com.oblania.ordergoods.szx.module.me.team.vo;

import java.util.List;

/**
 * 会员订单详情
 */
public class MemberOrderDetailsVo {
    private String FName;
    private String FPhone;
    private String FStatus;
    private String FHy;
    private String FHyNo;
    private String FOrderNo;
    /**
     * Money values are strings, so their format is whatever the producer supplied, and they must
     * be parsed before arithmetic.
     */
    private String FOrderAmount;
    private String FJf;
    private String FInCome;
    private String FAddress;
    private String FRemark;
    private String FDate;
    /**
     * An instance that never had this set reports 0, which matches neither value listed in the
     * trailing comment.
     */
    private int FPaymentID;//付款标志(4.未付款7.已付款)

    /**
     * Null until set; a caller iterating it should handle both a null and an empty list.
     */
    private List<Details> FDetail;

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getFPhone() {
        return FPhone;
    }

    public void setFPhone(String FPhone) {
        this.FPhone = FPhone;
    }

    public String getFStatus() {
        return FStatus;
    }

    public void setFStatus(String FStatus) {
        this.FStatus = FStatus;
    }

    public String getFHy() {
        return FHy;
    }

    public void setFHy(String FHy) {
        this.FHy = FHy;
    }

    public String getFHyNo() {
        return FHyNo;
    }

    public void setFHyNo(String FHyNo) {
        this.FHyNo = FHyNo;
    }

    public String getFDate() {
        return FDate;
    }

    public void setFDate(String FDate) {
        this.FDate = FDate;
    }

    public String getFOrderNo() {
        return FOrderNo;
    }

    public void setFOrderNo(String FOrderNo) {
        this.FOrderNo = FOrderNo;
    }

    public String getFOrderAmount() {
        return FOrderAmount;
    }

    public void setFOrderAmount(String FOrderAmount) {
        this.FOrderAmount = FOrderAmount;
    }

    public String getFJf() {
        return FJf;
    }

    public void setFJf(String FJf) {
        this.FJf = FJf;
    }

    public String getFInCome() {
        return FInCome;
    }

    public void setFInCome(String FInCome) {
        this.FInCome = FInCome;
    }

    public String getFAddress() {
        return FAddress;
    }

    public void setFAddress(String FAddress) {
        this.FAddress = FAddress;
    }

    public String getFRemark() {
        return FRemark;
    }

    public void setFRemark(String FRemark) {
        this.FRemark = FRemark;
    }

    public int getFPaymentID() {
        return FPaymentID;
    }

    public void setFPaymentID(int FPaymentID) {
        this.FPaymentID = FPaymentID;
    }

    public List<Details> getFDetail() {
        return FDetail;
    }

    /**
     * Stores the given list reference, so adding lines to that list afterwards also changes this
     * order's details.
     */
    public void setFDetail(List<Details> FDetail) {
        this.FDetail = FDetail;
    }

    /**
     * Static nested line type; each line carries its own FJf and FInCome, distinct from the header
     * fields of the same names.
     */
    public static class Details {
        private String FImageUrl;
        private String FItemName;
        /**
         * Quantity is kept as a string: "2" and "2.0" are different texts, so compare them only
         * after parsing.
         */
        private String FQty;
        private String FAmount;
        private String FJf;
        private String FInCome;

        public String getFImageUrl() {
            return FImageUrl;
        }

        public void setFImageUrl(String FImageUrl) {
            this.FImageUrl = FImageUrl;
        }

        public String getFItemName() {
            return FItemName;
        }

        public void setFItemName(String FItemName) {
            this.FItemName = FItemName;
        }

        public String getFQty() {
            return FQty;
        }

        public void setFQty(String FQty) {
            this.FQty = FQty;
        }

        public String getFAmount() {
            return FAmount;
        }

        public void setFAmount(String FAmount) {
            this.FAmount = FAmount;
        }

        public String getFJf() {
            return FJf;
        }

        public void setFJf(String FJf) {
            this.FJf = FJf;
        }

        public String getFInCome() {
            return FInCome;
        }

        public void setFInCome(String FInCome) {
            this.FInCome = FInCome;
        }
    }

}
