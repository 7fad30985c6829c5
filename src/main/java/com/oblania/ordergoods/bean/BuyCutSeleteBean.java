/*
 * Response for the pick-every-item promotion. result holds the quantity chosen last time (FBuyQty)
 * and the stock (FStockQty). Both types are Serializable, so they can go into an Intent or Bundle.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;

/**
 * 每样必选: 上次选的数量和库存
 */
public class BuyCutSeleteBean implements Serializable {
    private String success;
    private String message;
    private BuyCutSeleteData result;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public BuyCutSeleteData getResult() {
        return result;
    }

    public static class BuyCutSeleteData implements Serializable {
        /**
         * Both are primitive ints and read 0 when they are not set.
         */
        private int FBuyQty;
        private int FStockQty;

        public int getFBuyQty() {
            return FBuyQty;
        }

        public int getFStockQty() {
            return FStockQty;
        }
    }
}
