/*
 * Robolectric tests that drive the store owner's account screens (the Me page, coupons, points,
 * messages, team, recharge, settlement, card holders, documents and password) against the test
 * server inherited from AppTest, asserting the texts each screen shows and the activity it starts.
 * Each test logs in first, then starts or clicks into screens and waits for their asynchronous
 * loads before asserting. Some tests call server.paid to confirm a payment on the server side,
 * then reopen a screen to see the confirmed figures. The static helpers here fill input dialogs,
 * pick dates in the wheel picker and read the next started activity.
 */
package com.oblania.ordergoods;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.me.CardAct;
import com.oblania.ordergoods.szx.module.me.CouponAct;
import com.oblania.ordergoods.szx.module.me.IntegralRecordAct;
import com.oblania.ordergoods.szx.module.me.MsgAct;
import com.oblania.ordergoods.szx.module.me.MsgDetailsAct;
import com.oblania.ordergoods.szx.module.me.PayAct;
import com.oblania.ordergoods.szx.module.me.bill.BillDetailsAct;
import com.oblania.ordergoods.szx.module.me.bill.BillRecordAct;
import com.oblania.ordergoods.szx.module.me.bill.DocAct;
import com.oblania.ordergoods.szx.module.me.bill.SettlementAct;
import com.oblania.ordergoods.szx.module.me.order.OrderExpressingAct;
import com.oblania.ordergoods.szx.module.me.setting.SettingAct;
import com.oblania.ordergoods.szx.module.me.team.AchieveAct;
import com.oblania.ordergoods.szx.module.me.team.CertificateAct;
import com.oblania.ordergoods.szx.module.me.team.CountAct;
import com.oblania.ordergoods.szx.module.me.team.ExtendAct;
import com.oblania.ordergoods.szx.module.me.team.MemberGoodsRecordAct;
import com.oblania.ordergoods.szx.module.me.team.MemberOrderAct;
import com.oblania.ordergoods.szx.module.me.team.MemberOrderDetailsAct;
import com.oblania.ordergoods.szx.module.me.team.TeamAct;
import com.oblania.ordergoods.szx.module.me.team.TeamInfoAct;
import com.oblania.ordergoods.szx.module.me.team.TeamMemberAct;
import com.oblania.ordergoods.szx.module.promotion.GiftAct;
import com.oblania.ordergoods.szx.module.web.WebAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The szx "me" and team jobs of zhangsan (鑫达食品批发 1001): Me page, coupons, integral, messages, team, recharge, password. */
public class MeTest extends AppTest {

    /**
     * Casts the found view to TextView, so the id must name a text view that exists under root, or
     * this throws.
     */
    static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The hint of the input box on top, or null. */
    static String asked() {
        // Only the latest dialog is checked; if it is gone, hidden or lacks the memo field, the
        // result is null so that expect keeps polling. A field with no hint yields the string
        // "null", not null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView input = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.et_user_memo);
        return input == null ? null : String.valueOf(input.getHint());
    }

    /** Types into the input box on top, once it asks for the hint, and confirms it. */
    static void enter(String hint, String value) {
        // Waiting on the hint first matters because the old-password and new-password steps reuse
        // the same dialog layout, and typing before the expected step shows would fill the wrong
        // one.
        expect(hint, MeTest::asked);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.et_user_memo)).setText(value);
        click(dialog.findViewById(R.id.tv_complete));
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so repeated calls step through the
     * started activities one by one, and a call with none started fails with a null pointer.
     */
    static Class<?> opened(Activity from) throws Exception {
        return Class.forName(shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks a date in the picker that a click on the date view opens. */
    static void pickDate(Activity activity, int dateView, int year, int month, int day) {
        // The click opens the picker; its wheels are then found by walking the whole window, not
        // the dialog.
        click(activity.findViewById(dateView));
        List<NumberPicker> wheels = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), wheels);
        // The wheels hold offsets, not the date itself: year from 1900, month and day from zero.
        // For 2024, 6, 1 the values set are 124, 5 and 0.
        wheels.get(0).setValue(year - 1900);
        wheels.get(1).setValue(month - 1);
        wheels.get(2).setValue(day - 1);
        click(row(activity, "确定"));
    }

    /**
     * Depth-first walk in child order, so the wheels come out in layout order and pickDate relies
     * on year, month and day being the first three found.
     */
    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    @Test
    public void mePageShowsFiguresAndOpensEntries() throws Exception {
        MainAct main = loginAsZhangsan();
        // The bottom tab gets a tag only once it is set up, and clicking before that would not
        // switch pages.
        waitFor(() -> main.findViewById(R.id.four).getTag() != null);
        click(main.findViewById(R.id.four));
        View me = main.findViewById(R.id.fl_content);
        // The Me fragment fills its figures from a network load, so the balance view must exist
        // and be non-empty before any value is compared.
        waitFor(() -> me.findViewById(R.id.tv_balance) != null && shown(me, R.id.tv_balance).length() > 0);
        assertEquals("200.00", shown(me, R.id.tv_balance));
        assertEquals("2", shown(me, R.id.tv_coupon));
        assertEquals("1500", shown(me, R.id.tv_integral));
        assertEquals("11.55", shown(me, R.id.tv_income));
        assertEquals("zhangsan", shown(me, R.id.tv_name));

        click(me.findViewById(R.id.ll_coupon));
        assertEquals(CouponAct.class, opened(main));
        click(me.findViewById(R.id.ll_integral));
        assertEquals(IntegralRecordAct.class, opened(main));
        click(me.findViewById(R.id.iv_online_pay));
        assertEquals(PayAct.class, opened(main));
        click(find(me.findViewById(R.id.tl_service_2), "设置"));
        assertEquals(SettingAct.class, opened(main));
        click(find(me.findViewById(R.id.tl_team), "我要推广"));
        assertEquals(ExtendAct.class, opened(main));
    }

    @Test
    public void extendSavesItsQrImage() throws Exception {
        loginAsZhangsan();
        ExtendAct extend = start(ExtendAct.class);
        waitFor(() -> ((ImageView) extend.findViewById(R.id.iv_share)).getDrawable() != null);
        // Granted only after the QR image loads, which is the state in which the save button has
        // an image to write.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(extend, R.id.btn_save);
        assertEquals("已保存！", result());
    }

    @Test
    public void couponsByStateAndReceivedFromGift() throws Exception {
        loginAsZhangsan();
        CouponAct coupons = start(CouponAct.class);
        // The tab title carries the count of unused coupons, here two.
        see(coupons, "未使用（2）", "100.00", "50.00");
        click(find(coupons.findViewById(R.id.tl_head), "已过期（1）"));
        seeWithout(coupons, "100.00", "300.00");

        GiftAct gift = start(GiftAct.class);
        see(gift, "平台优惠券", "200.00\n15天\n2");
        click(gift.findViewById(R.id.btn_receive));
        assertEquals("领取成功", result());
        seeWithout(gift, "平台优惠券", "一键领取");
        click(gift.findViewById(R.id.btn_receive));
        // A second claim is refused by the server and reported as a toast, not as a result dialog.
        expect("您已领取过新人优惠券", AppTest::toast);
        // The claimed gift adds coupons, raising the unused count from two to six.
        see(start(CouponAct.class), "未使用（6）");
    }

    @Test
    public void integralRecordAndMessages() throws Exception {
        loginAsZhangsan();
        see(start(IntegralRecordAct.class), "可用积分：1500积分", "订单DD202405205001");

        MsgAct msgs = start(MsgAct.class);
        see(msgs, "订单消息", "通知公告");
        // The badge "1" counts unread messages of that kind.
        assertNotNull(find(row(msgs, "订单消息"), "1"));
        click(row(msgs, "订单消息"));
        MsgDetailsAct details = opens(msgs, MsgDetailsAct.class);
        see(details, "订单已发货\n您的订单DD202406015002已发货，请注意查收");
        click(row(details, "订单已发货"));
        assertEquals(OrderExpressingAct.class, opened(details));

        msgs = start(MsgAct.class);
        see(msgs, "订单消息", "通知公告");
        // Opening the details marks the order messages read, so their badge disappears while the
        // notice badge stays.
        assertNull(find(row(msgs, "订单消息"), "1"));
        assertNotNull(find(row(msgs, "通知公告"), "1"));
    }

    @Test
    public void teamMembersOrdersAndCount() throws Exception {
        loginAsZhangsan();
        TeamAct team = start(TeamAct.class);
        click(team.findViewById(R.id.ll_team));
        see(opens(team, TeamInfoAct.class), "可口可乐\n三只松鼠", "直接推广（1人）\n累计购买：¥110.00", "收入：6.60");

        ViewGroup pages = start(MemberOrderAct.class).findViewById(R.id.vp_content);
        // The pager pages load separately, so both must show their order before page 0 is checked
        // to lack the order that belongs to page 1.
        waitFor(() -> find(pages.getChildAt(0), "订单号：DD20240605002") != null && find(pages.getChildAt(1), "订单号：DD20240603001") != null);
        assertNull(find(pages.getChildAt(0), "订单号：DD20240603001"));

        click(team.findViewById(R.id.ll_details));
        see(opens(team, AchieveAct.class), "共：3单", "收入：11.55");

        click(team.findViewById(R.id.ll_count));
        CountAct count = opens(team, CountAct.class);
        // The count screen defaults to the current month, when the fixture has no team orders, so
        // income reads zero.
        assertFalse(see(count, "收入：¥0.00").contains("王小店"));   // this month: no team orders
        pickDate(count, R.id.tv_date_1, 2024, 6, 1);
        see(count, "王小店", "钱超市", "我的积分：25", "收入：¥11.55");
        // Moving the end date to 4 June narrows the range and drops an order placed later,
        // lowering the income to 5.50.
        pickDate(count, R.id.tv_date_2, 2024, 6, 4);
        seeWithout(count, "钱超市", "王小店\n110.00", "收入：¥5.50");
    }

    @Test
    public void rechargeStaysUnpaidUntilThePlatformConfirms() throws Exception {
        // The payment app package must look installed, or the payment choice would not lead to a
        // payment attempt.
        installApp("com.eg.android.AlipayGphone");
        loginAsZhangsan();
        PayAct pay = start(PayAct.class);
        see(pay, "充500元");
        click(row(pay, "充500元"));
        click(pay.findViewById(R.id.btn_pay));
        tap("支付宝支付");
        waitFor(() -> "用户中途取消".equals(result()) || toast() != null);
        // A cancelled payment leaves the balance untouched, so a fresh page still shows 200.00.
        assertEquals(toast(), "用户中途取消", result());
        PayAct again = start(PayAct.class);
        expect("200.00", () -> shown(again.getWindow().getDecorView(), R.id.tv_bal));

        // Once the server marks payment 951 paid, the balance becomes 200 + 500 + 2% of 500 =
        // 710.00.
        server.paid("1001", 951);   // the store's next payment id: this recharge (500 + 2% 赠送)
        PayAct paid = start(PayAct.class);
        expect("710.00", () -> shown(paid.getWindow().getDecorView(), R.id.tv_bal));
    }

    @Test
    public void teamMemberOfALevelAndTheirOrder() throws Exception {
        loginAsZhangsan();
        TeamInfoAct info = start(TeamInfoAct.class);
        ViewGroup pages = info.findViewById(R.id.vp_content);
        waitFor(() -> pages.getChildCount() > 0 && find(pages.getChildAt(0), "间接推广（1人）") != null);
        // The first page lists one direct and one indirect member; each row opens the members of
        // that level.
        click(find(pages.getChildAt(0), "直接推广（1人）"));   // 可口可乐: 王小店, whose member is 钱超市
        see(opens(info, TeamMemberAct.class), "王小店", "本人进货：¥110.00", "下级进货：¥55.00", "下级成员：1人");
        click(find(pages.getChildAt(0), "间接推广（1人）"));
        TeamMemberAct members = opens(info, TeamMemberAct.class);
        // The indirect level lists only the second-level member, not the direct one.
        assertFalse(see(members, "钱超市", "共：1人", "本人进货：¥55.00", "下级成员：0人").contains("王小店"));
        click(row(members, "钱超市"));
        MemberGoodsRecordAct records = opens(members, MemberGoodsRecordAct.class);
        see(records, "订单号：DD20240606003");
        click(row(records, "订单号：DD20240606003"));
        see(opens(records, BillDetailsAct.class), "可口可乐 330ml", "1箱", "共1笔", "金额：55.00");
    }

    @Test
    public void teamOrderShowsItsExpressAndCertificateTheLevels() throws Exception {
        loginAsZhangsan();
        MemberOrderAct orders = start(MemberOrderAct.class);
        ViewGroup pages = orders.findViewById(R.id.vp_content);
        // Page 1 is the completed tab; waiting for its tracking number ensures the express data is
        // loaded.
        waitFor(() -> find(pages.getChildAt(1), "SF1024060301") != null);   // 已完成
        assertNotNull(find(pages.getChildAt(1), "顺丰速运"));
        click(find(pages.getChildAt(1), "订单号：DD20240603001"));
        see(opens(orders, MemberOrderDetailsAct.class), "顺丰速运\nSF1024060301");
        CertificateAct certificate = start(CertificateAct.class);
        see(certificate, "可口可乐\n推广员\n2024-05-01", "三只松鼠\n推广员\n2024-05-01");
        // the portrait is the customer's photo, loaded in place of the blank one
        waitFor(() -> ((ImageView) certificate.findViewById(R.id.iv_portrait)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void settleADeliveryAndAReturnByUnionPay() throws Exception {
        loginAsZhangsan();
        SettlementAct settle = start(SettlementAct.class);
        see(settle, "№：XS20240602001", "№：TH20240525001");
        // Selection is made by clicking each row's head view, not the row itself.
        click(row(settle, "№：XS20240602001").findViewById(R.id.v_click_head));
        click(row(settle, "№：TH20240525001").findViewById(R.id.v_click_head));
        // The total nets the delivery against the return: 179.00 − 7.12 = 171.88.
        see(settle, "已选2单：¥171.88");
        click(settle.findViewById(R.id.btn_pay));
        tap("银联支付");
        CardAct cards = opens(settle, CardAct.class);
        addHolder(cards, "李四");   // a holder added here pays too
        click(row(cards, "李四").findViewById(R.id.ll_content));
        // Robolectric does not deliver the card screen's result by itself, so it is handed back to
        // the settlement screen by hand, which then starts the web checkout.
        shadowOf(settle).receiveResult(cards.getIntent(), Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        waitFor(() -> shadowOf(settle).peekNextStartedActivity() != null);
        assertEquals(WebAct.class, opened(settle));   // 银联收银台

        server.paid("1001", OrderTest.NEW_BILL);
        see(start(SettlementAct.class), "预付款：0.00", "结余：45.60");
        // The bill number joins the prefix, today's date as yyyyMMdd from the ISO date with dashes
        // removed, and the new bill id.
        String no = "№：FK" + LocalDate.now().toString().replace("-", "") + OrderTest.NEW_BILL;
        BillRecordAct bills = start(BillRecordAct.class);
        see(bills, no);
        click(row(bills, no));
        see(opens(bills, BillDetailsAct.class), "179.00", "-7.12", "金额：171.88");   // the return counts negative
    }

    /** Adds the card holder on the card screen, once loaded, as its user does. */
    static void addHolder(CardAct cards, String name) {
        // Waits for the existing holder first, so the add dialog opens on a loaded list.
        see(cards, "张三");
        click(cards.findViewById(R.id.ll_add));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.et_name)).setText(name);
        click(dialog.findViewById(R.id.btn_confirm));
        // Both the existing and the new holder must be listed after confirming.
        see(cards, "张三", name);
    }

    @Test
    public void cardHoldersAddAndDelete() throws Exception {
        loginAsZhangsan();
        CardAct cards = start(CardAct.class);
        addHolder(cards, "李四");
        click(row(cards, "张三").findViewById(R.id.ll_del));
        // After deleting the first holder, only the added one remains.
        seeWithout(cards, "张三", "李四");
    }

    @Test
    public void typedRechargeGetsTheGiftOfItsStep() throws Exception {
        loginAsZhangsan();
        PayAct pay = start(PayAct.class);
        see(pay, "充500元");
        type(pay, R.id.et_amount, "600");
        click(pay.findViewById(R.id.btn_pay));
        // The payment choice appearing shows the typed amount passed validation and an order was
        // created.
        waitFor(() -> find("支付宝支付") != null);
        server.paid("1001", 951);   // the platform confirms this recharge: 600 + 2% 赠送
        PayAct paid = start(PayAct.class);
        // A typed 600 gets the same 2% gift: 200 + 600 + 12 = 812.00.
        expect("812.00", () -> shown(paid.getWindow().getDecorView(), R.id.tv_bal));
    }

    @Test
    public void billBuyAgain() throws Exception {
        loginAsZhangsan();
        BillRecordAct bills = start(BillRecordAct.class);
        see(bills, "№：XS20240602001");
        click(row(bills, "№：XS20240602001"));
        BillDetailsAct details = opens(bills, BillDetailsAct.class);
        see(details, "五常大米 5kg");
        ImageView buyAgain = details.findViewById(R.id.iv_buy_again);
        // Drawable and non-zero size together show the button is actually laid out, since a click
        // on an unsized view would prove nothing.
        assertTrue(buyAgain.getDrawable() != null && buyAgain.getWidth() > 0 && buyAgain.getHeight() > 0);   // shown, to be tapped
        click(buyAgain);
        OrderTest.inDialog(R.id.btn_yes);
        // Buying again lands on the main screen with the bill's goods, both lines of it.
        see(opens(details, MainAct.class), "五常大米 5kg", "金龙鱼花生油 5L");
    }

    @Test
    public void rechargeBelowTheMinimumIsRefused() throws Exception {
        loginAsZhangsan();
        PayAct pay = start(PayAct.class);
        see(pay, "充500元");   // its page, once loaded
        type(pay, R.id.et_amount, "10");
        click(pay.findViewById(R.id.btn_pay));
        // The amount is checked against the minimum before any payment choice shows.
        assertEquals("最低充值50.00元", result());
    }

    @Test
    public void documentDownloadsAndOpens() throws Exception {
        MainAct main = loginAsZhangsan();
        click(main, R.id.four);
        tap("文档");
        DocAct docs = opens(main, DocAct.class);
        tap("订货须知.pdf");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_open));
        waitFor(() -> shadowOf(docs).peekNextStartedActivity() != null);
        // The started activity is a chooser whose wrapped intent is the real view request.
        Intent view = shadowOf(docs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The URI path carries a /root prefix that is stripped to reach the downloaded file, which
        // must be exactly 120 KiB, i.e. 122880 bytes.
        assertEquals(120 * 1024, new File(view.getData().getPath().replaceFirst("^/root", "")).length());
    }

    @Test
    public void changePassword() throws Exception {
        loginAsZhangsan();
        SettingAct setting = start(SettingAct.class);
        click(setting.findViewById(R.id.ll_psw));
        enter("请输入原密码", "000000");
        // A wrong old password ends the flow with a toast and no new-password step.
        expect("密码错误", AppTest::toast);

        click(setting.findViewById(R.id.ll_psw));
        enter("请输入原密码", "123456");
        enter("请输入新密码", "abc12345");
        assertEquals("密码已修改", result());
        // the new password is now the one checked
        click(setting.findViewById(R.id.ll_psw));
        enter("请输入原密码", "abc12345");
        // The new password passing the old-password check is shown by the dialog moving on to ask
        // for a new one.
        expect("请输入新密码", MeTest::asked);
    }
}
