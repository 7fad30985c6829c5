/*
 * Holds one single-item gift promotion entry: the goods fields from GoodsBaseVo plus an image URL,
 * a price and the list of gifts. Gifts reuse all of these fields through GiftVo, which extends
 * this class and adds FZsQty, so each gift also carries its own FZsgoods list.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

import com.oblania.ordergoods.szx.module.goods.vo.GoodsBaseVo;

import java.util.List;

/**
 * 单品搭赠商品
 */
public class BuyGiftVo extends GoodsBaseVo {
    private String FImageUrl;
    private String FPrice;
    //赠品
    private List<GiftVo> FZsgoods;

    public String getFImageUrl() {
        return FImageUrl;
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

    /**
     * 赠品：商品字段同上，另有赠送说明
     */
    public static class GiftVo extends BuyGiftVo {
        //赠送说明
        private String FZsQty;

        public String getFZsQty() {
            return FZsQty;
        }

        public void setFZsQty(String FZsQty) {
            this.FZsQty = FZsQty;
        }
    }
}
