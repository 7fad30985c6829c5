/*
 * Pairs two int quantities, FStockQty and FBuyQty. Both are 0 if never set, and nothing here
 * checks how they relate to each other.
 */
package com.oblania.ordergoods.szx.module.promotion.vo;

public class MultiBuyGiftVo {
    private int FStockQty;
    private int FBuyQty;

    public int getFStockQty() {
        return FStockQty;
    }

    public void setFStockQty(int FStockQty) {
        this.FStockQty = FStockQty;
    }

    public int getFBuyQty() {
        return FBuyQty;
    }

    public void setFBuyQty(int FBuyQty) {
        this.FBuyQty = FBuyQty;
    }
}
