/*
 * Holds the coupons close to expiry, reusing the coupon entry type declared in TopCouponBean.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 即将过期的优惠券
 */
public class TopOverCouponBean implements Serializable {
    private String success;
    private String message;
    /**
     * The element type is TopCouponBean's nested class, so a change to that class changes this
     * list as well.
     */
    private List<TopCouponBean.TopCouponMessage> result;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<TopCouponBean.TopCouponMessage> getResult() {
        return result;
    }
}
