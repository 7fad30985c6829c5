/*
 * Reuses the set-purchase screen for the multi-goods reduction promotion, with its own title,
 * header type 5 and promotion type 2.
 */
package com.oblania.ordergoods.szx.module.promotion;

import android.content.Context;

/**
 * 多品满减：活动商品按套购买
 */
public class MultiBuyReduceAct extends MultiBuyGiftAct {

    /**
     * Uses the parent's shared launcher so this class is opened with the same extras.
     */
    public static void action(String selectId, int type, int billId, Context context) {
        action(MultiBuyReduceAct.class, selectId, type, billId, context);
    }

    @Override
    protected int getHeadType() {
        return 5;
    }

    @Override
    protected String getTitleStr() {
        return "多品满减";
    }

    @Override
    protected int getPromotionType() {
        return 2;
    }
}
