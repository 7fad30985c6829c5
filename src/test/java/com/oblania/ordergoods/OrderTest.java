/*
 * Runs the ordering app's order, payment, bill and address screens under Robolectric against the
 * test server, logged in through loginAsZhangsan from AppTest. Each test starts screens with start
 * or follows them with opens, drives them with click, tap and type, and checks the shown text with
 * see, expect and seeWithout. The static helpers here share those steps: placing an order,
 * cancelling one, paying order 5003, clicking dialog buttons, and handing a picked card back.
 * Tests set server-side state with server.paid and read messages back through result and toast.
 * Ids such as 5101 and 7101 are what the fresh store gives the next order and the next bill, so
 * each test expects one new order or bill at most.
 */
package com.oblania.ordergoods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.me.AddressAct;
import com.oblania.ordergoods.szx.module.me.AddressSaveAct;
import com.oblania.ordergoods.szx.module.me.UnSettleBillAct;
import com.oblania.ordergoods.szx.module.me.bill.GoodsRecordAct;
import com.oblania.ordergoods.szx.module.me.bill.SettlementAct;
import com.oblania.ordergoods.szx.module.me.order.AssessAct;
import com.oblania.ordergoods.szx.module.me.order.OrderAssessAct;
import com.oblania.ordergoods.szx.module.me.order.OrderCompleteAct;
import com.oblania.ordergoods.szx.module.me.order.OrderExpressingAct;
import com.oblania.ordergoods.szx.module.me.order.OrderUnhandleAct;
import com.oblania.ordergoods.szx.module.order.CouponSelectAct;
import com.oblania.ordergoods.szx.module.order.OrderDetailsAct;
import com.oblania.ordergoods.szx.module.order.OrderSubmitAct;
import com.oblania.ordergoods.szx.module.order.QuickOrderAct;
import com.oblania.ordergoods.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The szx order jobs of zhangsan (鑫达食品批发 1001): submit from the cart, pay, my orders, details, bills, addresses. */
public class OrderTest extends AppTest {
    /** the ids the fresh store gives the next order and the next bill */
    static final String NEW_ORDER_NO = "DD" + LocalDate.now().toString().replace("-", "") + "5101";
    /**
     * Bill 7101 is the one billsFilterAndSettlement marks paid; after that, bill XS20240521001
     * leaves the settlement list, so this id must be the bill its pay attempt created.
     */
    static final int NEW_BILL = 7101;

    static OrderDetailsAct details(int orderId) {
        // The order id goes in the "value" extra, which is where OrderDetailsAct looks for it.
        return start(OrderDetailsAct.class, new Intent().putExtra("value", orderId));
    }

    /** Clicks the view with the id of the dialog on top, once shown. */
    static void inDialog(int id) {
        // Dialogs may appear only after a server answer, so the wait needs three things: a dialog
        // exists, it is showing, and it already holds the view. Without the wait, findViewById
        // could return null and click would fail.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Confirms the order on the submit screen, once it is asked, and waits till it is placed (paid: nothing due online). */
    static void placeOrder(OrderSubmitAct submit) {
        // Submitting first asks for confirmation, and btn_yes gives it; the cart's default pay way
        // is offline, so success shows with no payment step.
        click(submit.findViewById(R.id.btn_submit));
        inDialog(R.id.btn_yes);
        waitFor(() -> find("支付成功") != null);
    }

    /** Cancels the order on its details screen, once shown, as its user does, and waits till the screen closes. */
    static void cancel(OrderDetailsAct order) {
        // Waiting for "状态：待处理" makes sure the details have loaded before the cancel button is
        // pressed.
        see(order, "状态：待处理");
        click(order.findViewById(R.id.fl_cancel_order));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_user_memo)).setText("买错了");
        // A memo is filled in first and tv_complete sends it; a second dialog then asks for
        // confirmation, and the screen closes once the cancel succeeds.
        inDialog(R.id.tv_complete);
        inDialog(R.id.btn_yes);
        waitFor(order::isFinishing);
    }

    /** Pays the unpaid order 5003 from its details the way named; its details screen. */
    static OrderDetailsAct pay(String way) {
        // Order 5003 starts unpaid in the fresh store, so the pay button is present; `way` must
        // match a pay option's shown text.
        OrderDetailsAct order = details(5003);
        see(order, "状态：待处理(未支付)");
        click(order.findViewById(R.id.btn_pay));
        tap(way);
        return order;
    }

    static boolean isDefault(AddressAct list, String address) {
        // Reads the checked state of the default radio in the row whose text contains the address.
        return ((CompoundButton) row(list, address).findViewById(R.id.rb_default)).isChecked();
    }

    /** the page on screen of a view pager */
    static View shownPage(ViewGroup pages) {
        // Goes through the pager's children in order and returns the first whose left edge is at
        // 0. If none sits there, it returns null, which is why callers check for null first.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == 0) return pages.getChildAt(i);
        }
        return null;
    }

    @Test
    public void submitOrderFromCart() throws Exception {
        // The seeded cart holds two goods for 145.00, and that total must be reached before the
        // submit button leads on.
        loginAsZhangsan();
        MainAct main = cart();
        see(main, "可口可乐 330ml", "145.00\n去结算（2）");
        click(main.findViewById(R.id.btn_submit));
        OrderSubmitAct submit = opens(main, OrderSubmitAct.class);
        see(submit, "145.00", "深圳市福田区福华路1号 张三便利店", "线下支付");
        // The submit screen lists one row for each cart line, and the adapter count proves both
        // lines came across.
        assertEquals(2, ((RecyclerView) submit.findViewById(R.id.list_view)).getAdapter().getItemCount());

        placeOrder(submit);
        see(start(OrderUnhandleAct.class), "订单号：" + NEW_ORDER_NO);
        MainAct empty = cart();
        // Placing the order empties the cart, so the empty image becomes visible once the cart
        // reloads.
        waitFor(() -> empty.findViewById(R.id.iv_empty) != null && empty.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
        // 雪碧: the order's gift (可乐每满1箱送雪碧2瓶, 4瓶) leaves the stock, and comes back when the order is cancelled
        see(start(GoodsDetailsAct.class, new Intent().putExtra("value", 2)), "雪碧 330ml", "库存236瓶");
        // The new order's id is 5101, and cancelling it restores the 4 bottles, going from 236
        // back to 240.
        cancel(details(5101));
        see(start(GoodsDetailsAct.class, new Intent().putExtra("value", 2)), "雪碧 330ml", "库存240瓶");
    }

    @Test
    public void onlinePayStaysUnpaidUntilThePlatformConfirms() throws Exception {
        // The package is installed so that 支付宝支付 can be picked. The payment then ends in "用户中途取消",
        // and the order stays unpaid until server.paid confirms it.
        installApp("com.eg.android.AlipayGphone");
        loginAsZhangsan();
        pay("支付宝支付");
        waitFor(() -> "用户中途取消".equals(result()));
        see(details(5003), "状态：待处理(未支付)");

        server.paid("1001", 5003);
        OrderDetailsAct order = details(5003);
        // The trailing newline keeps "状态：待处理(未支付)" from also matching, and once the order is paid
        // the pay button goes invisible.
        see(order, "状态：待处理\n");
        assertEquals(View.INVISIBLE, order.findViewById(R.id.btn_pay).getVisibility());

        // an order submitted with 支付宝 and left unpaid is not shown as paid
        MainAct main = cart();
        click(main.findViewById(R.id.btn_submit));
        OrderSubmitAct submit = opens(main, OrderSubmitAct.class);
        click(submit.findViewById(R.id.cl_pay_type));
        tap("支付宝支付");
        click(submit.findViewById(R.id.btn_submit));
        inDialog(R.id.btn_yes);
        waitFor(() -> "用户中途取消".equals(result()));
        // After the cancelled payment, no "支付成功" view exists, so the new order was not shown as
        // paid.
        assertNull(find("支付成功"));
    }

    @Test
    public void myOrdersCancelConfirmReceipt() throws Exception {
        loginAsZhangsan();
        OrderUnhandleAct unhandled = start(OrderUnhandleAct.class);
        see(unhandled, "订单号：DD202406055003");
        click(row(unhandled, "订单号：DD202406055003"));
        OrderDetailsAct order = opens(unhandled, OrderDetailsAct.class);
        see(order, "状态：待处理");
        assertEquals(View.VISIBLE, order.findViewById(R.id.fl_cancel_order).getVisibility());
        // Cancelling removes the order from the unhandled list, and its details then show it as
        // cancelled.
        cancel(order);
        assertFalse(see(start(OrderUnhandleAct.class), "暂无数据").contains("DD202406055003"));
        see(details(5003), "状态：已取消");

        OrderExpressingAct delivering = start(OrderExpressingAct.class);
        see(delivering, "订单号：DD202406015002");
        // Confirming receipt on the delivering row moves the order into both the completed list
        // and the to-assess list.
        click(row(delivering, "订单号：DD202406015002").findViewById(R.id.tv_confirm));
        inDialog(R.id.btn_yes);
        assertEquals("已确认收货", result());
        seeWithout(delivering, "DD202406015002", "暂无数据");
        see(start(OrderCompleteAct.class), "订单号：DD202406015002");
        see(start(OrderAssessAct.class), "订单号：DD202406015002");
    }

    @Test
    public void orderDetailsAndBuyAgain() throws Exception {
        loginAsZhangsan();
        OrderDetailsAct order = details(5001);
        see(order, "奥利奥夹心饼干 原味", "可口可乐 330ml", "¥145.60");
        // The cart holds no 奥利奥 beforehand, so its showing up on the main screen later is caused
        // by buying again.
        assertFalse(see(cart(), "可口可乐 330ml").contains("奥利奥夹心饼干 原味"));
        click(order.findViewById(R.id.tv_again_order));
        inDialog(R.id.btn_yes);
        see(opens(order, MainAct.class), "奥利奥夹心饼干 原味");
    }

    @Test
    public void billsFilterAndSettlement() throws Exception {
        installApp("com.eg.android.AlipayGphone");
        loginAsZhangsan();
        GoodsRecordAct records = start(GoodsRecordAct.class);
        // Under the 全部 tab, the sales and the return are summed together, with the return at
        // -7.12, giving 317.48 over 9 items.
        see(records, "金额：317.48", "数量：9", "-7.12");   // 全部: the return counts negative
        click(find(records.findViewById(R.id.tl_head), "退货"));
        ViewGroup pages = records.findViewById(R.id.vp_content);
        // Switching tabs is animated in the pager, so the test waits for the page at left 0 to
        // show the return's number. It then checks that the sale's number is not on that page.
        waitFor(() -> shownPage(pages) != null && find(shownPage(pages), "№：TH20240525001") != null);
        assertNull(find(shownPage(pages), "№：XS20240521001"));
        UnSettleBillAct unsettled = start(UnSettleBillAct.class);
        expect("¥217.48", () -> ((TextView) unsettled.findViewById(R.id.tv_sum)).getText().toString());

        SettlementAct settle = start(SettlementAct.class);
        see(settle, "№：XS20240521001");
        click(row(settle, "№：XS20240521001").findViewById(R.id.v_click_head));
        // Ticking one bill's head selects that bill alone, and the footer sums it as 45.60.
        see(settle, "已选1单：¥45.60");
        click(settle.findViewById(R.id.btn_pay));
        tap("支付宝支付");
        waitFor(() -> "用户中途取消".equals(result()));
        // The payment was cancelled, so a freshly started settlement screen still lists the bill.
        see(start(SettlementAct.class), "№：XS20240521001");

        server.paid("1001", NEW_BILL);
        seeWithout(start(SettlementAct.class), "XS20240521001", "№：XS20240602001");
        // the screen still open pays the old amount: the server refuses it
        click(settle.findViewById(R.id.btn_pay));
        // The first settlement screen is still open with the old selection, and paying from it
        // again gets the server's amount error shown as a toast.
        expect("XS20240521001结算金额不正确", AppTest::toast);
    }

    @Test
    public void addAddressSetDefaultDelete() throws Exception {
        loginAsZhangsan();
        AddressAct list = start(AddressAct.class);
        click(list.findViewById(R.id.bar_add));
        AddressSaveAct save = opens(list, AddressSaveAct.class);
        type(save, R.id.et_name, "李店长");
        type(save, R.id.et_tel, "13912345678");
        type(save, R.id.et_address, "深圳市南山区科技园2号");
        click(save.findViewById(R.id.bar_save));
        // Saving closes AddressSaveAct, and a newly started list must show the new address.
        waitFor(save::isFinishing);

        list = start(AddressAct.class);
        see(list, "深圳市南山区科技园2号");
        click(row(list, "深圳市南山区科技园2号").findViewById(R.id.rb_default));
        // the server keeps it (the app shows no answer to the change): the list opened anew shows it as the one default
        list = reopened(() -> start(AddressAct.class), "深圳市南山区科技园2号", l -> isDefault(l, "深圳市南山区科技园2号"));
        assertFalse(isDefault(list, "深圳市福田区福华路1号 张三便利店"));

        click(row(list, "深圳市南山区科技园2号").findViewById(R.id.tv_del));
        inDialog(R.id.btn_yes);
        // Deleting after the confirm dialog removes the row, while the earlier default address
        // stays.
        seeWithout(list, "深圳市南山区科技园2号", "深圳市福田区福华路1号 张三便利店");
    }

    @Test
    public void minOrderAmountNotReached() throws Exception {
        loginAsZhangsan();
        MainAct main = cart();
        see(main, "145.00\n去结算（2）");
        click(main.findViewById(R.id.fl_all));   // 取消全选
        // With nothing selected, the footer shows the 50.00 still missing before the order can be
        // delivered.
        see(main, "还差\n50.00\n元起送");
        click(main.findViewById(R.id.btn_submit));
        assertEquals("再买50.00元起送", result());
        // No next started activity means the submit screen was never opened.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void couponAndIntegralLowerWhatIsDue() throws Exception {
        loginAsZhangsan();
        MainAct main = cart();
        see(main, "145.00\n去结算（2）");
        click(main.findViewById(R.id.btn_submit));
        OrderSubmitAct submit = opens(main, OrderSubmitAct.class);
        see(submit, "145.00");
        click(submit.findViewById(R.id.cl_promotion));
        CouponSelectAct coupons = opens(submit, CouponSelectAct.class);
        waitFor(() -> row(coupons, "10") != null && row(coupons, "5") != null);
        click(row(coupons, "10"));
        click(row(coupons, "5"));
        // Picking a second coupon is refused with the one-coupon message, so only the 10 coupon
        // stays chosen.
        assertEquals("只能选择一张优惠券", result());
        click(coupons.findViewById(R.id.bar_complete));
        // Robolectric does not pass results between activities, so the coupon screen's result is
        // fed to the submit screen by hand, and idle runs what it posts. The total then drops from
        // 145.00 by 10 for the coupon and 15 for the points, giving 120.00.
        shadowOf(submit).receiveResult(coupons.getIntent(), Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        idle();
        click(submit.findViewById(R.id.cl_integral));
        see(submit, "(1500积分兑换15.00元）", "¥120.00");

        placeOrder(submit);
        // The new order's details keep both the goods total and the amount due after the coupon
        // and points.
        see(details(5101), "¥145.00", "¥120.00");
    }

    /** Types the quantity of the gift in the row of the gift dialog. */
    static void giftQty(Dialog dialog, int row, String qty) {
        RecyclerView gifts = dialog.findViewById(R.id.list_view);
        ((EditText) gifts.getChildAt(row).findViewById(R.id.et_amount)).setText(qty);
    }

    @Test
    public void chosenGiftsOfAWholeOrderPromotionAreOrdered() throws Exception {
        loginAsZhangsan();
        // three 金龙鱼 more: the cart (145.00 + 267.00, 372.00 after 粮油满100减10 and 整单满200减20) reaches 整单满300送饮料6瓶
        GoodsDetailsAct oil = start(GoodsDetailsAct.class, new Intent().putExtra("value", 7));
        see(oil, "金龙鱼花生油 5L");
        for (int i = 0; i < 3; i++) click(oil, R.id.ib_addition);
        click(oil, R.id.ll_add_cart);
        assertEquals("添加成功", result());
        MainAct main = cart();
        see(main, "整单满300送饮料6瓶\n领取赠品");
        click(main.findViewById(R.id.btn_submit));
        waitFor(() -> find("您未选择赠品，是否现在提交？") != null);
        // Submitting with a gift promotion but no gift chosen asks first, and btn_no stays on the
        // cart so a gift can be picked.
        inDialog(R.id.btn_no);

        tap("领取赠品");
        waitFor(() -> find("领取赠品（0/6）") != null);
        Dialog gifts = ShadowDialog.getLatestDialog();
        giftQty(gifts, 0, "4");
        giftQty(gifts, 1, "3");
        // With 4 entered, the second row's 3 goes over the cap of 6. The app toasts, holds the
        // count at 6/6, and keeps only 2 in that row, which the cart then shows.
        assertEquals("已超出最大赠品数", result());
        assertEquals("领取赠品（6/6）", ((TextView) gifts.findViewById(R.id.tv_title)).getText().toString());
        click(gifts.findViewById(R.id.iv_confirm));
        see(main, "康师傅冰红茶 500ml\n4瓶", "雪碧 330ml\n2瓶");
        click(main.findViewById(R.id.btn_submit));
        placeOrder(opens(main, OrderSubmitAct.class));
        // Each of the three added bottles of oil is 89.00, and the chosen gifts become lines of
        // the placed order.
        see(details(5101), "金龙鱼花生油 5L\n89.00\n3桶", "康师傅冰红茶 500ml\n4瓶", "雪碧 330ml\n2瓶");
    }

    @Test
    public void weChatAnswersThroughItsEntryScreen() throws Exception {
        installApp("com.tencent.mm");
        loginAsZhangsan();
        // The payment's answer arrives on WXPayEntryActivity, which first reports the cancelled
        // payment and then moves on to the unhandled order list.
        WXPayEntryActivity answer = opens(pay("微信支付"), WXPayEntryActivity.class);
        see(answer, "已取消支付");
        see(next(answer, OrderUnhandleAct.class), "订单号：DD202406055003");
        WXAPIFactory.setPaid(true);
        // After WXAPIFactory.setPaid(true), the same pay flow ends on "支付成功".
        see(opens(pay("微信支付"), WXPayEntryActivity.class), "支付成功");
    }

    @Test
    public void quickOrderFooterFollowsTheCart() throws Exception {
        loginAsZhangsan();
        QuickOrderAct quick = start(QuickOrderAct.class);
        see(quick, "金龙鱼花生油 5L");
        // The footer is the parent of tv_cart, and text joins its texts with newlines.
        View foot = (View) quick.findViewById(R.id.tv_cart).getParent();
        expect("购物车\n2\n145.00\n去结算\n", () -> text(foot));
        click(row(quick, "金龙鱼花生油 5L").findViewById(R.id.iv_circular_add));
        // 234.00 less 整单满200减20, opened anew too
        expect("购物车\n3\n214.00\n去结算\n", () -> text(foot));
        QuickOrderAct again = start(QuickOrderAct.class);
        expect("购物车\n3\n214.00\n去结算\n", () -> text((View) again.findViewById(R.id.tv_cart).getParent()));
    }

    @Test
    public void assessAnOrder() throws Exception {
        loginAsZhangsan();
        OrderAssessAct list = start(OrderAssessAct.class);
        click(row(list, "订单号：DD202405205001"));
        AssessAct assess = opens(list, AssessAct.class);
        see(assess, "订单号：DD202405205001", "¥145.60", "评价可得14积分");
        click(assess, R.id.btn_submit);
        // Submitting without a rating is refused with the "请评分" toast, so both ratings are set
        // before the second submit.
        expect("请评分", AppTest::toast);
        ((RatingBar) assess.findViewById(R.id.rb_buy)).setRating(5);
        type(assess, R.id.et_buy_eval, "到货快");
        ((RatingBar) assess.findViewById(R.id.rb_service)).setRating(4);
        type(assess, R.id.et_service_eval, "送货师傅很耐心");
        type(assess, R.id.et_suggest, "多上新品");
        click(assess, R.id.btn_submit);
        waitFor(assess::isFinishing);
        // The result is handed back to the list by hand, and the list then drops the assessed
        // order.
        shadowOf(list).receiveResult(assess.getIntent(), Activity.RESULT_OK, shadowOf(assess).getResultIntent());
        assertEquals("评价成功", result());
        seeWithout(list, "DD202405205001", "暂无数据");
    }

    /** Picks zhangsan's card on the card screen that the given one opened, and hands it back as the host does. */
    static void payByCard(Activity from) throws Exception {
        com.oblania.ordergoods.szx.module.me.CardAct cards = opens(from, com.oblania.ordergoods.szx.module.me.CardAct.class);
        see(cards, "张三");
        click(row(cards, "张三").findViewById(R.id.ll_content));
        // The card screen's result goes back to the screen that opened it, as in the coupon test,
        // and idle lets that screen act on it.
        shadowOf(from).receiveResult(cards.getIntent(), Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        idle();
    }

    /** The address that the union pay cashier (WebAct) was opened on from the screen. */
    static String cashier(Activity from) {
        // The started intent is popped rather than peeked, so each call takes the next screen the
        // activity started. The address is read from its "value" extra.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent web = shadowOf(from).getNextStartedActivity();
        assertEquals(com.oblania.ordergoods.szx.module.web.WebAct.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra("value");
    }

    @Test
    public void unionPayAsksWhatIsStillDue() throws Exception {
        loginAsZhangsan();
        MainAct main = cart();
        see(main, "145.00\n去结算（2）");
        click(main.findViewById(R.id.btn_submit));
        OrderSubmitAct submit = opens(main, OrderSubmitAct.class);
        see(submit, "145.00");
        click(submit.findViewById(R.id.cl_integral));
        // The points take 15.00 off the 145.00, and the 130.00 left is the amount the cashier
        // address carries.
        see(submit, "¥130.00");
        click(submit.findViewById(R.id.cl_pay_type));
        tap("银联支付");
        click(submit.findViewById(R.id.btn_submit));
        payByCard(submit);
        inDialog(R.id.btn_yes);
        assertEquals(server.url() + "/ydhybpay/cashier?billid=5101&amount=130.00", cashier(submit));
        assertNull(find("支付成功"));   // the cashier is open, nothing is paid yet

        OrderDetailsAct order = details(5101);
        see(order, "状态：待处理(未支付)", "¥145.00", "¥130.00");
        click(order.findViewById(R.id.btn_pay));
        tap("银联支付");
        payByCard(order);
        // Paying again from the details asks for the same 130.00 on bill 5101, not the full
        // 145.00.
        assertEquals(server.url() + "/ydhybpay/cashier?billid=5101&amount=130.00", cashier(order));
    }

    @Test
    public void tableInputSavesEachRowTypedInTurn() throws Exception {
        loginAsZhangsan();
        // Switching the user to table input turns the quick-order rows into typed quantity fields.
        com.oblania.ordergoods.szx.model.UserModel.getUser().setFUseTableInput(1);   // a shop that orders in a table
        QuickOrderAct quick = start(QuickOrderAct.class);
        see(quick, "金龙鱼花生油 5L", "康师傅冰红茶 500ml");
        // two rows typed within half a second: each reaches the cart
        ((EditText) row(quick, "金龙鱼花生油 5L").findViewById(R.id.et_amount)).setText("2");
        ((EditText) row(quick, "康师傅冰红茶 500ml").findViewById(R.id.et_amount)).setText("3");
        expect("4", () -> ((TextView) quick.findViewById(R.id.tv_amount)).getText().toString());
        // Each typed row reaches the cart at its own quantity: 2 × 89.00 makes 178.00 for the oil,
        // and 3 drinks make 9.00.
        see(cart(), "金龙鱼花生油 5L", "2桶\n小计：\n¥178.00", "康师傅冰红茶 500ml", "3瓶\n小计：\n¥9.00");
    }

    @Test
    public void tableInputRowShownAnewSavesOnlyItsOwnGoods() throws Exception {
        loginAsZhangsan();
        com.oblania.ordergoods.szx.model.UserModel.getUser().setFUseTableInput(1);   // a shop that orders in a table
        QuickOrderAct quick = start(QuickOrderAct.class);
        see(quick, "康师傅冰红茶 500ml");
        // The 收藏 tab reloads the list, so the first row's field is shown again for other goods.
        tap("收藏");
        // the first row, 冰红茶's before, now 奥利奥's: typed, it saves 奥利奥 alone
        seeWithout(quick, "康师傅冰红茶 500ml", "奥利奥夹心饼干 原味");
        ((EditText) row(quick, "奥利奥夹心饼干 原味").findViewById(R.id.et_amount)).setText("2");
        expect("3", () -> ((TextView) quick.findViewById(R.id.tv_amount)).getText().toString());
        seeWithout(cart(), "康师傅冰红茶 500ml", "奥利奥夹心饼干 原味", "2盒");
    }
}
