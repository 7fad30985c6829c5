package com.oblania.ordergoods.szx.module.promotion.vo;

import java.util.List;

/**
 * 单品搭赠商品
 */
public class BuyGiftVo {
    private int FItemID;
    private String FName;
    private String FImageUrl;
    private String FPrice;
    //赠品
    private List<GiftVo> FZsgoods;

    public int getFItemID() {
        return FItemID;
    }

    public void setFItemID(int FItemID) {
        this.FItemID = FItemID;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getFImageUrl() {
        return FImageUrl;
    }

    public void setFImageUrl(String FImageUrl) {
        this.FImageUrl = FImageUrl;
    }

    public String getFPrice() {
        return FPrice;
    }

    public void setFPrice(String FPrice) {
        this.FPrice = FPrice;
    }

    public List<GiftVo> getFZsgoods() {
        return FZsgoods;
    }

    public void setFZsgoods(List<GiftVo> FZsgoods) {
        this.FZsgoods = FZsgoods;
    }

    /**
     * 赠品
     */
    public static class GiftVo {
        private int FItemID;
        private String FName;
        private String FImageUrl;
        private String FPrice;
        //赠送说明
        private String FZsQty;

        public int getFItemID() {
            return FItemID;
        }

        public void setFItemID(int FItemID) {
            this.FItemID = FItemID;
        }

        public String getFName() {
            return FName;
        }

        public void setFName(String FName) {
            this.FName = FName;
        }

        public String getFImageUrl() {
            return FImageUrl;
        }

        public void setFImageUrl(String FImageUrl) {
            this.FImageUrl = FImageUrl;
        }

        public String getFPrice() {
            return FPrice;
        }

        public void setFPrice(String FPrice) {
            this.FPrice = FPrice;
        }

        public String getFZsQty() {
            return FZsQty;
        }

        public void setFZsQty(String FZsQty) {
            this.FZsQty = FZsQty;
        }
    }
}
