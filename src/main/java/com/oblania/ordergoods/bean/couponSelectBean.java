/*
 * Holds the coupons chosen for an order: their ids, the amount they take off and their count. All
 * three are plain settable fields.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 下单时选中的优惠券: 优惠券ID列表, 抵扣金额, 张数
 */
public class couponSelectBean implements Serializable {
    private List<String> id;
    private double money;
    /**
     * num is set on its own and is not derived from the size of id in this class.
     */
    private int num;

    public List<String> getId() {
        return id;
    }

    public void setId(List<String> id) {
        this.id = id;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
