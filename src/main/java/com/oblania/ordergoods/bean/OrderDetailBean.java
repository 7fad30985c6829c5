/*
 * Wraps an order-detail response whose single OrderDetailData result combines string settings, two
 * double amounts, a payment-options object and two lists of OrderDetailValueData. OrderDetailData
 * and OrderDetailPayData are static and can be created alone. OrderDetailValueData is a non-static
 * inner class, so filling FbuyGoodsList or FDeliveryList needs an OrderDetailBean instance to
 * create each entry (bean.new OrderDetailValueData()). Strings default to "" and the lists to
 * empty ArrayLists, while the envelope fields and FPayList stay null until set.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailBean implements Serializable {

    private String success;
    private String message;
    private OrderDetailData result;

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

    public OrderDetailData getResult() {
        return result;
    }

    public void setResult(OrderDetailData result) {
        this.result = result;
    }


    public static class OrderDetailData implements Serializable {

        private String FPayMode = "";
        private String FDeliveryMode = "";
        private String FVRMoneyBal = "";
        private String FCouponBal = "";
        /**
         * FBal and FDerateRate are double primitives, so an unset value reads as 0.0 rather than
         * "" or null, and a reader cannot tell an unset value from a real zero.
         */
        private double FBal;
        private double FDerateRate;
        /**
         * Both lists hold the same OrderDetailValueData type, and their setters keep the passed
         * reference, so the bean shares the caller's list rather than copying it.
         */
        private List<OrderDetailValueData> FbuyGoodsList = new ArrayList<>();
        /**
         * Has no initializer: getFPayList returns null until setFPayList runs, so check it before
         * reading any payment flag through it.
         */
        private OrderDetailPayData FPayList;
        private List<OrderDetailValueData> FDeliveryList = new ArrayList<>();

        public String getFCouponBal() {
            return FCouponBal;
        }

        public void setFCouponBal(String FCouponBal) {
            this.FCouponBal = FCouponBal;
        }

        public double getFDerateRate() {
            return FDerateRate;
        }

        public void setFDerateRate(double FDerateRate) {
            this.FDerateRate = FDerateRate;
        }

        public String getFPayMode() {
            return FPayMode;
        }

        public void setFPayMode(String FPayMode) {
            this.FPayMode = FPayMode;
        }

        public String getFDeliveryMode() {
            return FDeliveryMode;
        }

        public void setFDeliveryMode(String FDeliveryMode) {
            this.FDeliveryMode = FDeliveryMode;
        }

        public double getFBal() {
            return FBal;
        }

        public void setFBal(double FBal) {
            this.FBal = FBal;
        }

        public String getFVRMoneyBal() {
            return FVRMoneyBal;
        }

        public void setFVRMoneyBal(String FVRMoneyBal) {
            this.FVRMoneyBal = FVRMoneyBal;
        }

        public List<OrderDetailValueData> getFbuyGoodsList() {
            return FbuyGoodsList;
        }

        public void setFbuyGoodsList(List<OrderDetailValueData> FbuyGoodsList) {
            this.FbuyGoodsList = FbuyGoodsList;
        }

        public OrderDetailPayData getFPayList() {
            return FPayList;
        }

        public void setFPayList(OrderDetailPayData FPayList) {
            this.FPayList = FPayList;
        }

        public List<OrderDetailValueData> getFDeliveryList() {
            return FDeliveryList;
        }

        public void setFDeliveryList(List<OrderDetailValueData> FDeliveryList) {
            this.FDeliveryList = FDeliveryList;
        }
    }

    public static class OrderDetailPayData implements Serializable {

        /**
         * Each payment option is a string defaulting to ""; this class attaches no meaning to the
         * values, so how they are read is left to the caller.
         */
        private String FUseWechat = "";
        private String FUseAlipay = "";
        private String FUseUnionpay = "";
        private String FUseOffline = "";

        public String getFUseWechat() {
            return FUseWechat;
        }

        public void setFUseWechat(String FUseWechat) {
            this.FUseWechat = FUseWechat;
        }

        public String getFUseAlipay() {
            return FUseAlipay;
        }

        public void setFUseAlipay(String FUseAlipay) {
            this.FUseAlipay = FUseAlipay;
        }

        public String getFUseUnionpay() {
            return FUseUnionpay;
        }

        public void setFUseUnionpay(String FUseUnionpay) {
            this.FUseUnionpay = FUseUnionpay;
        }

        public String getFUseOffline() {
            return FUseOffline;
        }

        public void setFUseOffline(String FUseOffline) {
            this.FUseOffline = FUseOffline;
        }
    }

    /**
     * Holds a single string FValue. It implements Serializable, but as an inner class each
     * instance also refers to its enclosing OrderDetailBean.
     */
    public class OrderDetailValueData implements Serializable {
        private String FValue = "";

        public String getFValue() {
            return FValue;
        }

        public void setFValue(String FValue) {
            this.FValue = FValue;
        }
    }
}
