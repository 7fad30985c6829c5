/*
 * Holds a response of a success string, a message and a list of SendCouponData, each pairing
 * buy-amount, quantity and discount strings with a list of CouponMessage entries holding value,
 * quantity, minimum, day-limit and two remark strings. All strings start empty and both lists
 * start as empty ArrayLists, so reads on a new object return no null unless a setter stored one.
 */
package com.oblania.ordergoods.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 凑单数据Bean
 */
public class SendCouponBean {
    private String success="";
    private String message="";
    private List<SendCouponData> result = new ArrayList<SendCouponData>();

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

    public List<SendCouponData> getResult() {
        return result;
    }

    public void setResult(List<SendCouponData> result) {
        this.result = result;
    }

    /**
     * Declared as an inner (non-static) class, so by Java rules each SendCouponData keeps a
     * reference to a SendCouponBean and can only be created through one, for example outer.new
     * SendCouponData().
     */
    public class SendCouponData{
        private String FBuyAmount="";//钱数
        private String FQtys="";//单位

        public String getFBuyAmount() {
            return FBuyAmount;
        }

        public void setFBuyAmount(String FBuyAmount) {
            this.FBuyAmount = FBuyAmount;
        }

        public String getFQtys() {
            return FQtys;
        }

        public void setFQtys(String FQtys) {
            this.FQtys = FQtys;
        }

        public String getFYhAmount() {
            return FYhAmount;
        }

        public void setFYhAmount(String FYhAmount) {
            this.FYhAmount = FYhAmount;
        }

        public List<CouponMessage> getFCouponList() {
            return FCouponList;
        }

        public void setFCouponList(List<CouponMessage> FCouponList) {
            this.FCouponList = FCouponList;
        }

        /**
         * Declared after the accessors that use them; FCouponList starts as an empty list, so
         * getFCouponList can be iterated without a null check until setFCouponList stores null.
         */
        private String FYhAmount="";//可领取优惠券额度
        private List<CouponMessage> FCouponList= new ArrayList<CouponMessage>();

    }

    /**
     * Also an inner class bound to an enclosing SendCouponBean instance; it is the element type of
     * each SendCouponData's coupon list.
     */
    public class CouponMessage{
    	private String FValue="";
    	private String FQty="";
    	/**
    	 * All coupon figures are strings, so the minimum and value must be parsed before any
    	 * numeric comparison.
    	 */
    	private String FMinBuy="";
        private String FLimitDays="";
        private String FRemark1="";
        private String FRemark2="";

        public String getFValue() {
            return FValue;
        }

        public void setFValue(String FValue) {
            this.FValue = FValue;
        }

        public String getFQty() {
            return FQty;
        }

        public void setFQty(String FQty) {
            this.FQty = FQty;
        }

        public String getFMinBuy() {
            return FMinBuy;
        }

        public void setFMinBuy(String FMinBuy) {
            this.FMinBuy = FMinBuy;
        }

        public String getFLimitDays() {
            return FLimitDays;
        }

        public void setFLimitDays(String FLimitDays) {
            this.FLimitDays = FLimitDays;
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
