/*
 * Carries where a push notification should lead: a target category, a status or promotion type,
 * and a record ID. Only typeId has a setter.
 */
package com.oblania.ordergoods.szx.module.main.vo;

/**
 * 推送消息的跳转信息
 */
public class PushActionVo {
    private int typeId;         //1 订单 2 通知 3 促销 4 我的优惠券
    private int promotionId;    //订单状态或促销类型
    private int id;             //订单或促销ID

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public int getId() {
        return id;
    }
}
