/*
 * Message object posted on EventBus between screens. Each constructor fills exactly one payload
 * field and leaves the rest null, or -1 for postion. A subscriber tells events apart by which
 * getter returns a value.
 */
package com.oblania.ordergoods.utils;

import com.oblania.ordergoods.bean.BuyBean;
import com.oblania.ordergoods.bean.OrderDetailBean;
import com.oblania.ordergoods.bean.PayTypeBean;
import com.oblania.ordergoods.bean.UnitBean;
import com.oblania.ordergoods.bean.couponSelectBean;

/**
 * EventBus 消息: 页面之间传递的数据
 */
public class EventBusUtil {
    /**
     * -1 means this event carries no message index.
     */
    private int postion = -1;          // 消息列表中已读消息的下标
    private String payType;            // 选择的支付方式
    private String acconut;            // 申请到的账号
    private BuyBean buyPostion;        // 购买后刷新列表
    private PayTypeBean pay;           // 订单列表中选择的支付方式
    private UnitBean.UnitData msg;     // 选择的单位
    private couponSelectBean coupon;   // 选择的优惠券
    private OrderDetailBean.OrderDetailValueData send;   // 选择的配送方式

    public EventBusUtil(int postion) {
        this.postion = postion;
    }

    public EventBusUtil(String payType) {
        this.payType = payType;
    }

    /**
     * @param acconut 账号
     * @param type    1: 申请试用账号
     */
    public EventBusUtil(String acconut, int type) {
        // The two-argument form lets an account be sent apart from the single-String payType
        // constructor; only the account is kept.
        this.acconut = acconut;
    }

    public EventBusUtil(BuyBean buyPostion) {
        this.buyPostion = buyPostion;
    }

    public EventBusUtil(PayTypeBean pay) {
        this.pay = pay;
    }

    public EventBusUtil(UnitBean.UnitData msg) {
        this.msg = msg;
    }

    public EventBusUtil(couponSelectBean coupon) {
        this.coupon = coupon;
    }

    public EventBusUtil(OrderDetailBean.OrderDetailValueData send) {
        this.send = send;
    }

    /**
     * Check for -1 before using this as a list index.
     */
    public int getPostion() {
        return postion;
    }

    public String getPayType() {
        return payType;
    }

    public String getAcconut() {
        return acconut;
    }

    public BuyBean getBuyPostion() {
        return buyPostion;
    }

    public PayTypeBean getPay() {
        return pay;
    }

    public UnitBean.UnitData getMsg() {
        return msg;
    }

    public couponSelectBean getCoupon() {
        return coupon;
    }

    public OrderDetailBean.OrderDetailValueData getSend() {
        return send;
    }
}
