package com.oblania.ordergoods;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.me.AddressAct;
import com.oblania.ordergoods.szx.module.me.AddressSaveAct;
import com.oblania.ordergoods.szx.module.me.UnSettleBillAct;
import com.oblania.ordergoods.szx.module.me.bill.GoodsRecordAct;
import com.oblania.ordergoods.szx.module.me.bill.SettlementAct;
import com.oblania.ordergoods.szx.module.me.order.OrderAssessAct;
import com.oblania.ordergoods.szx.module.me.order.OrderCompleteAct;
import com.oblania.ordergoods.szx.module.me.order.OrderExpressingAct;
import com.oblania.ordergoods.szx.module.me.order.OrderUnhandleAct;
import com.oblania.ordergoods.szx.module.order.CouponSelectAct;
import com.oblania.ordergoods.szx.module.order.OrderDetailsAct;
import com.oblania.ordergoods.szx.module.order.OrderSubmitAct;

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
    static final int NEW_BILL = 7101;

    static OrderDetailsAct details(int orderId) {
        return start(OrderDetailsAct.class, new Intent().putExtra("value", orderId));
    }

    /** Clicks the view with the id of the dialog on top, once shown. */
    static void inDialog(int id) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Confirms the order on the submit screen, once it is asked, and waits till it is placed (paid: nothing due online). */
    static void placeOrder(OrderSubmitAct submit) {
        click(submit.findViewById(R.id.btn_submit));
        inDialog(R.id.btn_yes);
        waitFor(() -> find("支付成功") != null);
    }

    static boolean isDefault(AddressAct list, String address) {
        return ((CompoundButton) row(list, address).findViewById(R.id.rb_default)).isChecked();
    }

    /** the page on screen of a view pager */
    static View shownPage(ViewGroup pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == 0) return pages.getChildAt(i);
        }
        return null;
    }

    @Test
    public void submitOrderFromCart() throws Exception {
        loginAsZhangsan();
        MainAct main = cart();
        see(main, "可口可乐 330ml", "145.00\n去结算（2）");
        click(main.findViewById(R.id.btn_submit));
        OrderSubmitAct submit = opens(main, OrderSubmitAct.class);
        see(submit, "145.00", "深圳市福田区福华路1号 张三便利店", "线下支付");
        assertEquals(2, ((RecyclerView) submit.findViewById(R.id.list_view)).getAdapter().getItemCount());

        placeOrder(submit);
        see(start(OrderUnhandleAct.class), "订单号：" + NEW_ORDER_NO);
        MainAct empty = cart();
        waitFor(() -> empty.findViewById(R.id.iv_empty) != null && empty.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void onlinePayStaysUnpaidUntilThePlatformConfirms() throws Exception {
        installApp("com.eg.android.AlipayGphone");
        loginAsZhangsan();
        OrderDetailsAct order = details(5003);
        see(order, "状态：待处理(未支付)");
        click(order.findViewById(R.id.btn_pay));
        tap("支付宝支付");
        waitFor(() -> "用户中途取消".equals(result()));
        see(details(5003), "状态：待处理(未支付)");

        server.paid("1001", 5003);
        order = details(5003);
        see(order, "状态：待处理\n");
        assertEquals(View.INVISIBLE, order.findViewById(R.id.btn_pay).getVisibility());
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
        click(order.findViewById(R.id.fl_cancel_order));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_user_memo)).setText("买错了");
        inDialog(R.id.tv_complete);
        inDialog(R.id.btn_yes);
        waitFor(order::isFinishing);
        assertFalse(see(start(OrderUnhandleAct.class), "暂无数据").contains("DD202406055003"));
        see(details(5003), "状态：已取消");

        OrderExpressingAct delivering = start(OrderExpressingAct.class);
        see(delivering, "订单号：DD202406015002");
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
        click(find(records.findViewById(R.id.tl_head), "退货"));
        ViewGroup pages = records.findViewById(R.id.vp_content);
        waitFor(() -> shownPage(pages) != null && find(shownPage(pages), "№：TH20240525001") != null);
        assertNull(find(shownPage(pages), "№：XS20240521001"));
        UnSettleBillAct unsettled = start(UnSettleBillAct.class);
        expect("¥217.48", () -> ((TextView) unsettled.findViewById(R.id.tv_sum)).getText().toString());

        SettlementAct settle = start(SettlementAct.class);
        see(settle, "№：XS20240521001");
        click(row(settle, "№：XS20240521001").findViewById(R.id.v_click_head));
        see(settle, "已选1单：¥45.60");
        click(settle.findViewById(R.id.btn_pay));
        tap("支付宝支付");
        waitFor(() -> "用户中途取消".equals(result()));
        see(start(SettlementAct.class), "№：XS20240521001");

        server.paid("1001", NEW_BILL);
        seeWithout(start(SettlementAct.class), "XS20240521001", "№：XS20240602001");
        // the screen still open pays the old amount: the server refuses it
        click(settle.findViewById(R.id.btn_pay));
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
        waitFor(save::isFinishing);

        list = start(AddressAct.class);
        see(list, "深圳市南山区科技园2号");
        click(row(list, "深圳市南山区科技园2号").findViewById(R.id.rb_default));
        // the server keeps it (the app shows no answer to the change): the list opened anew shows it as the one default
        list = reopened(() -> start(AddressAct.class), "深圳市南山区科技园2号", l -> isDefault(l, "深圳市南山区科技园2号"));
        assertFalse(isDefault(list, "深圳市福田区福华路1号 张三便利店"));

        click(row(list, "深圳市南山区科技园2号").findViewById(R.id.tv_del));
        inDialog(R.id.btn_yes);
        seeWithout(list, "深圳市南山区科技园2号", "深圳市福田区福华路1号 张三便利店");
    }

    @Test
    public void minOrderAmountNotReached() throws Exception {
        loginAsZhangsan();
        MainAct main = cart();
        see(main, "145.00\n去结算（2）");
        click(main.findViewById(R.id.fl_all));   // 取消全选
        see(main, "还差\n50.00\n元起送");
        click(main.findViewById(R.id.btn_submit));
        assertEquals("再买50.00元起送", result());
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
        assertEquals("只能选择一张优惠券", result());
        click(coupons.findViewById(R.id.bar_complete));
        shadowOf(submit).receiveResult(coupons.getIntent(), Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        idle();
        click(submit.findViewById(R.id.cl_integral));
        see(submit, "(1500积分兑换15.00元）", "¥120.00");

        placeOrder(submit);
        see(details(5101), "¥145.00", "¥120.00");
    }
}
