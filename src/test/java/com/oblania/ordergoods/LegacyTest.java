package com.oblania.ordergoods;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.oblania.ordergoods.ui.clasification.ClasificationSearchActivity;
import com.oblania.ordergoods.ui.clasification.SearchResultActivity;
import com.oblania.ordergoods.ui.main.MainActivity;
import com.oblania.ordergoods.ui.order.CofirmOrderDetailActivity;
import com.oblania.ordergoods.ui.order.GoodsFragment;
import com.oblania.ordergoods.ui.order.OrderDetailActivity;
import com.oblania.ordergoods.ui.order.ProductDetailActivity;
import com.oblania.ordergoods.ui.user.LoginSintoyuActivity;
import com.oblania.ordergoods.ui.user.MySupplierActivity;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The legacy screens' jobs of zhangsan (鑫达食品批发 1001): login, browse and search, cart, confirm an order. */
public class LegacyTest extends AppTest {

    @Before
    public void newCart() throws Exception {
        // MainActivity keeps its cart page in a static: a test is a fresh start of the app
        Field f = MainActivity.class.getDeclaredField("mGoodsFragment");
        f.setAccessible(true);
        f.set(null, new GoodsFragment());
    }

    static void submit(LoginSintoyuActivity login, String account, String pwd) {
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the permission request of the start
        }
        ((TextView) login.findViewById(R.id.edit_login_account)).setText(account);
        ((TextView) login.findViewById(R.id.edit_login_pass)).setText(pwd);
        login.findViewById(R.id.ll_login_submit).performClick();
        idle();
    }

    /** adds the supplier on 我的供应商 (更多) */
    static void addSupplier(Activity login) throws Exception {
        login.findViewById(R.id.ll_titlev_more).performClick();
        MySupplierActivity suppliers = next(login, MySupplierActivity.class);
        ((TextView) suppliers.findViewById(R.id.edit_my_supplier_name)).setText("鑫达食品批发");
        suppliers.findViewById(R.id.ll_titlev_more).performClick();
        idle();
        assertTrue(suppliers.isFinishing());
    }

    static MainActivity login() throws Exception {
        addSupplier(start(LoginSintoyuActivity.class));
        LoginSintoyuActivity login = start(LoginSintoyuActivity.class);
        submit(login, "zhangsan", "123456");
        return next(login, MainActivity.class);
    }

    /** what a list shows, scrolled through */
    static String rows(AdapterView<?> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) sb.append(text(list.getAdapter().getView(i, null, list)));
        return sb.toString();
    }

    /** taps the row of a list that shows the text */
    static void tapRow(AdapterView<?> list, String shown) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text(row).contains(shown)) {
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + shown);
    }

    @Test
    public void loginWithSavedSupplier() throws Exception {
        LoginSintoyuActivity login = start(LoginSintoyuActivity.class);
        assertTrue(text(login).contains("我要体验"));
        addSupplier(login);
        assertTrue(text(start(MySupplierActivity.class)).contains("鑫达食品批发"));

        login = start(LoginSintoyuActivity.class);
        submit(login, "zhangsan", "000000");
        assertEquals("用户名或密码错误", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        submit(login, "zhangsan", "123456");
        MainActivity main = next(login, MainActivity.class);
        assertTrue(text(main).contains("热销排行"));
    }

    @Test
    public void browseCategoryAndSearch() throws Exception {
        MainActivity main = login();
        main.findViewById(R.id.rl_tab1).performClick();
        idle();
        View goods = main.findViewById(R.id.lv_classification_goods_list);
        assertTrue(text(goods).contains("可口可乐"));
        tapRow((AdapterView<?>) main.findViewById(R.id.phelv_classification_list), "粮油");
        assertTrue(text(goods).contains("五常大米"));
        assertFalse(text(goods).contains("可口可乐"));

        main.findViewById(R.id.ll_search).performClick();
        ClasificationSearchActivity search = next(main, ClasificationSearchActivity.class);
        ((TextView) search.findViewById(R.id.edit_classificaton_search)).setText("坚果");
        search.findViewById(R.id.tv_search_classification).performClick();
        SearchResultActivity result = next(search, SearchResultActivity.class);
        assertTrue(text(result).contains("三只松鼠每日坚果"));
        assertFalse(text(result).contains("奥利奥"));
    }

    @Test
    public void addToCart() throws Exception {
        MainActivity main = login();
        main.findViewById(R.id.rl_tab1).performClick();
        idle();
        tapRow(((com.smart.library.prt.PullToRefreshListView) main.findViewById(R.id.lv_classification_goods_list)).getRefreshableView(), "雪碧");
        ProductDetailActivity detail = next(main, ProductDetailActivity.class);
        detail.findViewById(R.id.iv_product_detail_num_add).performClick();
        detail.findViewById(R.id.ll_product_detail_add_order).performClick();
        idle();
        assertEquals("添加订单成功", toast());

        main.findViewById(R.id.rl_tab2).performClick();
        idle();
        assertTrue(rows((AdapterView<?>) main.findViewById(R.id.slv_sp_goods)).contains("雪碧"));
    }

    @Test
    public void confirmOrder() throws Exception {
        MainActivity main = login();
        main.findViewById(R.id.rl_tab2).performClick();
        idle();
        main.findViewById(R.id.ll_go_order_detail).performClick();
        idle();
        CofirmOrderDetailActivity confirm = next(main, CofirmOrderDetailActivity.class);
        assertTrue(text(confirm).contains("¥145.00"));
        confirm.findViewById(R.id.tv_cofirm_order_submit).performClick();
        idle();
        assertEquals("订单提交成功", toast());
        OrderDetailActivity order = next(confirm, OrderDetailActivity.class);
        assertTrue(text(order).contains("可口可乐"));
        assertEquals("145.00", ((TextView) order.findViewById(R.id.tv_order_detail_second_should_pay)).getText().toString());

        main.findViewById(R.id.rl_tab2).performClick();
        idle();
        assertFalse(rows((AdapterView<?>) main.findViewById(R.id.slv_sp_goods)).contains("可口可乐"));
    }
}
