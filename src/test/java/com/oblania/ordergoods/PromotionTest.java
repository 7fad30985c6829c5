package com.oblania.ordergoods;

import com.oblania.ordergoods.szx.module.promotion.BuyGiftAct;
import com.oblania.ordergoods.szx.module.promotion.PolicyAct;
import com.oblania.ordergoods.szx.module.promotion.SaleAct;
import com.oblania.ordergoods.szx.module.promotion.WholeBuyReduceAct;

import org.junit.Test;

/** The szx promotion jobs of zhangsan (鑫达食品批发 1001): the promotion pages and buying from them. */
public class PromotionTest extends AppTest {

    @Test
    public void promotionPagesListGoodsAndRulesAndAddToCart() throws Exception {
        loginAsZhangsan();
        PolicyAct policy = start(PolicyAct.class);
        see(policy, "买赠", "整单满减", "打折促销");
        click(row(policy, "买赠"));
        see(opens(policy, BuyGiftAct.class), "可口可乐 330ml", "雪碧 330ml\n2瓶");
        click(row(policy, "整单满减"));
        see(opens(policy, WholeBuyReduceAct.class), "满200元\n减20元");

        click(row(policy, "打折促销"));
        SaleAct sale = opens(policy, SaleAct.class);
        see(sale, "奥利奥夹心饼干 原味", "7.12\n/盒\n¥9.90");
        click(row(sale, "奥利奥夹心饼干 原味").findViewById(R.id.iv_circular_add));
        // saved half a second after the tap, with no answer shown: the cart opened anew lists it
        reopened(AppTest::cart, "可口可乐 330ml", cart -> text(cart).contains("奥利奥夹心饼干 原味\n扭一扭 舔一舔 泡一泡\n7.12\n1盒"));
    }
}
