/*
 * Opens the promotion pages from the policy list as the logged-in test shop and checks the goods
 * and rules each one shows. It then adds goods to the cart from the sale page and the multi-goods
 * gift page, and checks the cart lines that result.
 */
package com.oblania.ordergoods;

import android.view.View;
import android.widget.TextView;

import com.oblania.ordergoods.szx.module.promotion.BuyGiftAct;
import com.oblania.ordergoods.szx.module.promotion.MultiBuyGiftAct;
import com.oblania.ordergoods.szx.module.promotion.MultiBuyReduceAct;
import com.oblania.ordergoods.szx.module.promotion.PolicyAct;
import com.oblania.ordergoods.szx.module.promotion.SaleAct;
import com.oblania.ordergoods.szx.module.promotion.WholeBuyReduceAct;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The szx promotion jobs of zhangsan (鑫达食品批发 1001): the promotion pages and buying from them. */
public class PromotionTest extends AppTest {

    @Test
    public void promotionPagesListGoodsAndRulesAndAddToCart() throws Exception {
        loginAsZhangsan();
        PolicyAct policy = start(PolicyAct.class);
        see(policy, "买赠", "整单满减", "打折促销");
        click(row(policy, "买赠"));
        // The gift page lists the bought goods together with its gift of 2 bottles.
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

    @Test
    public void multiBuyPutsSetsIntoTheCart() throws Exception {
        loginAsZhangsan();
        PolicyAct policy = start(PolicyAct.class);
        see(policy, "多品满减");
        click(row(policy, "多品满减"));
        // The multi-goods pages show how many sets can still be bought.
        see(opens(policy, MultiBuyReduceAct.class), "五常大米 5kg", "可购买40套");
        click(row(policy, "多品买赠"));
        MultiBuyGiftAct multi = opens(policy, MultiBuyGiftAct.class);
        see(multi, "奥利奥夹心饼干 原味", "可购买10套");
        // The set's amount field and buy button sit in the parent of its sets text.
        View buy = (View) find(multi.getWindow().getDecorView(), "可购买10套").getParent();
        ((TextView) buy.findViewById(R.id.et_amount)).setText("2");
        click(buy.findViewById(R.id.btn_buy));
        assertEquals("已加入购物车", result());
        // Two sets put 20 of each goods in the cart, so one set holds 10 boxes and 10 bags.
        see(cart(), "奥利奥夹心饼干 原味\n扭一扭 舔一舔 泡一泡\n7.12\n20盒", "三只松鼠每日坚果\n6种坚果果干\n3.50\n20袋");
    }
}
