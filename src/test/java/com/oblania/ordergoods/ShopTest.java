/*
 * Walks the shop screens as the logged-in test shop: home rows and their links, the class tree,
 * search, goods details with attributes, the cart, collect and history, and a guest view. Each
 * test opens a screen, taps or clicks views, and checks the text through the base test's helpers;
 * the screens it opens are reached with opens from the screen that started them. Amounts are
 * checked as shown text, so a change in price, promotion or seeded goods changes the expected
 * strings.
 */
package com.oblania.ordergoods;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.support.v7.widget.RecyclerView;

import com.oblania.ordergoods.szx.module.VideoAct;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.module.goods.GoodsListAct;
import com.oblania.ordergoods.szx.module.goods.GoodsMoreAct;
import com.oblania.ordergoods.szx.module.main.CustomAct;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.me.PayAct;
import com.oblania.ordergoods.szx.module.me.service.CollectAct;
import com.oblania.ordergoods.szx.module.me.service.HistoryAct;
import com.oblania.ordergoods.szx.module.promotion.BrandAreaAct;
import com.oblania.ordergoods.szx.module.promotion.BuyGiftAct;
import com.oblania.ordergoods.szx.module.promotion.CouponAct;
import com.oblania.ordergoods.szx.module.promotion.GiftAct;
import com.oblania.ordergoods.szx.module.promotion.IntegralAct;
import com.oblania.ordergoods.szx.module.promotion.MultiBuyGiftAct;
import com.oblania.ordergoods.szx.module.promotion.MultiBuyReduceAct;
import com.oblania.ordergoods.szx.module.promotion.NewPushAct;
import com.oblania.ordergoods.szx.module.promotion.PolicyAct;
import com.oblania.ordergoods.szx.module.promotion.SaleAct;
import com.oblania.ordergoods.szx.module.promotion.WholeBuyGiftAct;
import com.oblania.ordergoods.szx.module.promotion.WholeBuyReduceAct;
import com.oblania.ordergoods.szx.module.supplier.AddSupplierAct;
import com.oblania.ordergoods.ui.home.BuyOnTimeActivity;
import com.oblania.ordergoods.ui.home.VideoAreaActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The szx shop: home, categories, search, goods details, cart, collect and history, as zhangsan of 1001. */
public class ShopTest extends AppTest {
    /** a home row's list (banner 0, notice 1, icons 2, hot goods 3, new goods 4) */
    private static RecyclerView row(MainAct main, int position) {
        // The position counts the home list's laid-out children, so the row must be on screen; a
        // row with no inner list gives null.
        return ((RecyclerView) main.findViewById(R.id.list_view)).getChildAt(position).findViewById(R.id.recyclerView);
    }

    @Test
    public void homeShowsItsRowsAndMoreOpensTheGoodsList() throws Exception {
        MainAct main = loginAsZhangsan();
        see(main, "三只松鼠每日坚果新品上市",            // notice
                "金龙鱼花生油 5L\n压榨一级\n89.00\n/桶",        // hot goods
                "农夫果园橙汁 500ml\n¥4.50/瓶");                // new goods
        // The icon row holds 4 entries.
        assertEquals(4, row(main, 2).getChildCount());   // icons
        tap("查看更多");
        GoodsMoreAct more = opens(main, GoodsMoreAct.class);
        // see returns the screen's text, so goods that are not hot can be checked as absent.
        String list = see(more, "热销商品", "康师傅冰红茶 500ml", "奥利奥夹心饼干 原味");
        assertFalse(list.contains("五常大米"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void homeRowsAndLinksReachTheirScreens() throws Exception {
        MainAct main = loginAsZhangsan();
        RecyclerView home = main.findViewById(R.id.list_view);
        see(main, "三只松鼠每日坚果新品上市");
        waitFor(() -> {
            // Each try scrolls 2000 pixels, until fifteen rows are laid out and row 14's list
            // holds its 3 items.
            home.scrollBy(0, 2000);   // down to the rows after the first ten
            return home.getChildCount() >= 15 && row(main, 14) != null && row(main, 14).getChildCount() == 3;
        });
        see(main, "限时抢购 今日23:59结束");
        assertEquals(1, row(main, 12).getChildCount());   // the goods rows of 1, 3 and 4 columns
        assertEquals(3, row(main, 13).getChildCount());
        // row, link of the row, the screen it opens, what that shows
        Object[][] links = {{5, 0, BuyOnTimeActivity.class, "奥利奥夹心饼干 原味"}, {6, 0, VideoAct.class, "可口可乐330ml开箱"},
                {7, 0, GoodsListAct.class, "五常大米 5kg"}, {7, 1, CustomAct.class, "趣多多曲奇"}, {8, 0, GiftAct.class, "满30元可用"},
                {8, 1, VideoAreaActivity.class, "饮料货架陈列"}, {8, 2, BuyOnTimeActivity.class, "奥利奥夹心饼干限时8折"},
                {9, 0, MultiBuyGiftAct.class, "三只松鼠每日坚果"}, {9, 1, MultiBuyReduceAct.class, "金龙鱼花生油 5L"},
                {9, 2, WholeBuyGiftAct.class, "康师傅冰红茶 500ml"}, {9, 3, WholeBuyReduceAct.class, "满200元\n减20元"}, {9, 4, CouponAct.class, "500.00"},
                {10, 0, BuyGiftAct.class, "雪碧 330ml\n2瓶"}, {10, 1, SaleAct.class, "奥利奥夹心饼干 原味"}, {10, 2, PolicyAct.class, "整单满200元立减20元"},
                {11, 0, BrandAreaAct.class, "雪碧 330ml"}, {11, 1, NewPushAct.class, "农夫果园橙汁 500ml"}, {11, 2, PayAct.class, "充1000元"},
                {2, 1, IntegralAct.class, "100积分/瓶"}};
        for (Object[] link : links) {
            int at = (Integer) link[0], index = (Integer) link[1];
            RecyclerView list = row(main, at);
            // an item of the row's list, else one of its images (the 1+2 and 2+1 image rows)
            click(list != null ? list.getChildAt(index) : home.getChildAt(at).findViewById(new int[]{R.id.iv_1, R.id.iv_2, R.id.iv_3}[index]));
            see(opens(main, (Class<Activity>) link[2]), (String) link[3]);
        }
    }

    @Test
    public void choosingAClassListsItsGoods() throws Exception {
        MainAct main = loginAsZhangsan();
        // The second tab shows the class tree with the first class's goods.
        click(main, R.id.two);
        // the class tree and the first class's goods
        waitFor(() -> text(main).contains("饮料\n休闲零食\n粮油\n碳酸饮料\n果汁茶饮")
                && text(main).contains("可口可乐 330ml") && text(main).contains("农夫果园橙汁 500ml") && !text(main).contains("奥利奥"));
        ExpandableListView tree = main.findViewById(R.id.elv_class);
        // Position 1 picks the second class, whose goods replace those of the first.
        tree.performItemClick(tree.getChildAt(1), 1, 1);
        waitFor(() -> text(main).contains("奥利奥夹心饼干 原味") && text(main).contains("饼干\n坚果")
                && text(main).contains("三只松鼠每日坚果") && !text(main).contains("可口可乐"));
        tap("饼干");
        // Tapping the subclass keeps only its goods.
        waitFor(() -> text(main).contains("奥利奥夹心饼干 原味") && !text(main).contains("三只松鼠每日坚果"));
    }

    @Test
    public void searchNarrowsToTheKeyword() throws Exception {
        MainAct main = loginAsZhangsan();
        click(main, R.id.two);
        see(main, "可口可乐 330ml");
        EditText search = main.findViewById(R.id.et_hint);
        search.setText("橙汁");
        click(main, R.id.iv_ic_search);
        // The keyword narrows the current class.
        seeWithout(main, "可口可乐", "农夫果园橙汁 500ml");
        // 坚果 is not in 饮料: nothing there, found when searching all classes
        search.setText("坚果");
        click(main, R.id.iv_ic_search);
        seeWithout(main, "农夫果园橙汁 500ml", "暂无数据");
        click(main, R.id.iv_search_all);
        see(main, "三只松鼠每日坚果");
    }

    @Test
    public void detailsShowTheGoodsAndAddItToTheCart() throws Exception {
        MainAct main = loginAsZhangsan();
        click(main, R.id.two);
        tap("康师傅冰红茶 500ml");
        GoodsDetailsAct details = opens(main, GoodsDetailsAct.class);
        // 3.00 a bottle, sold by the bottle or by the 15-bottle box, with 150 in stock.
        see(details, "康师傅冰红茶 500ml", "3.00\n/瓶", "瓶\n箱(15瓶)", "库存150瓶");
        for (int i = 0; i < 3; i++) {
            click(details, R.id.ib_addition);
        }
        click(details, R.id.ll_add_cart);
        assertEquals("添加成功", result());
        click(details, R.id.ll_cart);
        MainAct cart = opens(details, MainAct.class);
        // 3 × 3.00 = 9.00, and 145.00 + 9.00 = 154.00 over three lines.
        see(cart, "康师傅冰红茶 500ml", "3瓶\n小计：\n¥9.00", "154.00\n去结算（3）");
    }

    @Test
    public void attributesChangePriceAndStockAndReachTheCart() throws Exception {
        MainAct main = loginAsZhangsan();
        tap("趣多多曲奇");
        GoodsDetailsAct details = opens(main, GoodsDetailsAct.class);
        see(details, "口味", "巧克力味", "香草味", "规格", "小包", "大包", "库存408袋");
        tap("香草味");
        seeWithout(details, "大包", "小包");   // 香草味 comes in 小包 only
        tap("巧克力味");
        see(details, "大包");
        tap("大包");
        // The large pack costs 11.00 with 120 in stock.
        see(details, "11.00\n/袋", "库存120袋");
        type(details, R.id.et_amount, "10");   // from 10袋 on: 10.00 each
        // 10 × 10.00 = 100.00.
        see(details, "10\n/袋", "100.00");
        click(details, R.id.ll_add_cart);
        assertEquals("添加成功", result());
        click(details, R.id.iv_play);
        // The video address is the server URL with the video path.
        assertEquals("${server}/video/g9.mp4".replace("${server}", server.url()), opens(details, VideoAct.class).getIntent().getStringExtra("value"));
        click(details, R.id.ll_cart);
        see(opens(details, MainAct.class), "趣多多曲奇 巧克力味 大包", "10袋\n小计：\n¥100.00");
    }

    @Test
    public void collectedAndViewedGoodsAreListed() throws Exception {
        MainAct main = loginAsZhangsan();
        tap("农夫果园橙汁 500ml");
        GoodsDetailsAct details = opens(main, GoodsDetailsAct.class);
        see(details, "农夫果园橙汁 500ml");
        click(details, R.id.ll_collect);
        assertEquals("添加收藏成功", result());
        // The icon row's third and fourth entries open the collected and the viewed lists.
        row(main, 2).getChildAt(2).performClick();
        see(opens(main, CollectAct.class), "农夫果园橙汁 500ml", "奥利奥夹心饼干 原味", "金龙鱼花生油 5L");
        row(main, 2).getChildAt(3).performClick();
        see(opens(main, HistoryAct.class), "农夫果园橙汁 500ml", "五常大米 5kg");
    }

    @Test
    public void cartLinesFollowQuantitySelectionAndDelete() throws Exception {
        MainAct main = loginAsZhangsan();
        click(main, R.id.three);
        // 2 boxes at 110.00 (55.00 a box) and 10 bags at 35.00 make 145.00.
        see(main, "可口可乐 330ml", "2箱\n(48瓶)\n小计：\n¥110.00", "10袋\n小计：\n¥35.00", "145.00\n去结算（2）");
        RecyclerView lines = main.getSupportFragmentManager().findFragmentByTag("购物车").getView().findViewById(R.id.list_view);
        // unselect 坚果: the sum is 可乐's alone; select it again
        lines.getChildAt(1).findViewById(R.id.fl_select).performClick();
        see(main, "110.00\n去结算（1）");
        lines.getChildAt(1).findViewById(R.id.fl_select).performClick();
        see(main, "145.00\n去结算（2）");
        // 编辑: one more box of 可乐; 200.00 less 整单满200减20
        tap("编辑");
        see(main, "完成");
        waitFor(() -> lines.getChildAt(0).findViewById(R.id.ib_addition) != null);   // the lines in their edit form
        lines.getChildAt(0).findViewById(R.id.ib_addition).performClick();
        see(main, "180.00");
        tap("完成");
        // 3 × 55.00 = 165.00, plus 35.00 gives 200.00.
        see(main, "3箱", "¥165.00", "180.00\n已优惠：¥20.00\n去结算（2）");
        // delete 可乐
        lines.getChildAt(0).findViewById(R.id.ll_del).performClick();
        seeWithout(main, "可口可乐", "35.00\n去结算（1）");
    }

    @Test
    public void overStockShowsTheServersMessage() throws Exception {
        MainAct main = loginAsZhangsan();
        tap("农夫果园橙汁 500ml");
        GoodsDetailsAct details = opens(main, GoodsDetailsAct.class);
        see(details, "农夫果园橙汁 500ml");
        click(details, R.id.ib_addition);
        // With 0 in stock, the server's message is shown and the amount stays empty.
        assertEquals("库存不足，最多可订0瓶", result());
        assertEquals("", ((EditText) details.findViewById(R.id.et_amount)).getText().toString());
    }

    @Test
    public void guestOfAShopThatHidesPricesSeesNone() throws Exception {
        // Adding supplier 1001 without logging in opens its home as a guest.
        MainAct main = added(start(AddSupplierAct.class), "1001", MainAct.class);
        String home = see(main, "三只松鼠每日坚果新品上市", "金龙鱼花生油 5L", "农夫果园橙汁 500ml");
        // No price mark or price appears anywhere on the guest home.
        assertFalse(home, home.contains("¥") || home.contains("89.00"));
    }
}
