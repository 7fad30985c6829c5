/*
 * Wraps a response whose result is a list of OrgaCouponData entries, each holding five string
 * fields. The class does not implement Serializable. Unlike MessageBean, it initialises its
 * envelope: success and Message start as "" and result as an empty ArrayList, so its getters
 * return non-null values unless a setter is given null.
 */
package com.oblania.ordergoods.bean;

import java.util.ArrayList;
import java.util.List;

public class NewOrgaCouponBean {
    private String success = "";
    /**
     * The field is capitalised Message while the accessors are getMessage and setMessage; the
     * setter assigns without this. because the parameter name differs from the field only in case.
     */
    private String Message = "";
    private List<OrgaCouponData> result = new ArrayList<>();

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<OrgaCouponData> getResult() {
        return result;
    }

    public void setResult(List<OrgaCouponData> result) {
        this.result = result;
    }

    /**
     * Static nested type, so entries can be built with new NewOrgaCouponBean.OrgaCouponData()
     * without any NewOrgaCouponBean instance.
     */
    public static class OrgaCouponData {
        private String FValue = "";
        private String FMinBuy = "";
        private String FLimitDays = "";
        private String FDisabledSdyhGoods = "";
        private String FDisabledSpecialGoods = "";

        public String getFValue() {
            return FValue;
        }

        public void setFValue(String FValue) {
            this.FValue = FValue;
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

        public String getFDisabledSdyhGoods() {
            return FDisabledSdyhGoods;
        }

        public void setFDisabledSdyhGoods(String FDisabledSdyhGoods) {
            this.FDisabledSdyhGoods = FDisabledSdyhGoods;
        }

        public String getFDisabledSpecialGoods() {
            return FDisabledSpecialGoods;
        }

        public void setFDisabledSpecialGoods(String FDisabledSpecialGoods) {
            this.FDisabledSpecialGoods = FDisabledSpecialGoods;
        }
    }
}
