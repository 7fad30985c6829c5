/*
 * Holds an attached order as an envelope of a success string, a message and a result. The result
 * lists the order's amounts, time, delivery style, check and confirm flags, a rate, an
 * outbound-stock record and goods lines. The goods lines reuse
 * OrderDetailPayBean.OrderDetailGoodsData, so both beans share one line shape. All three classes
 * implement Serializable, and accessors only read or replace fields.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 附加订单
 */
public class OrderMessageBean implements Serializable{
    private String  success;
    private String message;
    /**
     * Unlike OrderDetailPayBean, the result starts as an empty OrderMessageData. getResult is
     * therefore non-null unless setResult(null) is called, and its String fields read as "".
     */
    private OrderMessageData result=new OrderMessageData();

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
    public OrderMessageData getResult() {
        return result;
    }
    public void setResult(OrderMessageData result) {
        this.result = result;
    }

    /**
     * Strings default to "", FCplRate to 0.0 and FOutStock to null, so only the stock record needs
     * a null check before use.
     */
    public static class OrderMessageData implements Serializable {
        private String FOrderNo = "";
        private String FOrderAmount = "";
        private String FQkAmount = "";
        private String FOrderTime = "";
        private String FDeliveryStyle = "";
        private String FCheck = "";
        private String FConfirmButtonVisible = "";
        /**
         * The only numeric field in the payload. As a double it reads 0.0 when unset, so an unset
         * rate cannot be told apart from a real zero.
         */
        private double FCplRate;
        /**
         * Has no default instance, so getFOutStock returns null until it is set, and callers must
         * check before reading its fields.
         */
        private OrderMessageStock FOutStock;
        /**
         * Typed with the goods-line class from OrderDetailPayBean. It starts empty, and the getter
         * returns the live list, so edits through it change this payload.
         */
        private List<OrderDetailPayBean.OrderDetailGoodsData> FGoodsList = new ArrayList<>();

        public List<OrderDetailPayBean.OrderDetailGoodsData> getFGoodsList() {
            return FGoodsList;
        }

        public void setFGoodsList(List<OrderDetailPayBean.OrderDetailGoodsData> FGoodsList) {
            this.FGoodsList = FGoodsList;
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

        public String getFQkAmount() {
            return FQkAmount;
        }

        public void setFQkAmount(String FQkAmount) {
            this.FQkAmount = FQkAmount;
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

        public double getFCplRate() {
            return FCplRate;
        }

        public void setFCplRate(double fCplRate) {
            FCplRate = fCplRate;
        }

        public String getFCheck() {
            return FCheck;
        }

        public void setFCheck(String fCheck) {
            FCheck = fCheck;
        }

        public String getFConfirmButtonVisible() {
            return FConfirmButtonVisible;
        }

        public void setFConfirmButtonVisible(String fConfirmButtonVisible) {
            FConfirmButtonVisible = fConfirmButtonVisible;
        }

        public OrderMessageStock getFOutStock() {
            return FOutStock;
        }

        public void setFOutStock(OrderMessageStock FOutStock) {
            this.FOutStock = FOutStock;
        }
    }

    /**
     * Outbound-stock record whose seven String fields each default to "", so a record created
     * without data reads as empty text throughout.
     */
    public static class OrderMessageStock implements Serializable {
        private String FTime = "";
        private String FName = "";
        private String FPhone = "";
        private String FBillNo = "";
        private String FPackages = "";
        /**
         * FX and FY are plain text like the rest, so any numeric use needs parsing by the caller.
         */
        private String FX = "";
        private String FY = "";

        public String getFTime() {
            return FTime;
        }

        public void setFTime(String FTime) {
            this.FTime = FTime;
        }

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

        public String getFBillNo() {
            return FBillNo;
        }

        public void setFBillNo(String FBillNo) {
            this.FBillNo = FBillNo;
        }

        public String getFPackages() {
            return FPackages;
        }

        public void setFPackages(String FPackages) {
            this.FPackages = FPackages;
        }

        public String getFX() {
            return FX;
        }

        public void setFX(String FX) {
            this.FX = FX;
        }

        public String getFY() {
            return FY;
        }

        public void setFY(String FY) {
            this.FY = FY;
        }
    }
}
