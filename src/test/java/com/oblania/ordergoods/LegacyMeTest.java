/*
 * Drives the older personal-centre screens for the test account. Each test first logs in through
 * LegacyTest.login and opens the 我的 tab with loginToMe, then reaches a screen through one of that
 * tab's grids or by starting it directly. Tests move from screen to screen with opens, which waits
 * for the intent a screen starts and builds the next screen from it. laidOut does the same, but
 * lays the screen out at a fixed size before its network answer can land. Checks read visible
 * text, toasts and view visibility, idling the main looper until the server's answers show.
 */
package com.oblania.ordergoods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.oblania.ordergoods.ui.main.MainActivity;
import com.oblania.ordergoods.ui.home.NewSpecialActivity;
import com.oblania.ordergoods.ui.order.RuleActivity;
import com.oblania.ordergoods.ui.personcenter.ChangePasswordActivity;
import com.oblania.ordergoods.ui.personcenter.CxMessageActivity;
import com.oblania.ordergoods.ui.personcenter.IntegralExchangeActivity;
import com.oblania.ordergoods.ui.personcenter.MessageCenterActivity;
import com.oblania.ordergoods.ui.personcenter.MyCollectActivity;
import com.oblania.ordergoods.ui.personcenter.MyCouponActivity;
import com.oblania.ordergoods.ui.personcenter.OrderMessageActivity;
import com.oblania.ordergoods.ui.personcenter.WritSuggestActivity;
import com.oblania.ordergoods.ui.personcenter.mx.BilldetailActivity;
import com.oblania.ordergoods.ui.personcenter.mx.BuyDetailActivity;
import com.oblania.ordergoods.ui.personcenter.mx.CurrentBillActivity;
import com.oblania.ordergoods.ui.personcenter.mx.FvrJiangActivity;
import com.oblania.ordergoods.ui.personcenter.mx.GoodsDetailActivity;
import com.oblania.ordergoods.ui.personcenter.mx.MyTeamActivity;
import com.oblania.ordergoods.ui.personcenter.mx.MyTeamNewActivity;
import com.oblania.ordergoods.ui.personcenter.mx.OneTeamActivity;
import com.oblania.ordergoods.ui.personcenter.mx.PurchasedetailsActivity;
import com.oblania.ordergoods.ui.user.LoginSintoyuActivity;
import com.oblania.ordergoods.ui.user.MySupplierActivity;

import com.smart.library.prt.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The legacy "me" jobs of zhangsan (鑫达食品批发 1001): Me page, bills, team, messages, password, feedback. */
public class LegacyMeTest extends AppTest {

    /** Logs zhangsan in the legacy way (LegacyTest.login) and opens the 我的 tab. */
    static MainActivity loginToMe() throws Exception {
        // LegacyTest.login saves the supplier on the login page and submits the account and
        // password. It returns once the main screen shows its goods pages.
        MainActivity main = LegacyTest.login();
        // click idles after the tap, so the tab's first loads have had time to land before the
        // caller reads it.
        click(main.findViewById(R.id.rl_tab3));
        return main;
    }

    /**
     * The position doubles as the child index and as the item id. So it hits the intended item
     * only while the first child shown is item 0, as in these unscrolled grids.
     */
    static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    /** Starts the screen asked for with its first layout done before the server's answer lands (its pages exist only then). */
    static <T extends Activity> T laidOut(Activity from, Class<T> cls) {
        // Waits for the intent rather than failing at once, because the screen is asked for only
        // after the tap's work has run on the looper.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity also removes the intent from the queue, so a later opens from the
        // same screen sees only newer ones.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // AppTest.start uses setup, which goes straight on to visible. Here the lifecycle stops at
        // resume, so the decor can be measured and laid out first.
        ActivityController<T> c = build(cls, intent).create().start().postCreate(null).resume();
        View decor = c.get().getWindow().getDecorView();
        // Exact 1080 by 1920 specs give the pager a real size, so its pages are created before the
        // answer that fills them arrives.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        c.visible();
        idle();
        return c.get();
    }

    @Test
    public void mePageShowsTheCustomersFigures() throws Exception {
        // see waits until both blocks appear, each as consecutive lines. That checks the order of
        // labels and figures within a block as well as their values.
        see(loginToMe(), "张三便利店\n退出登录（zhangsan)\n账户余额\n200.00\n1500\n",
                // 未受理 5003, 待收货 5002, 待评价 5001; 4 unread messages
                "1\n未受理\n1\n待收货\n1\n待评价\n已完成\n4\n消息中心\n");
    }

    @Test
    public void purchaseDetailsNarrowToDeliveriesOrReturns() throws Exception {
        MainActivity main = loginToMe();
        // Item 0 of the account grid opens the purchase details, which laidOut asserts by class
        // name.
        clickItem(main.findViewById(R.id.gv_my_books), 0);
        PurchasedetailsActivity details = laidOut(main, PurchasedetailsActivity.class);
        // At first all three records are listed: two deliveries and one return.
        see(details, "笔数：3", "XS20240602001", "TH20240525001");
        click(details.findViewById(R.id.tv_pd_jin));
        // Narrowed to deliveries: 2 records totalling 324.60. The return filter below leaves the
        // single 7.12 record, so 2 + 1 matches the first count of 3.
        see(details, "324.60\n笔数：2\n");
        click(details.findViewById(R.id.tv_pd_tui));
        see(details, "7.12\n笔数：1\n");
    }

    @Test
    public void currentBillShowsTheBalanceAndABillsGoods() throws Exception {
        MainActivity main = loginToMe();
        clickItem(main.findViewById(R.id.gv_my_books), 2);
        CurrentBillActivity bill = opens(main, CurrentBillActivity.class);
        // The balance is the cumulative purchases less the payments: 317.48 − 100.00 = 217.48. The
        // return row carries its amount as negative.
        see(bill, "217.48", "累计进货：317.48", "累计付款：100.00", "退货\n单号：TH20240525001\n详情\n日期：2024-05-25\n金额：-7.12\n数量：1\n件数：1\n");
        ListView rows = bill.findViewById(R.id.lv_current_bill_all);
        // The 详情 button of the list's second child opens the goods of that bill, here the single
        // 7.12 item.
        click(rows.getChildAt(1).findViewById(R.id.tv_item_bill_detail));
        see(opens(bill, BilldetailActivity.class), "共1行", "奥利奥夹心饼干 原味\n¥7.12\n1盒\n");
    }

    @Test
    public void teamMembersCanBeSearched() throws Exception {
        loginToMe();
        MyTeamNewActivity team = start(MyTeamNewActivity.class);
        // The first-level entry lists two members before any filter.
        click(team.findViewById(R.id.one));
        OneTeamActivity one = opens(team, OneTeamActivity.class);
        see(one, "一级分销人员(2)", "王小店", "赵便利");
        ((TextView) one.findViewById(R.id.et_search)).setText("赵");
        // Searching 赵 must cut the count in the title from 2 to 1 and drop the other member, which
        // seeWithout checks while it waits.
        click(one.findViewById(R.id.btn_search));
        seeWithout(one, "王小店", "一级分销人员(1)", "赵便利");
        ((TextView) one.findViewById(R.id.et_search)).setText("不存在");
        click(one.findViewById(R.id.btn_search));
        // A term that matches no one must show the empty-list text in place of the earlier
        // results.
        see(one, "暂无数据");
    }

    @Test
    public void readingAPaymentMessageClearsItsCount() throws Exception {
        MainActivity main = loginToMe();
        // Item 0 of the service grid is the message centre; it starts with one unread payment
        // message.
        clickItem(main.findViewById(R.id.gv_customer_service), 0);
        MessageCenterActivity center = opens(main, MessageCenterActivity.class);
        see(center, "付款消息\n1\n");
        click(center.findViewById(R.id.rl_message_center_pay));
        OrderMessageActivity pay = opens(center, OrderMessageActivity.class);
        see(pay, "付款消息\n优惠券到账\n");
        // The tap goes to the inner ListView that the pull-to-refresh wrapper holds, at position
        // 1.
        clickItem(((PullToRefreshListView) pay.findViewById(R.id.lv_order_message)).getRefreshableView(), 1);
        // read at the server (the page only greys it): the message center opened anew counts it no more
        reopened(() -> start(MessageCenterActivity.class), "促销消息\n1\n", again -> text(again).contains("订单消息\n1\n付款消息\n促销消息\n1\n"));
    }

    @Test
    public void changePasswordNeedsTheOldOne() throws Exception {
        MainActivity main = loginToMe();
        clickItem(main.findViewById(R.id.gv_customer_service), 3);
        ChangePasswordActivity change = opens(main, ChangePasswordActivity.class);
        ((TextView) change.findViewById(R.id.edit_personal_change_pass_old_pass)).setText("111111");
        ((TextView) change.findViewById(R.id.edit_personal_change_pass_new_pass)).setText("222&22");
        ((TextView) change.findViewById(R.id.edit_personal_change_pass_confirm_pass)).setText("222&22");
        // The first attempt uses a wrong old password, so the screen must stay open and show the
        // error toast.
        click(change.findViewById(R.id.tv_personal_change_pass_new_sumit));
        expect("原密码错误", AppTest::toast);
        assertFalse(change.isFinishing());
        ((TextView) change.findViewById(R.id.edit_personal_change_pass_old_pass)).setText("123456");
        // Same new password, now with the correct old one; success closes the screen.
        click(change.findViewById(R.id.tv_personal_change_pass_new_sumit));
        expect("密码修改成功，请记住新密码！", AppTest::toast);
        waitFor(change::isFinishing);
        // the new password, as typed, is the one that logs in now
        LoginSintoyuActivity again = LegacyTest.loginPage().get();
        // A freshly built login page with the new password must reach the main screen.
        LegacyTest.submit(again, "zhangsan", "222&22");
        opens(again, MainActivity.class);
    }

    @Test
    public void expiredAndUsedCouponsShowTheirOwnMark() throws Exception {
        loginToMe();
        // The coupon pages sit inside a view pager; find searches every page it holds, whichever
        // one is shown.
        ViewGroup pages = start(MyCouponActivity.class).findViewById(R.id.vp_my_coupon);
        // 已过期: 满300 until 2024-01-01; 已使用: 满80
        waitFor(() -> find(pages, "满300元可用") != null && find(pages, "满80元可用") != null);
        // Each row shows just one mark: the expired coupon only its overdue stamp, the used one
        // only its used stamp.
        assertEquals(View.VISIBLE, mark(pages, "满300元可用", R.id.iv_coupon_has_over_time));
        assertEquals(View.GONE, mark(pages, "满300元可用", R.id.iv_coupon_has_used));
        assertEquals(View.GONE, mark(pages, "满80元可用", R.id.iv_coupon_has_over_time));
        assertEquals(View.VISIBLE, mark(pages, "满80元可用", R.id.iv_coupon_has_used));
    }

    /** the visibility of a mark of the coupon row that shows the remark */
    static int mark(View pages, String remark, int id) {
        // Climbs from the remark's text view to the first ancestor that contains the mark, which
        // is that coupon's row.
        View row = find(pages, remark);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void feedbackIsSent() throws Exception {
        MainActivity main = loginToMe();
        clickItem(main.findViewById(R.id.gv_customer_service), 5);
        WritSuggestActivity write = opens(main, WritSuggestActivity.class);
        // Read right after the tap's idle, without waiting: the empty-content toast comes with the
        // tap itself.
        click(write.findViewById(R.id.tv_suggest_submit));
        assertEquals("提交内容不能为空！", toast());
        ((TextView) write.findViewById(R.id.edt_associate_content)).setText("希望增加周末配送");
        click(write.findViewById(R.id.tv_suggest_submit));
        expect("提交成功！", AppTest::toast);
        // A successful send closes the page.
        waitFor(write::isFinishing);
        // the title bar's back closes the page
        WritSuggestActivity other = start(WritSuggestActivity.class);
        click(other.findViewById(R.id.ll_titlev_back));
        assertTrue(other.isFinishing());
    }

    @Test
    public void pointsAreExchangedForGoods() throws Exception {
        MainActivity main = loginToMe();
        // Item 4 of the account grid opens the points exchange page.
        clickItem(main.findViewById(R.id.gv_my_books), 4);
        IntegralExchangeActivity exchange = opens(main, IntegralExchangeActivity.class);
        see(exchange, "可口可乐 330ml");
        // row gives the recycler item that holds the goods name, so the add button tapped is that
        // item's own.
        click(row(exchange, "可口可乐 330ml").findViewById(R.id.add));
        // One unit of this goods adds 100 to the points of this exchange, checked before
        // submitting.
        expect("100", () -> ((TextView) exchange.findViewById(R.id.thischange)).getText().toString());
        // The title bar's right button submits the exchange after a confirmation dialog, answered
        // with 确定.
        click(exchange.findViewById(R.id.tv_top_more));
        tap("确定");
        // the exchange lands (its JSON sent percent-encoded): the points read anew are 100 fewer
        expect("1400", () -> ((TextView) exchange.findViewById(R.id.canpay)).getText().toString());
    }

    @Test
    public void promotionMessageOpensItsPromotion() throws Exception {
        MainActivity main = loginToMe();
        clickItem(main.findViewById(R.id.gv_customer_service), 0);
        MessageCenterActivity center = opens(main, MessageCenterActivity.class);
        // This entry opens the promotion messages list.
        click(center.findViewById(R.id.rl_message_center_cx));
        CxMessageActivity cx = opens(center, CxMessageActivity.class);
        see(cx, "奥利奥限时8折");
        // Tapping the promotion message opens the special-offer page, with its title and its
        // goods.
        clickItem(((PullToRefreshListView) cx.findViewById(R.id.lv_order_message)).getRefreshableView(), 1);
        see(opens(cx, NewSpecialActivity.class), "奥利奥限时8折", "奥利奥夹心饼干 原味");
    }

    @Test
    public void ownDeliveryRecordOpensWithItsGoods() throws Exception {
        loginToMe();
        MyTeamNewActivity team = start(MyTeamNewActivity.class);
        // This view opens the account's own purchase records.
        click(team.findViewById(R.id.me_payactual_view));
        BuyDetailActivity records = opens(team, BuyDetailActivity.class);
        see(records, "进货记录");
        while (!text(records).contains("2024年06月")) click(records.findViewById(R.id.lastmonth_tv));
        // The loop above taps 上个月 once per month until the wanted month heading shows; that
        // month's total is 179.00.
        see(records, "进货合计：179.00");
        // tapRow waits until a row showing that day is in the adapter, then clicks it as the list
        // would.
        LegacyTest.tapRow(records.findViewById(R.id.listview), "2024-06-02");
        see(opens(records, GoodsDetailActivity.class), "共2行", "五常大米 5kg", "金龙鱼花生油 5L");
    }

    @Test
    public void rulePagesOpen() throws Exception {
        MainActivity main = loginToMe();
        clickItem(main.findViewById(R.id.gv_my_books), 3);
        FvrJiangActivity jiang = opens(main, FvrJiangActivity.class);
        click(jiang.findViewById(R.id.ll_titlev_more));
        see(opens(jiang, RuleActivity.class), "江湖币规则");
        // The main screen is still open behind the first rule page, so its grid can be tapped
        // again to reach the team screen.
        clickItem(main.findViewById(R.id.gv_my_books), 6);
        MyTeamActivity team = opens(main, MyTeamActivity.class);
        click(team.findViewById(R.id.ll_titlev_more));
        see(opens(team, RuleActivity.class), "团队规则");
    }

    @Test
    public void twoFavouritesDeletedAtOnceBothGo() throws Exception {
        MainActivity main = loginToMe();
        clickItem(main.findViewById(R.id.gv_customer_service), 1);
        MyCollectActivity collect = opens(main, MyCollectActivity.class);
        AdapterView<?> list = collect.findViewById(R.id.lv_my_collect);
        // Both favourites must be loaded before their row views are built.
        waitFor(() -> list.getAdapter().getCount() == 2);
        // the second row's delete tapped before the first one's answer lands
        View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
        // getView with no convertView gives two separate views. Both clicks run before any idle,
        // so the second delete is sent while the first is still in flight.
        first.findViewById(R.id.ll_item_collect_delete).performClick();
        second.findViewById(R.id.ll_item_collect_delete).performClick();
        // Both rows must go; a count stuck at 1 would mean one delete was lost.
        waitFor(() -> list.getAdapter().getCount() == 0);
    }
}
