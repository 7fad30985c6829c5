/*
 * Drives the older screens for the test account: login after saving a supplier, browsing groups
 * and searching, product details and the cart, confirming orders, chat and push messages. Each
 * test gets a fresh cart page from newCart, then usually logs in through login, which chains
 * loginPage, addSupplier and submit. The helpers rows, position and tapRow read lists through
 * their adapters, building each row's view anew, so rows outside the screen are seen too. Pushes
 * go through push, which first waits until the device's registration id has reached the server.
 */
package com.oblania.ordergoods;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.oblania.ordergoods.im.ui.ChatActivity;
import com.oblania.ordergoods.ui.TopDialogActivity;
import com.oblania.ordergoods.ui.TopSendCouponActivity;
import com.oblania.ordergoods.ui.clasification.ClasificationSearchActivity;
import com.oblania.ordergoods.ui.clasification.SearchResultActivity;
import com.oblania.ordergoods.ui.home.BuyCutActivity;
import com.oblania.ordergoods.ui.order.BuyDetailNumActivity;
import com.oblania.ordergoods.ui.main.MainActivity;
import com.oblania.ordergoods.ui.order.CofirmOrderDetailActivity;
import com.oblania.ordergoods.ui.order.GoodsFragment;
import com.oblania.ordergoods.ui.order.OrderDetailActivity;
import com.oblania.ordergoods.ui.order.OrderMessageDetailActivity;
import com.oblania.ordergoods.ui.order.ProductDetailActivity;
import com.oblania.ordergoods.ui.order.ShopCarZpPop;
import com.oblania.ordergoods.ui.user.LoginSintoyuActivity;
import com.oblania.ordergoods.ui.user.MySupplierActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The legacy screens' jobs of zhangsan (鑫达食品批发 1001): login, browse and search, cart, confirm an order, chat, push messages. */
public class LegacyTest extends AppTest {

    @Before
    public void newCart() throws Exception {
        // MainActivity keeps its cart page in a static: a test is a fresh start of the app
        Field f = MainActivity.class.getDeclaredField("mGoodsFragment");
        f.setAccessible(true);
        f.set(null, new GoodsFragment());
        GoodsFragment.isSelectZp = false;   // and what ShopCarZpPop leaves for the cart's next resume
    }

    /**
     * Fills the login form and taps submit without idling; callers then wait for the toast or the
     * next screen.
     */
    static void submit(LoginSintoyuActivity login, String account, String pwd) {
        // getNextStartedActivity pops one intent per call, so the empty loop drains the queue. A
        // later opens then sees only the screen this submit starts, and a failed login leaves the
        // queue empty.
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the permission request of the start
        }
        // The form is filled only after the saved suppliers have loaded, so that loading cannot
        // overwrite what is typed.
        loaded(login);
        ((TextView) login.findViewById(R.id.edit_login_account)).setText(account);
        ((TextView) login.findViewById(R.id.edit_login_pass)).setText(pwd);
        login.findViewById(R.id.ll_login_submit).performClick();
    }

    /** the login page, started as the launcher does */
    static ActivityController<LoginSintoyuActivity> loginPage() {
        // setup runs the lifecycle through visible; the intent names the component explicitly, as
        // the launcher's would.
        ActivityController<LoginSintoyuActivity> page = build(LoginSintoyuActivity.class,
                new Intent().setClassName("com.oblania.ordergoods", LoginSintoyuActivity.class.getName())).setup();
        idle();
        return page;
    }

    /** adds the supplier on 我的供应商 (更多) and goes back to the login page, once it lists its suppliers anew */
    static LoginSintoyuActivity addSupplier(ActivityController<LoginSintoyuActivity> page) throws Exception {
        return addSupplier(page, "鑫达食品批发");
    }

    static LoginSintoyuActivity addSupplier(ActivityController<LoginSintoyuActivity> page, String name) throws Exception {
        LoginSintoyuActivity login = page.get();
        // The title bar's 更多 opens the supplier list; next asserts that it is that screen and
        // starts it.
        login.findViewById(R.id.ll_titlev_more).performClick();
        MySupplierActivity suppliers = next(login, MySupplierActivity.class);
        ((TextView) suppliers.findViewById(R.id.edit_my_supplier_name)).setText(name);
        // The same title-bar id on the supplier screen adds the typed name, and the screen
        // finishes once the add is done.
        suppliers.findViewById(R.id.ll_titlev_more).performClick();
        waitFor(suppliers::isFinishing);
        // Pausing and resuming the login page is how it comes back to the front, so it lists its
        // suppliers again, which loaded waits for.
        page.pause().resume();
        loaded(login);
        return login;
    }

    /** the form, once its saved suppliers have loaded (游客登录 then stays shown only where the supplier lets guests in) */
    static void loaded(LoginSintoyuActivity login) {
        // The guest-login label is polled until it reads 游客登录, the sign that the suppliers' answer
        // has been applied.
        waitFor(() -> "游客登录".equals(((TextView) login.findViewById(R.id.tv_login_apply_try)).getText().toString()));
    }

    static MainActivity login() throws Exception {
        LoginSintoyuActivity login = addSupplier(loginPage());
        submit(login, "zhangsan", "123456");
        MainActivity main = opens(login, MainActivity.class);
        see(main, "热销排行");   // its pages, once the class style has come
        return main;
    }

    /** what a list shows, scrolled through */
    static String rows(AdapterView<?> list) {
        StringBuilder sb = new StringBuilder();
        // getView with no convertView builds every row, so rows the list never laid out are read
        // too. A null adapter counts as an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) sb.append(text(list.getAdapter().getView(i, null, list)));
        return sb.toString();
    }

    /** the position of the row of a list that shows the text, or -1 */
    static int position(AdapterView<?> list, String shown) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Returns the first matching row; a text shown on several rows picks the earliest.
            if (text(list.getAdapter().getView(i, null, list)).contains(shown)) return i;
        }
        return -1;
    }

    /** taps the row of a list that shows the text, once listed */
    static void tapRow(AdapterView<?> list, String shown) {
        waitFor(() -> position(list, shown) >= 0);
        int i = position(list, shown);
        // The freshly built row view and the list's id for that position go to the item-click
        // listener, as a real tap would send them.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
        idle();
    }

    @Test
    public void loginWithSavedSupplier() throws Exception {
        ActivityController<LoginSintoyuActivity> page = loginPage();
        // Before any supplier is saved, the page offers 我要体验.
        see(page.get(), "我要体验");
        LoginSintoyuActivity login = addSupplier(page);
        // The saved supplier must also be listed when the supplier screen is opened on its own.
        see(start(MySupplierActivity.class), "鑫达食品批发");

        // A wrong password must show the error toast, start no screen and leave the page open.
        submit(login, "zhangsan", "000000");
        expect("用户名或密码错误", AppTest::toast);
        // submit drained the queue beforehand, so any intent here could only come from the failed
        // login.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        submit(login, "zhangsan", "123456");
        see(opens(login, MainActivity.class), "热销排行");
    }

    @Test
    public void browseCategoryAndSearch() throws Exception {
        MainActivity main = login();
        // The category tab first lists the first group's goods, which include the cola.
        main.findViewById(R.id.rl_tab1).performClick();
        View goods = main.findViewById(R.id.lv_classification_goods_list);
        waitFor(() -> text(goods).contains("可口可乐"));
        tapRow(main.findViewById(R.id.phelv_classification_list), "粮油");
        // Waiting for the rice and also for the cola to be gone shows that the list was replaced,
        // not appended to.
        waitFor(() -> text(goods).contains("五常大米") && !text(goods).contains("可口可乐"));

        main.findViewById(R.id.ll_search).performClick();
        ClasificationSearchActivity search = opens(main, ClasificationSearchActivity.class);
        ((TextView) search.findViewById(R.id.edit_classificaton_search)).setText("坚果");
        search.findViewById(R.id.tv_search_classification).performClick();
        SearchResultActivity result = opens(search, SearchResultActivity.class);
        // The result must show the nut goods and not 奥利奥, so the term narrows the search.
        seeWithout(result, "奥利奥", "三只松鼠每日坚果");
    }

    @Test
    public void addToCart() throws Exception {
        MainActivity main = login();
        main.findViewById(R.id.rl_tab1).performClick();
        tapRow(((com.smart.library.prt.PullToRefreshListView) main.findViewById(R.id.lv_classification_goods_list)).getRefreshableView(), "雪碧");
        ProductDetailActivity detail = opens(main, ProductDetailActivity.class);
        see(detail, "雪碧");
        // One tap of plus, then the add sends the order line.
        detail.findViewById(R.id.iv_product_detail_num_add).performClick();
        detail.findViewById(R.id.ll_product_detail_add_order).performClick();
        expect("添加订单成功", AppTest::toast);

        main.findViewById(R.id.rl_tab2).performClick();
        waitFor(() -> rows(main.findViewById(R.id.slv_sp_goods)).contains("雪碧 330ml\n¥2.29\n数量：1瓶"));   // besides the gift 雪碧; at 55/24 as the details (in 箱) price it
    }

    @Test
    public void detailsChargeTheCartsPricesAndChooseAttributesAndVideo() throws Exception {
        MainActivity main = login();
        main.findViewById(R.id.rl_tab1).performClick();
        AdapterView<?> goods = ((com.smart.library.prt.PullToRefreshListView) main.findViewById(R.id.lv_classification_goods_list)).getRefreshableView();
        tapRow(goods, "可口可乐");
        ProductDetailActivity cola = opens(main, ProductDetailActivity.class);
        see(cola, "¥55.00\n/箱", "康师傅冰红茶 500ml");   // priced in the unit of its cart line
        // Focus is given first, so the typed quantity is taken from the box as a user's entry.
        cola.findViewById(R.id.tv_product_detail_num_center).requestFocus();
        type(cola, R.id.tv_product_detail_num_center, "30");   // part boxes: 30 x 55/24, in the cart too
        // 30 × 55 / 24 = 68.75, the same part-box price the cart charges.
        see(cola, "金额：¥68.75");
        click(cola, R.id.ll_product_detail_add_order);
        expect("添加订单成功", AppTest::toast);
        // tap finds the related goods' name in the newest window that shows it and opens its
        // details.
        tap("康师傅冰红茶 500ml");
        ProductDetailActivity tea = opens(cola, ProductDetailActivity.class);
        see(tea, "¥42.00\n/箱");
        tea.findViewById(R.id.iv_product_detail_auxiliary_add).performClick();
        see(tea, "15", "金额：¥42.0");   // 1箱 as the cart charges it

        // Back on the main screen's category list, another group and product.
        tapRow(main.findViewById(R.id.phelv_classification_list), "休闲零食");
        tapRow(goods, "趣多多曲奇");
        ProductDetailActivity detail = opens(main, ProductDetailActivity.class);
        see(detail, "口味：", "巧克力味", "香草味", "规格：", "小包", "大包");
        // Both attributes must be chosen before that variant's price and pack count show.
        tap("巧克力味");
        tap("大包");
        see(detail, "¥126.00", "包装数：12.0");
        detail.findViewById(R.id.iv_product_detail_auxiliary_add).performClick();   // 1箱: 12袋, from 10袋 on 10.00 each
        see(detail, "¥120.00", "金额：¥120.0");
        ShadowToast.reset();   // the toast to wait for is this add's, not the first's
        detail.findViewById(R.id.ll_product_detail_add_order).performClick();
        expect("添加订单成功", AppTest::toast);
        // the banner's first page is the goods' video, played in place
        ViewGroup banner = detail.findViewById(R.id.rhv_product_detail_up_banner);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        waitFor(() -> detail.findViewById(R.id.rl_wlplyer_myv_xq).getVisibility() == View.VISIBLE);

        main.findViewById(R.id.rl_tab2).performClick();
        // Waits for the chosen variant's line at its box price before the total is read.
        waitFor(() -> rows(main.findViewById(R.id.slv_sp_goods)).contains("趣多多曲奇 巧克力味 大包\n¥120.00"));
        see(main, "¥203.75");   // 68.75 + 35.00 + 120.00 less 整单满200减20
    }

    @Test
    public void confirmOrder() throws Exception {
        MainActivity main = login();
        main.findViewById(R.id.rl_tab2).performClick();
        // The cart already holds the cola from the server's data, with nothing added in this test.
        waitFor(() -> rows(main.findViewById(R.id.slv_sp_goods)).contains("可口可乐"));
        main.findViewById(R.id.ll_go_order_detail).performClick();
        CofirmOrderDetailActivity confirm = opens(main, CofirmOrderDetailActivity.class);
        // The confirm page totals 145.00, the same figure the order detail must then show as due.
        see(confirm, "¥145.00");
        confirm.findViewById(R.id.tv_cofirm_order_submit).performClick();
        expect("订单提交成功", AppTest::toast);
        OrderDetailActivity order = opens(confirm, OrderDetailActivity.class);
        see(order, "可口可乐");
        expect("145.00", () -> ((TextView) order.findViewById(R.id.tv_order_detail_second_should_pay)).getText().toString());

        // the cart, once it has come anew: empty (大家都在买 instead of the lines)
        main.findViewById(R.id.rl_tab2).performClick();
        see(main, "大家都在买");
        assertFalse(text(main.findViewById(R.id.slv_sp_goods)).contains("可口可乐"));
    }

    @Test
    public void everySupplierHasGoodsGroups() throws Exception {
        // A second supplier with its own account; its category tab must list that supplier's
        // groups.
        LoginSintoyuActivity login = addSupplier(loginPage(), "洁美日化商行");
        submit(login, "wangwu", "111111");
        MainActivity main = opens(login, MainActivity.class);
        main.findViewById(R.id.rl_tab1).performClick();
        see(main, "洗护", "纸品", "家清");
    }

    @Test
    public void chatWithTheSuppliersService() throws Exception {
        MainActivity main = login();
        waitFor(() -> main.findViewById(R.id.iv_chat).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.iv_chat));
        ChatActivity chat = opens(main, ChatActivity.class);
        see(chat, "鑫达食品客服");
        type(chat, R.id.et_chat_content, "明天能送货吗");
        click(chat, R.id.tv_chat_send);
        // the service answers (the chat stand-in sends nothing by itself)
        EMClient.getInstance().chatManager().receive("kf1001", "明天上午送到");
        // Both lines show with their sender names, the user's own as 我.
        see(chat, "我：明天能送货吗\n鑫达食品客服：明天上午送到\n");
        // opened again: the conversation is kept
        click(main.findViewById(R.id.iv_chat));
        // Reopening the chat must show the same two lines.
        see(opens(main, ChatActivity.class), "我：明天能送货吗\n鑫达食品客服：明天上午送到\n");
    }

    /** the push platform sends zhangsan's device a custom message (PushBean fields as JSON) */
    void push(String message, String extra) {
        Context app = RuntimeEnvironment.getApplication();
        // the device's registration id, once MainActivity has sent it and the server keeps it for zhangsan
        waitFor(() -> JPushInterface.getRegistrationID(app).equals(server.pushId("1001", "2001")));
        // Delivers the message to the id the server holds, which the wait above has made equal to
        // the device's id.
        JPushInterface.push(app, server.pushId("1001", "2001"), message, extra);
    }

    @Test
    public void pushMessagesOpenTheirScreens() throws Exception {
        MainActivity main = login();
        // The first push carries a bill id. It opens the top dialog, whose detail button leads to
        // that bill's goods.
        push("您的订单DD202406015002已发货", "{\"msgtypeid\":\"1\",\"billid\":\"5002\",\"supplierid\":\"1001\",\"msgid\":\"31\"}");
        TopDialogActivity dialog = opens(main, TopDialogActivity.class);
        see(dialog, "您的订单DD202406015002已发货");
        click(dialog, R.id.tv_top_dialog_go_detail);
        see(opens(dialog, OrderMessageDetailActivity.class), "五常大米 5kg", "金龙鱼花生油 5L");

        // The second push opens the coupon screen directly, with no dialog in between.
        push("满500送10元券", "{\"msgtypeid\":\"6\",\"billid\":\"8\",\"supplierid\":\"1001\"}");
        see(opens(main, TopSendCouponActivity.class), "恭喜您获得1张优惠券，共10元");
    }

    @Test
    public void giftPromotionsShowTheirQuantities() throws Exception {
        MainActivity main = login();
        push("可乐每满1箱送雪碧2瓶", "{\"msgtypeid\":\"3\",\"cxtypeid\":\"1\",\"billid\":\"2\",\"supplierid\":\"1001\",\"msgid\":\"33\"}");
        TopDialogActivity dialog = opens(main, TopDialogActivity.class);
        click(dialog, R.id.tv_top_dialog_go_detail);
        // The gift promotion's detail must show the real quantities and never the zero ones, with
        // both goods listed.
        seeWithout(opens(dialog, BuyCutActivity.class), "满0送0", "可口可乐 330ml", "满24送2", "奥利奥夹心饼干 原味");
    }

    @Test
    public void confirmOrderWithAChosenGift() throws Exception {
        MainActivity main = login();
        // 整单满300送饮料6瓶 goes by what the cart charges after 粮油满100减10 and 整单满200减20: two 金龙鱼 (145.00 + 2 x 350/4) come to 290.00
        main.findViewById(R.id.rl_tab1).performClick();
        tapRow(main.findViewById(R.id.phelv_classification_list), "粮油");
        tapRow(((com.smart.library.prt.PullToRefreshListView) main.findViewById(R.id.lv_classification_goods_list)).getRefreshableView(), "金龙鱼");
        ProductDetailActivity detail = opens(main, ProductDetailActivity.class);
        see(detail, "金龙鱼花生油 5L");
        for (int i = 0; i < 2; i++) detail.findViewById(R.id.iv_product_detail_num_add).performClick();
        detail.findViewById(R.id.ll_product_detail_add_order).performClick();
        expect("添加订单成功", AppTest::toast);
        main.findViewById(R.id.rl_tab2).performClick();
        // 145.00 + 2 × 350 / 4 = 320.00, less 10 and 20, gives 290.00. That is under 300, so no
        // gift offer shows yet.
        see(main, "¥290.00");
        assertFalse(text(main).contains("领取赠品"));
        // a third: 367.50 reaches it
        detail.findViewById(R.id.iv_product_detail_num_add).performClick();
        ShadowToast.reset();   // the toast to wait for is this add's, not the first's
        detail.findViewById(R.id.ll_product_detail_add_order).performClick();
        expect("添加订单成功", AppTest::toast);
        main.findViewById(R.id.rl_tab2).performClick();
        // 367.50 is over 300, so the cart now offers 领取赠品.
        see(main, "¥367.50");
        tap("领取赠品");
        ShopCarZpPop gifts = opens(main, ShopCarZpPop.class);
        AdapterView<?> grid = gifts.findViewById(R.id.gv_zp_select);
        tapRow(grid, "康师傅冰红茶");
        // Six taps on the first grid item's plus reach the limit, shown as (6/6).
        for (int i = 0; i < 6; i++) click(grid.getChildAt(0).findViewById(R.id.rl_sp_zp_c_jia));
        see(gifts, "(6/6)");
        // 完成 keeps the six chosen gifts in the cart.
        gifts.findViewById(R.id.tv_zp_select_wc).performClick();
        // one less, then 取消: the cart keeps the six
        tap("领取赠品");
        ShopCarZpPop again = opens(main, ShopCarZpPop.class);
        AdapterView<?> againGrid = again.findViewById(R.id.gv_zp_select);
        tapRow(againGrid, "康师傅冰红茶");
        click(againGrid.getChildAt(0).findViewById(R.id.rl_sp_zp_c_jian));
        see(again, "(5/6)");
        again.findViewById(R.id.tv_zp_select_qx).performClick();
        main.findViewById(R.id.ll_go_order_detail).performClick();
        tap("确定");   // 您未选择赠品，是否现在提交?: the cart counts the kinds chosen, not the gifts
        CofirmOrderDetailActivity confirm = opens(main, CofirmOrderDetailActivity.class);
        see(confirm, "¥367.50");
        confirm.findViewById(R.id.tv_cofirm_order_submit).performClick();
        expect("订单提交成功", AppTest::toast);
        // The order lists the oil together with the six gift bottles.
        see(opens(confirm, OrderDetailActivity.class), "金龙鱼花生油 5L", "康师傅冰红茶 500ml\n6瓶");
    }

    @Test
    public void tappingTheNoMoreDataRowOfTheClassGoodsOpensNothing() throws Exception {
        MainActivity main = login();
        main.findViewById(R.id.rl_tab1).performClick();
        com.smart.library.prt.PullToRefreshListView list = main.findViewById(R.id.lv_classification_goods_list);
        android.widget.ListView goods = list.getRefreshableView();
        waitFor(() -> rows(goods).contains("可口可乐"));
        // all its rows shown, pulled up for the next page: there is none
        goods.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // Laying the inner list out tall enough for every row lets the drag reach the list's end.
        goods.layout(0, 0, 480, 4000);
        long now = android.os.SystemClock.uptimeMillis();
        // Down at 400, moves to 380 and then 100, then up: a 300-pixel upward drag that asks for
        // the next page.
        float[] ys = {400, 380, 100, 100};
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, actions[i], 50, ys[i], 0));
        waitFor(() -> rows(goods).contains("没有更多数据"));
        // The no-more-data row is the last position once it has been added.
        int footer = goods.getCount() - 1;
        goods.performItemClick(goods.getAdapter().getView(footer, null, goods), footer, goods.getItemIdAtPosition(footer));
        idle();
        // Tapping that row must start no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void quantityTypedAfterPlusIsSaved() throws Exception {
        MainActivity main = login();
        // 选择属性充数量 as the attribute list opens it for 奥利奥 (none in the cart, 100 in stock)
        BuyDetailNumActivity num = start(BuyDetailNumActivity.class, new Intent().putExtra("urf1", "").putExtra("urf2", "")
                .putExtra("urf1Name", "口味：").putExtra("urf2Name", "规格：").putExtra("itemid", "4").putExtra("StockQty", 100).putExtra("selectNum", 0));
        // The box takes the focus before plus is tapped, the way the attribute list opens it.
        num.findViewById(R.id.edit_buy_detail_num_center).requestFocus();
        click(num, R.id.iv_buy_detail_select_add);
        type(num, R.id.edit_buy_detail_num_center, "5");   // typed on in the box that keeps the focus
        click(num, R.id.tv_buy_detail_select_submit);
        expect("操作成功", AppTest::toast);
        main.findViewById(R.id.rl_tab2).performClick();
        // The cart line must show the typed 5, not the 1 left by the plus.
        waitFor(() -> rows(main.findViewById(R.id.slv_sp_goods)).contains("奥利奥夹心饼干 原味\n¥7.12\n数量：5盒"));
    }
}
