/*
 * Holds one order's detail as an envelope of a success string, a message and a result payload. The
 * payload carries the order's amounts, status, flags and a list of goods lines. All three classes
 * implement Serializable, so the whole graph, including the goods list, can go through Java
 * serialization as long as every list placed in it is itself serializable. Every value is kept as
 * text, money and status included, so callers parse numbers themselves and compare status codes as
 * strings. Each accessor only reads or replaces one field; nothing is computed.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailPayBean implements Serializable {
    /**
     * Kept as a String, not a boolean, so callers compare its text rather than testing it
     * directly.
     */
    private String  success;
    private String message;
    /**
     * Has no initialiser, so getResult returns null until setResult is called, and callers must
     * guard against that before reading payload fields.
     */
    private    OrderDetailSecondData                  result;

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

    public OrderDetailSecondData getResult() {
        return result;
    }

    public void setResult(OrderDetailSecondData result) {
        this.result = result;
    }

    /**
     * Most String fields start as "", so reading them before they are set yields empty text rather
     * than null.
     */
    public static class OrderDetailSecondData implements Serializable{
        /**
         * Starts as an empty list, so an order with no goods gives size 0 rather than null. The
         * getter hands out this same list, so additions or removals made through it show up in the
         * bean.
         */
        private List<OrderDetailGoodsData>FGoodsList=new ArrayList<>();
        private String FCoupon = "";   //订单使用的优惠券金额（抵扣金额）,
        private String FVRMoney = "";  //订单积分尔返金额（抵扣金额）,
        private String FDeliveryStyle = "";  //订单送货方法
        private String FOrderAmount = "";    //订单支付总额
        private String FOrderNo = "";            //订单编号,
        /**
         * The codes are digits held as text, for example "3" for shipped and awaiting receipt, so
         * checks must use string equality, not numeric comparison.
         */
        private String FStatus = "";//订单状态(0：未付款 1：未生效 2：未发货 3：待收货（已发货） 4：完成 5：取消 6：未付款强制变成取消 7:审核未通过)',
        private String FRemark = "";            //备注
        private String FBalPayMent = "";        ///余额支付,
        private String FYfBal = "";
        /**
         * Unlike its neighbours it has no "" default, so getFDerate returns null until it is set.
         */
        private String FDerate;            //优惠
        private String FOrderTime = "";        //订单时间
        private String FCancelButtonVisible = "";
        private String FPayButtonVisible = "";

        public String getFPayMentAmount() {
            return FPayMentAmount;
        }

        public void setFPayMentAmount(String FPayMentAmount) {
            this.FPayMentAmount = FPayMentAmount;
        }

        /**
         * Declared after its accessors, which changes nothing in Java. Like the other amounts it
         * starts as "" and is held as text.
         */
        private String FPayMentAmount = "";   //需要支付的金额（非0的支付需要支付）,

        public String getFDerate() {
            return FDerate;
        }

        public void setFDerate(String FDerate) {
            this.FDerate = FDerate;
        }

        public String getFStatus() {
            return FStatus;
        }

        public void setFStatus(String FStatus) {
            this.FStatus = FStatus;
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

        public String getFOrderTime() {
            return FOrderTime;
        }

        public void setFOrderTime(String FOrderTime) {
            this.FOrderTime = FOrderTime;
        }

        public String getFDeliveryStyle() {
            return FDeliveryStyle;
        }

        public void setFDeliveryStyle(String FDeliveryStyle) {
            this.FDeliveryStyle = FDeliveryStyle;
        }

        public String getFRemark() {
            return FRemark;
        }

        public void setFRemark(String FRemark) {
            this.FRemark = FRemark;
        }

        public String getFCoupon() {
            return FCoupon;
        }

        public void setFCoupon(String FCoupon) {
            this.FCoupon = FCoupon;
        }

        public String getFVRMoney() {
            return FVRMoney;
        }

        public void setFVRMoney(String FVRMoney) {
            this.FVRMoney = FVRMoney;
        }

        public String getFBalPayMent() {
            return FBalPayMent;
        }

        public void setFBalPayMent(String FBalPayMent) {
            this.FBalPayMent = FBalPayMent;
        }

        public String getFYfBal() {
            return FYfBal;
        }

        public void setFYfBal(String FYfBal) {
            this.FYfBal = FYfBal;
        }

        public String getFCancelButtonVisible() {
            return FCancelButtonVisible;
        }

        public void setFCancelButtonVisible(String FCancelButtonVisible) {
            this.FCancelButtonVisible = FCancelButtonVisible;
        }

        public String getFPayButtonVisible() {
            return FPayButtonVisible;
        }

        public void setFPayButtonVisible(String FPayButtonVisible) {
            this.FPayButtonVisible = FPayButtonVisible;
        }

        public List<OrderDetailGoodsData> getFGoodsList() {
            return FGoodsList;
        }

        /**
         * Replaces the list reference rather than copying entries. Passing null makes
         * getFGoodsList return null, which discards the empty default.
         */
        public void setFGoodsList(List<OrderDetailGoodsData> FGoodsList) {
            this.FGoodsList = FGoodsList;
        }


    }

    /**
     * One goods line within an order. OrderMessageBean reuses this class for its own goods list,
     * so a change here affects both beans.
     */
    public static class  OrderDetailGoodsData implements Serializable{
        private String FImageUrl = "";  //商品图片,
        private String FName = "";    //商品名称
        private String FQty = "";   //数量
        private String FPrice = "";   //单价
        /**
         * Held as text alongside FQty and FPrice, and nothing here checks that it equals quantity
         * times price.
         */
        private String FAmount = "";  //  总价
        /**
         * FIsPresend and FIsPreSend differ only in the case of one letter and are separate fields,
         * each with its own getter and setter. Setting one leaves the other at "".
         */
        private String FIsPresend = "";
        public String getFIsPreSend() {
            return FIsPreSend;
        }

        public void setFIsPreSend(String fIsPreSend) {
            FIsPreSend = fIsPreSend;
        }

        private String FIsPreSend = "";

        public String getFIsPresend() {
            return FIsPresend;
        }

        public void setFIsPresend(String fIsPresend) {
            FIsPresend = fIsPresend;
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

        public String getFQty() {
            return FQty;
        }

        public void setFQty(String FQty) {
            this.FQty = FQty;
        }

        public String getFPrice() {
            return FPrice;
        }

        public void setFPrice(String FPrice) {
            this.FPrice = FPrice;
        }

        public String getFAmount() {
            return FAmount;
        }

        public void setFAmount(String FAmount) {
            this.FAmount = FAmount;
        }


    }
}
