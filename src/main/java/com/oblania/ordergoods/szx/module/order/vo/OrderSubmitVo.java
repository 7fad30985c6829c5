/*
 * Gathers the data for submitting an order: ValueVo goods entries, receiver details, delivery time
 * and mode, pay mode, three balance values and a PayTypeVo. It also holds a list of ValueVo
 * delivery entries and several int switches. The class has no logic, and every field stays null or
 * 0 until its setter runs.
 */
package com.oblania.ordergoods.szx.module.order.vo;

import com.oblania.ordergoods.szx.vo.ValueVo;

import java.util.List;

/**
 * 作用:提交商品请求
 */

public class OrderSubmitVo {
    private List<ValueVo> FbuyGoodsList;//购物车内商品
    private String FDeliverAttacher;//收货人
    private String FDeliverPhone;//收货电话
    /**
     * The FUse* ints are stored as given with no range check. Callers must choose their own test
     * for on or off.
     */
    private int FUseAdd;//是否用地址
    private int FUseDelivery;//是否用配送类型
    private int FUsePayMent;//是否用支付方式
    private String FDeliverAddress;//收货地址
    private String FDeliveryTime;//送货时间
    private String FDeliveryMode;//送货方式
    private String FPayMode;//支付方式
    private int FUseCoupon;//是否使用优惠券
    private int FUseVRMoney;//是否用使用积分
    private int FUseBal;//是否使用储值券
    private String FDerateRate;//扣率
    /**
     * Holds a single PayTypeVo object, not a collection; OrderVo holds the same type as
     * FPaymentMode.
     */
    private PayTypeVo FPayList;//支付方式
    private List<ValueVo> FDeliveryList;//配送方式
    private int FUseDeliveryTime;//是否用使用收货时间
    /**
     * FBal and FCouponBal are Strings while FVRMoneyBal between them is an int, so these three
     * values need different handling when read or compared.
     */
    private String FBal;//储值券
    private int FVRMoneyBal;//积分余额
    private String FCouponBal;//优惠券

    public String getFDeliveryTime() {
        return FDeliveryTime;
    }

    public void setFDeliveryTime(String FDeliveryTime) {
        this.FDeliveryTime = FDeliveryTime;
    }

    public int getFUseAdd() {
        return FUseAdd;
    }

    public void setFUseAdd(int FUseAdd) {
        this.FUseAdd = FUseAdd;
    }

    public int getFUseDelivery() {
        return FUseDelivery;
    }

    public void setFUseDelivery(int FUseDelivery) {
        this.FUseDelivery = FUseDelivery;
    }

    public int getFUseCoupon() {
        return FUseCoupon;
    }

    public void setFUseCoupon(int FUseCoupon) {
        this.FUseCoupon = FUseCoupon;
    }

    public int getFUseVRMoney() {
        return FUseVRMoney;
    }

    public void setFUseVRMoney(int FUseVRMoney) {
        this.FUseVRMoney = FUseVRMoney;
    }

    public int getFUseBal() {
        return FUseBal;
    }

    public void setFUseBal(int FUseBal) {
        this.FUseBal = FUseBal;
    }

    public String getFDerateRate() {
        return FDerateRate;
    }

    public void setFDerateRate(String FDerateRate) {
        this.FDerateRate = FDerateRate;
    }

    /**
     * Returns the stored reference, so changes to the PayTypeVo's fields made through it are
     * visible from this object.
     */
    public PayTypeVo getFPayList() {
        return FPayList;
    }

    public void setFPayList(PayTypeVo FPayList) {
        this.FPayList = FPayList;
    }

    public String getFPayMode() {
        return FPayMode;
    }

    public void setFPayMode(String FPayMode) {
        this.FPayMode = FPayMode;
    }

    /**
     * The list is returned as stored, not copied. Adding or removing entries through it changes
     * what this object holds.
     */
    public List<ValueVo> getFDeliveryList() {
        return FDeliveryList;
    }

    public void setFDeliveryList(List<ValueVo> FDeliveryList) {
        this.FDeliveryList = FDeliveryList;
    }

    public String getFDeliveryMode() {
        return FDeliveryMode;
    }

    public void setFDeliveryMode(String FDeliveryMode) {
        this.FDeliveryMode = FDeliveryMode;
    }

    public int getFUseDeliveryTime() {
        return FUseDeliveryTime;
    }

    public void setFUseDeliveryTime(int FUseDeliveryTime) {
        this.FUseDeliveryTime = FUseDeliveryTime;
    }

    public String getFBal() {
        return FBal;
    }

    public void setFBal(String FBal) {
        this.FBal = FBal;
    }

    public int getFVRMoneyBal() {
        return FVRMoneyBal;
    }

    public void setFVRMoneyBal(int FVRMoneyBal) {
        this.FVRMoneyBal = FVRMoneyBal;
    }

    public String getFCouponBal() {
        return FCouponBal;
    }

    public void setFCouponBal(String FCouponBal) {
        this.FCouponBal = FCouponBal;
    }

    public List<ValueVo> getFbuyGoodsList() {
        return FbuyGoodsList;
    }

    /**
     * The parameter is spelled with a lowercase f, so the assignment needs no this. prefix.
     * Renaming the parameter to match the field would turn this into a self-assignment and leave
     * the field null.
     */
    public void setFbuyGoodsList(List<ValueVo> fbuyGoodsList) {
        FbuyGoodsList = fbuyGoodsList;
    }

    public String getFDeliverAttacher() {
        return FDeliverAttacher;
    }

    public void setFDeliverAttacher(String FDeliverAttacher) {
        this.FDeliverAttacher = FDeliverAttacher;
    }

    public String getFDeliverPhone() {
        return FDeliverPhone;
    }

    public void setFDeliverPhone(String FDeliverPhone) {
        this.FDeliverPhone = FDeliverPhone;
    }

    public String getFDeliverAddress() {
        return FDeliverAddress;
    }

    public void setFDeliverAddress(String FDeliverAddress) {
        this.FDeliverAddress = FDeliverAddress;
    }

    public int getFUsePayMent() {
        return FUsePayMent;
    }

    public void setFUsePayMent(int FUsePayMent) {
        this.FUsePayMent = FUsePayMent;
    }
}
