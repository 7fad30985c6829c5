/*
 * Carries a coupon response: a success string, a message and one CouponData result. CouponData
 * holds the string FTotal, three int counts, two separate lists of CouponList entries (FData and
 * FCouponList), an int FMuliUse and a double FMaxAmount. Each CouponList entry keeps its coupon
 * fields plus a boolean isSelect that starts false. Both nested types are non-static inner
 * classes, so each instance is tied to an enclosing CouponBean.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Function:优惠券
 */
public class CouponBean implements Serializable {
    private String success;
    private String message;
    /**
     * Starts null; nothing in this class creates a CouponData by default.
     */
    private CouponData result;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CouponData getResult() {
        return result;
    }

    public void setResult(CouponData result) {
        this.result = result;
    }

    public class CouponData implements Serializable {
        /**
         * Kept as a string while the three counts below are ints, and no code here derives it from
         * them.
         */
        private String FTotal;
        private int FInUseCount;
        private int FOvertimeCount;
        private int FUsedCount;
        /**
         * FData and FCouponList are separate fields with the same element type, and neither is
         * initialized, so both read as null until set.
         */
        private List<CouponList> FData;
        private int FMuliUse;
        private double FMaxAmount;
        private List<CouponList> FCouponList;

        /**
         * Only FTotal gets a default, an empty string. By Java field defaults the int counts start
         * at 0, FMaxAmount at 0.0 and both lists at null.
         */
        public CouponData() {
            this.FTotal = "";

        }

        public String getFTotal() {
            return FTotal;
        }

        public void setFTotal(String FTotal) {
            this.FTotal = FTotal;
        }

        public int getFInUseCount() {
            return FInUseCount;
        }

        public void setFInUseCount(int FInUseCount) {
            this.FInUseCount = FInUseCount;
        }

        public int getFOvertimeCount() {
            return FOvertimeCount;
        }

        public void setFOvertimeCount(int FOvertimeCount) {
            this.FOvertimeCount = FOvertimeCount;
        }

        public int getFUsedCount() {
            return FUsedCount;
        }

        public void setFUsedCount(int FUsedCount) {
            this.FUsedCount = FUsedCount;
        }

        public List<CouponList> getFData() {
            return FData;
        }

        public void setFData(List<CouponList> FData) {
            this.FData = FData;
        }

        public double getFMaxAmount() {
            return FMaxAmount;
        }

        public void setFMaxAmount(double FMaxAmount) {
            this.FMaxAmount = FMaxAmount;
        }

        public int getFMuliUse() {
            return FMuliUse;
        }

        public void setFMuliUse(int FMuliUse) {
            this.FMuliUse = FMuliUse;
        }

        public List<CouponList> getFCouponList() {
            return FCouponList;
        }

        public void setFCouponList(List<CouponList> FCouponList) {
            this.FCouponList = FCouponList;
        }
    }

    public class CouponList implements Serializable {
        private String FCouponID;
        /**
         * FValue is an int while FMinBuy is a string, so any numeric comparison between them has
         * to convert FMinBuy first.
         */
        private int FValue;
        private String FMinBuy;
        private int FRemainDays;
        private String FLimitDate;
        private String FRemark1;
        private String FRemark2;
        /**
         * Starts false for each new entry. No constructor sets the other fields, so the strings
         * start null and FValue and FRemainDays start at 0.
         */
        private boolean isSelect = false;

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Named setSelect rather than setIsSelect, which pairs it with the isSelect getter under
         * the JavaBeans naming rule for booleans.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getFCouponID() {
            return FCouponID;
        }

        public void setFCouponID(String FCouponID) {
            this.FCouponID = FCouponID;
        }

        public int getFValue() {
            return FValue;
        }

        public void setFValue(int FValue) {
            this.FValue = FValue;
        }

        public String getFMinBuy() {
            return FMinBuy;
        }

        public void setFMinBuy(String FMinBuy) {
            this.FMinBuy = FMinBuy;
        }

        public int getFRemainDays() {
            return FRemainDays;
        }

        public void setFRemainDays(int FRemainDays) {
            this.FRemainDays = FRemainDays;
        }

        public String getFLimitDate() {
            return FLimitDate;
        }

        public void setFLimitDate(String FLimitDate) {
            this.FLimitDate = FLimitDate;
        }

        public String getFRemark1() {
            return FRemark1;
        }

        public void setFRemark1(String FRemark1) {
            this.FRemark1 = FRemark1;
        }

        public String getFRemark2() {
            return FRemark2;
        }

        public void setFRemark2(String FRemark2) {
            this.FRemark2 = FRemark2;
        }
    }
}
