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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The szx order jobs of zhangsan (鑫达食品批发 1001): submit from the cart, pay, my orders, details, bills, addresses. */
public class OrderTest extends AppTest {
    /** the ids the fresh store gives the next order and the next bill */
    static final String NEW_ORDER_NO = "DD" + LocalDate.now().toString().replace("-", "") + "5101";
    static final int NEW_BILL = 7101;

    static OrderDetailsAct details(int orderId) {
        return start(OrderDetailsAct.class, new Intent().putExtra("value", orderId));
    }

    /** Clicks the view of the dialog on top with the id. */
    static void inDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    @Test
    public void submitOrderFromCart() throws Exception {
        loginAsZhangsan();
        MainAct main = cart();
        assertTrue(text(main).contains("可口可乐 330ml"));
        click(main.findViewById(R.id.btn_submit));
        OrderSubmitAct submit = next(main, OrderSubmitAct.class);
        String shown = text(submit);
        assertEquals(2, ((RecyclerView) submit.findViewById(R.id.list_view)).getAdapter().getItemCount());
        assertTrue(shown, shown.contains("145.00") && shown.contains("深圳市福田区福华路1号 张三便利店") && shown.contains("线下支付"));

        click(submit.findViewById(R.id.btn_submit));
        inDialog(R.id.btn_yes);
        assertTrue(text(start(OrderUnhandleAct.class)).contains("订单号：" + NEW_ORDER_NO));
        assertEquals(View.VISIBLE, cart().findViewById(R.id.iv_empty).getVisibility());
    }

    @Test
    public void onlinePayStaysUnpaidUntilThePlatformConfirms() throws Exception {
        installApp("com.eg.android.AlipayGphone");
        loginAsZhangsan();
        OrderDetailsAct order = details(5003);
        assertTrue(text(order).contains("状态：待处理(未支付)"));
        click(order.findViewById(R.id.btn_pay));
        tap("支付宝支付");
        waitFor(() -> "用户中途取消".equals(result()));
        assertTrue(text(details(5003)).contains("状态：待处理(未支付)"));

        server.paid("1001", 5003);
        order = details(5003);
        assertTrue(text(order).contains("状态：待处理\n"));
        assertEquals(View.INVISIBLE, order.findViewById(R.id.btn_pay).getVisibility());
    }

    @Test
    public void myOrdersCancelConfirmReceipt() throws Exception {
        loginAsZhangsan();
        OrderUnhandleAct unhandled = start(OrderUnhandleAct.class);
        click(row(unhandled, "订单号：DD202406055003"));
        OrderDetailsAct order = next(unhandled, OrderDetailsAct.class);
        assertEquals(View.VISIBLE, order.findViewById(R.id.fl_cancel_order).getVisibility());
        click(order.findViewById(R.id.fl_cancel_order));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_user_memo)).setText("买错了");
        inDialog(R.id.tv_complete);
        inDialog(R.id.btn_yes);
        assertTrue(order.isFinishing());
        assertFalse(text(start(OrderUnhandleAct.class)).contains("DD202406055003"));
        assertTrue(text(details(5003)).contains("状态：已取消"));

        OrderExpressingAct delivering = start(OrderExpressingAct.class);
        click(row(delivering, "订单号：DD202406015002").findViewById(R.id.tv_confirm));
        inDialog(R.id.btn_yes);
        assertEquals("已确认收货", result());
        assertFalse(text(delivering).contains("DD202406015002"));
        assertTrue(text(start(OrderCompleteAct.class)).contains("订单号：DD202406015002"));
        assertTrue(text(start(OrderAssessAct.class)).contains("订单号：DD202406015002"));
    }

    @Test
    public void orderDetailsAndBuyAgain() throws Exception {
        loginAsZhangsan();
        OrderDetailsAct order = details(5001);
        String shown = text(order);
        assertTrue(shown, shown.contains("奥利奥夹心饼干 原味") && shown.contains("可口可乐 330ml") && shown.contains("¥145.60"));
        assertFalse(text(cart()).contains("奥利奥夹心饼干 原味"));
        click(order.findViewById(R.id.tv_again_order));
        inDialog(R.id.btn_yes);
        assertTrue(text(next(order, MainAct.class)).contains("奥利奥夹心饼干 原味"));
    }

    @Test
    public void billsFilterAndSettlement() throws Exception {
        installApp("com.eg.android.AlipayGphone");
        loginAsZhangsan();
        GoodsRecordAct records = start(GoodsRecordAct.class);
        click(find(records.findViewById(R.id.tl_head), "退货"));
        ViewGroup pages = records.findViewById(R.id.vp_content);
        View page = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == 0) page = pages.getChildAt(i);   // the page on screen
        }
        assertTrue(find(page, "№：TH20240525001") != null && find(page, "№：XS20240521001") == null);
        assertEquals("¥217.48", ((TextView) start(UnSettleBillAct.class).findViewById(R.id.tv_sum)).getText().toString());

        SettlementAct settle = start(SettlementAct.class);
        click(row(settle, "№：XS20240521001").findViewById(R.id.v_click_head));
        assertTrue(text(settle).contains("已选1单：¥45.60"));
        click(settle.findViewById(R.id.btn_pay));
        tap("支付宝支付");
        waitFor(() -> "用户中途取消".equals(result()));
        assertTrue(text(start(SettlementAct.class)).contains("XS20240521001"));

        server.paid("1001", NEW_BILL);
        assertFalse(text(start(SettlementAct.class)).contains("XS20240521001"));
        // the screen still open pays the old amount: the server refuses it
        click(settle.findViewById(R.id.btn_pay));
        assertEquals("XS20240521001结算金额不正确", toast());
    }

    @Test
    public void addAddressSetDefaultDelete() throws Exception {
        loginAsZhangsan();
        AddressAct list = start(AddressAct.class);
        click(list.findViewById(R.id.bar_add));
        AddressSaveAct save = next(list, AddressSaveAct.class);
        type(save, R.id.et_name, "李店长");
        type(save, R.id.et_tel, "13912345678");
        type(save, R.id.et_address, "深圳市南山区科技园2号");
        click(save.findViewById(R.id.bar_save));
        assertTrue(save.isFinishing());

        list = start(AddressAct.class);
        click(row(list, "深圳市南山区科技园2号").findViewById(R.id.rb_default));
        list = start(AddressAct.class);
        assertTrue(((CompoundButton) row(list, "深圳市南山区科技园2号").findViewById(R.id.rb_default)).isChecked());
        assertFalse(((CompoundButton) row(list, "深圳市福田区福华路1号 张三便利店").findViewById(R.id.rb_default)).isChecked());

        click(row(list, "深圳市南山区科技园2号").findViewById(R.id.tv_del));
        inDialog(R.id.btn_yes);
        assertNull(row(list, "深圳市南山区科技园2号"));
        assertTrue(text(list).contains("深圳市福田区福华路1号 张三便利店"));
    }

    @Test
    public void minOrderAmountNotReached() throws Exception {
        loginAsZhangsan();
        MainAct main = cart();
        click(main.findViewById(R.id.fl_all));   // 取消全选
        click(main.findViewById(R.id.btn_submit));
        assertEquals("再买50.00元起送", result());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void couponAndIntegralLowerWhatIsDue() throws Exception {
        loginAsZhangsan();
        MainAct main = cart();
        click(main.findViewById(R.id.btn_submit));
        OrderSubmitAct submit = next(main, OrderSubmitAct.class);
        click(submit.findViewById(R.id.cl_promotion));
        CouponSelectAct coupons = next(submit, CouponSelectAct.class);
        click(row(coupons, "10"));
        click(row(coupons, "5"));
        assertEquals("只能选择一张优惠券", result());
        click(coupons.findViewById(R.id.bar_complete));
        shadowOf(submit).receiveResult(coupons.getIntent(), Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        idle();
        click(submit.findViewById(R.id.cl_integral));
        String shown = text(submit);
        assertTrue(shown, shown.contains("(1500积分兑换15.00元）") && shown.contains("¥120.00"));

        click(submit.findViewById(R.id.btn_submit));
        inDialog(R.id.btn_yes);
        shown = text(details(5101));
        assertTrue(shown, shown.contains("¥145.00") && shown.contains("¥120.00"));
    }
}
