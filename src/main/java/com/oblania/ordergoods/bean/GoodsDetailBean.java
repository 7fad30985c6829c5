/*
 * Holds a goods detail response: String success and message, both starting as "", and a GoodDetail
 * result that stays null until set. GoodDetail carries summary totals as Strings plus the FData
 * list of GoodDetailList lines. Nothing here recomputes the totals from the lines, so the two can
 * disagree if they are set separately.
 */
package com.oblania.ordergoods.bean;

import java.util.List;

public class GoodsDetailBean {
    private String success = "";
    private String message = "";
    private GoodDetail result;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public GoodDetail getResult() {
        return result;
    }

    public void setResult(GoodDetail result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so a GoodDetail can be created on its own, unlike the inner data class of
     * ChangeGetStoryBean.
     */
    public static class GoodDetail {
        private String FSumAuxQty;
        private String FCount;
        private String FSumQty;
        private String FSumAmount;
        /**
         * Null until setFData is called; the setter keeps the given list reference rather than a
         * copy.
         */
        private List<GoodDetailList> FData;

        public String getFSumQty() {
            return FSumQty;
        }

        public void setFSumQty(String FSumQty) {
            this.FSumQty = FSumQty;
        }

        public String getFSumAmount() {
            return FSumAmount;
        }

        public void setFSumAmount(String FSumAmount) {
            this.FSumAmount = FSumAmount;
        }

        public String getFSumAuxQty() {
            return FSumAuxQty;
        }

        public void setFSumAuxQty(String FSumAuxQty) {
            this.FSumAuxQty = FSumAuxQty;
        }

        public String getFCount() {
            return FCount;
        }

        public void setFCount(String FCount) {
            this.FCount = FCount;
        }

        public List<GoodDetailList> getFData() {
            return FData;
        }

        public void setFData(List<GoodDetailList> FData) {
            this.FData = FData;
        }
    }
}
