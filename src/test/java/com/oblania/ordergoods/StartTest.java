/*
 * Drives the app through Robolectric as a user would: each test starts an activity, follows the
 * screens it launches through AppTest's opens and added helpers, and checks shown text, toasts and
 * what the server object recorded. Server state persists within a test, so a later start sees a
 * supplier added or deleted earlier. The private helpers at the end work FindSupplierAct's search
 * bar popups, reduce a screen to which of five known supplier names it shows, and reach dialogs
 * and popups through WindowManagerGlobal's newest root view.
 */
package com.oblania.ordergoods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;

import com.oblania.ordergoods.szx.App;
import com.oblania.ordergoods.szx.module.goods.GoodsDetailsAct;
import com.oblania.ordergoods.szx.module.launch.LoginAct;
import com.oblania.ordergoods.szx.module.launch.LoginRegisterAct;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.me.setting.SettingAct;
import com.oblania.ordergoods.szx.module.supplier.AddSupplierAct;
import com.oblania.ordergoods.szx.module.supplier.ExperienceAct;
import com.oblania.ordergoods.szx.module.supplier.FindSupplierAct;
import com.oblania.ordergoods.szx.module.supplier.SupplierAct;
import com.oblania.ordergoods.szx.module.supplier.SupplierInfoAct;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowInstrumentation.getInstrumentation;

/**
 * The start: suppliers, login, registration and the main screen, driven as a user does.
 */
public class StartTest extends AppTest {

    @Test
    public void noSupplierLeadsToAddingOneThenDeletingIt() throws Exception {
        // With no supplier stored, a start of LoginAct is expected to hand over to SupplierAct;
        // the same check at the end proves the deletion reached the server.
        SupplierAct suppliers = opens(start(LoginAct.class), SupplierAct.class);
        LoginAct login = added(opens(suppliers, AddSupplierAct.class), "洁美日化商行", LoginAct.class);
        see(login, "洁美日化商行");

        click(login, R.id.tv_supplier);
        SupplierAct listed = opens(login, SupplierAct.class);
        // listed returns the comma-joined known names on screen, so an empty string after the
        // delete means none of the five remains.
        expect("洁美日化商行", () -> listed(listed));
        tap("删除");
        expect("", () -> listed(listed));
        // the server forgot it too: the next start asks for a supplier again
        opens(start(LoginAct.class), SupplierAct.class);
    }

    @Test
    public void deletingASupplierKeepsTheOneLoggedInTo() throws Exception {
        // Three suppliers are added in turn, each ending on a LoginAct; the list order checked
        // later follows listed's fixed name order, not the order of adding.
        added(start(AddSupplierAct.class), "锦绣服装批发", LoginAct.class);
        added(start(AddSupplierAct.class), "洁美日化商行", LoginAct.class);
        LoginAct third = added(start(AddSupplierAct.class), "恒通五金建材", LoginAct.class);
        see(third, "恒通五金建材");
        click(third, R.id.tv_supplier);
        SupplierAct suppliers = opens(third, SupplierAct.class);
        tap("洁美日化商行");   // selects it: its login form
        LoginAct login = opens(suppliers, LoginAct.class);
        see(login, "洁美日化商行");

        // a supplier above the selected one goes, then the selected one: the form follows
        delete(login, "锦绣服装批发", "洁美日化商行,恒通五金建材");
        seeWithout(login, "恒通五金建材", "洁美日化商行");
        // Now the selected supplier itself goes, and the form is expected to switch to the one
        // left, against which test/888888 then logs in.
        delete(login, "洁美日化商行", "恒通五金建材");
        see(login, "恒通五金建材");
        type(login, R.id.et_account, "test");
        type(login, R.id.et_psw, "888888");
        click(login, R.id.btn_login);
        // The expected text belongs to 恒通, showing the login went to the supplier that remained.
        see(opens(login, MainAct.class), "恒通五金：整箱采购享批发价");
    }

    @Test
    public void findSuppliersByTradeRegionAndNameAndAddOne() throws Exception {
        SupplierAct suppliers = opens(start(LoginAct.class), SupplierAct.class);
        shadowOf(suppliers).getNextStartedActivity(); // AddSupplierAct: the user goes back
        click(suppliers, R.id.iv_find);
        FindSupplierAct find = opens(suppliers, FindSupplierAct.class);

        // The first call toggles 全部 on and lists all five; the second toggles it off again before
        // picking 食品 and 日化, which leaves three.
        chooseTrades(find, "全部");
        expect("鑫达食品批发,洁美日化商行,恒通五金建材,锦绣服装批发,鲜果多水果批发", () -> listed(find));
        chooseTrades(find, "全部", "食品", "日化");
        expect("鑫达食品批发,洁美日化商行,鲜果多水果批发", () -> listed(find));
        // Each filter call changes only its non-null fields, and earlier choices stay: 广东省 cuts
        // the list to two names, then 广州市 to one.
        filter(find, "广东省", null, null);
        expect("鑫达食品批发,洁美日化商行", () -> listed(find));
        filter(find, null, "广州市", null);
        expect("洁美日化商行", () -> listed(find));
        // 鑫达 is expected to match nothing because the 广州市 choice, still applied, already excluded
        // 鑫达食品批发.
        filter(find, null, null, "鑫达");
        see(find, "暂无数据");
        expect("", () -> listed(find));
        filter(find, null, null, "洁美");
        expect("洁美日化商行", () -> listed(find));

        tap("加入");
        // Waits until 加入 has made find finish, so its result code is set before it is read.
        waitFor(find::isFinishing);
        // Robolectric does not deliver an activity result between these activities on its own, so
        // find's result code, with null data, is passed to suppliers by hand.
        shadowOf(suppliers).receiveResult(find.getIntent(), shadowOf(find).getResultCode(), null);
        expect("洁美日化商行", () -> listed(suppliers));

        click(suppliers, R.id.iv_logo);
        SupplierInfoAct info = opens(suppliers, SupplierInfoAct.class);
        see(info, "洁美日化商行专营洗护、纸品和家用清洁用品。");
        tap("企业资质");
        expect(1, () -> count(info.getWindow().getDecorView(), R.id.iv)); // its one certificate
        tap("联系方式");
        see(info, "陈小姐");
    }

    @Test
    public void testAccountLogsInAndOpensMain() throws Exception {
        ExperienceAct experience = start(ExperienceAct.class);
        tap("日化行业");
        MainAct main = opens(experience, MainAct.class);
        see(main, "洁美日化：订货满200元免运费");
    }

    @Test
    public void loginWithAccountRememberedAndAutoThenLogout() throws Exception {
        LoginAct login = added(start(AddSupplierAct.class), "洁美日化商行", LoginAct.class);
        see(login, "洁美日化商行");   // the form, once its supplier has loaded
        type(login, R.id.et_account, "wangwu");
        type(login, R.id.et_psw, "000000");
        click(login, R.id.btn_login);
        // A wrong password is expected to give this toast and start a fresh LoginAct, which the
        // next line picks up.
        expect("用户名或密码错误", AppTest::toast);
        login = opens(login, LoginAct.class);

        see(login, "洁美日化商行");
        type(login, R.id.et_account, "wangwu");
        type(login, R.id.et_psw, "111111");
        // Checking auto login is expected to check remember as well, as the next assertion
        // requires.
        click(login, R.id.cb_auto);
        assertTrue(((CheckBox) login.findViewById(R.id.cb_remember)).isChecked());
        click(login, R.id.btn_login);
        opens(login, MainAct.class);

        // the next start of the app logs in by itself
        App.getInstance().setStartChecked(false);
        // With the start check reset, a new LoginAct is expected to go straight to MainAct using
        // the remembered account.
        MainAct main = opens(start(LoginAct.class), MainAct.class);
        see(main, "我的");      // the nav, once loaded
        click(main, R.id.four); // 我的
        tap("设置");
        SettingAct setting = opens(main, SettingAct.class);
        click(setting, R.id.btn_logout);
        tap("确定");
        // After logout the form keeps the remembered account, password and auto flag, yet no
        // screen follows, so auto login must not fire right after a logout.
        LoginAct after = opens(setting, LoginAct.class);
        expect("wangwu", () -> ((EditText) after.findViewById(R.id.et_account)).getText().toString());
        assertEquals("111111", ((EditText) after.findViewById(R.id.et_psw)).getText().toString());
        assertTrue(((CheckBox) after.findViewById(R.id.cb_auto)).isChecked());
        assertNull(shadowOf(after).getNextStartedActivity());
    }

    @Test
    public void guestIsSentToRegisterAndRegistersWithPhoneCode() throws Exception {
        MainAct main = added(start(AddSupplierAct.class), "鑫达食品批发", MainAct.class);
        // the guest puts goods in the cart, then goes to pay
        tap("可口可乐 330ml");
        GoodsDetailsAct goods = opens(main, GoodsDetailsAct.class);
        see(goods, "可口可乐 330ml");
        click(goods, R.id.ib_addition);
        click(goods, R.id.ll_add_cart);
        assertEquals("添加成功", result());
        click(main, R.id.three); // 购物车
        // Paying as a guest is expected to open LoginRegisterAct, as does tapping 未登录 on the 我的
        // tab.
        tap("去结算（1）");
        opens(main, LoginRegisterAct.class);
        click(main, R.id.four); // 我的
        tap("未登录");
        LoginRegisterAct register = opens(main, LoginRegisterAct.class);

        type(register, R.id.et_phone, "13712345678");
        click(register, R.id.tv_send_code);
        // The test polls until the server has recorded a code for this phone, then types that code
        // back.
        waitFor(() -> server.sentCode("13712345678") != null);
        type(register, R.id.et_code, server.sentCode("13712345678"));
        type(register, R.id.et_name, "新客便利店");
        type(register, R.id.et_psw, "abc123");
        click(register, R.id.btn_register);
        MainAct registered = opens(register, MainAct.class);
        see(registered, "我的");
        click(registered, R.id.four); // 我的
        see(registered, "13712345678");
    }

    @Test
    public void mainShowsNavAndHomePage() throws Exception {
        ExperienceAct experience = start(ExperienceAct.class);
        tap("食品行业");
        MainAct main = opens(experience, MainAct.class);
        see(main, "可口可乐 330ml", "首页", "分类", "购物车", "我的", "三只松鼠每日坚果新品上市", "查看更多");
        // 发现 (the nav's middle image) opens its own page
        click(main, R.id.main);
        seeWithout(main, "可口可乐 330ml", "五常大米 5kg");
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // The server offers version 513 with these notes; the test expects it to count as newer
        // and so prompt 立即更新.
        server.release(513, "商品支持规格选择");
        MainAct main = loginAsZhangsan();
        tap("立即更新");
        // peek leaves the intent queued, so the wait does not consume the installer intent read
        // below.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Stripping a leading /root, the prefix the FileProvider stub puts before the absolute
        // path, leaves the file's path; the download is expected to be 8 × 1024 = 8192 bytes.
        assertEquals(8 * 1024, new File(install.getData().getPath().replaceFirst("^/root", "")).length());
    }

    @Test
    public void addingUnknownOrTwiceShowsServerMessage() throws Exception {
        AddSupplierAct add = start(AddSupplierAct.class);
        type(add, R.id.et_supplier, "不存在的供应商");
        click(add, R.id.btn_add);
        expect("未找到该供应商，请确认名称", AppTest::toast);
        assertNull(shadowOf(add).getNextStartedActivity());

        added(add, "洁美日化商行", LoginAct.class);
        AddSupplierAct again = start(AddSupplierAct.class);
        // 1002 is typed instead of the name and is expected to hit the supplier just added.
        type(again, R.id.et_supplier, "1002");
        click(again, R.id.btn_add);
        expect("该供应商已添加", AppTest::toast);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void registeringNeedsTheRightCodeAndANewPhone() throws Exception {
        LoginAct login = added(start(AddSupplierAct.class), "洁美日化商行", LoginAct.class);
        see(login, "洁美日化商行");
        click(login, R.id.tv_register);
        LoginRegisterAct register = opens(login, LoginRegisterAct.class);
        type(register, R.id.et_name, "王五百货");
        type(register, R.id.et_phone, "13800000021");
        type(register, R.id.et_psw, "abc123");
        click(register, R.id.tv_send_code);
        waitFor(() -> server.sentCode("13800000021") != null);
        type(register, R.id.et_code, "12345");
        click(register, R.id.btn_register);
        expect("验证码错误", AppTest::toast);
        // the phone of a user already
        type(register, R.id.et_code, server.sentCode("13800000021"));
        click(register, R.id.btn_register);
        // This message is awaited in the newest window rather than as a toast.
        waitFor(() -> find(top(), "该手机号已注册") != null);
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    // ---- the user's hands and eyes

    /** opens the trade list of the search bar, toggles the given trades and confirms */
    private static void chooseTrades(FindSupplierAct find, String... trades) {
        // pop returns only once the popup is the top window, so the taps below reach it.
        pop(find, R.id.tv_1);
        for (String t : trades) {
            tap(t);
        }
        tap("确定");
    }

    /** opens the filter of the search bar, picks province and city, types the company name, queries */
    private static void filter(FindSupplierAct find, String province, String city, String company) {
        pop(find, R.id.tv_2);
        if (province != null) {
            tap("省份");
            tap(province);
        }
        if (city != null) {
            // the province's cities, once loaded (till then the list holds the former ones: close it unchanged, look again)
            waitFor(() -> {
                tap("城市");
                if (find(city) != null) {
                    return true;
                }
                tap("全部");
                return false;
            });
            tap(city);
        }
        if (company != null) {
            tap("企业");
            ((EditText) top().findViewById(R.id.et_value)).setText(company);
            tap("确定");
        }
        // 查询 is tapped even when every argument is null, rerunning the query with the current
        // choices.
        tap("查询");
    }

    /** clicks the search bar's view until its popup shows (it takes clicks once its trades and provinces have loaded) */
    private static void pop(FindSupplierAct find, int id) {
        // Comparing with the screen's decor view tells when some other window has come on top.
        View screen = find.getWindow().getDecorView();
        waitFor(() -> {
            // The click is made only while the screen is on top, so a popup that has already
            // appeared is not clicked again.
            if (top() == screen) {
                click(find, id);
            }
            return top() != screen;
        });
    }

    /** from the login form to the supplier list, deletes the supplier there (the others left) and goes back */
    private static void delete(LoginAct login, String supplier, String left) throws Exception {
        click(login, R.id.tv_supplier);
        SupplierAct suppliers = opens(login, SupplierAct.class);
        // ll_del is searched within this supplier's row, so the delete hits that supplier only.
        click(row(suppliers, supplier).findViewById(R.id.ll_del));
        expect(left, () -> listed(suppliers));
        // suppliers is left open, so login's onRestart is called directly, as on returning to it,
        // letting the form react to the deletion.
        getInstrumentation().callActivityOnRestart(login);
    }

    /** the suppliers that a screen lists */
    private static String listed(Activity activity) {
        // Names come back in this array's order, whatever their order on screen: a screen showing
        // 恒通五金建材 above 洁美日化商行 still gives "洁美日化商行,恒通五金建材"; a name inside other text also counts.
        String shown = text(activity);
        return Arrays.stream(new String[]{"鑫达食品批发", "洁美日化商行", "恒通五金建材", "锦绣服装批发", "鲜果多水果批发"})
                .filter(shown::contains).collect(Collectors.joining(","));
    }

    /** the newest window: a dialog or popup over the screen, else the screen */
    private static View top() {
        // The last root name is taken as the newest window; with no window open the index is -1
        // and an ArrayIndexOutOfBoundsException follows.
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        return WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]);
    }

    /**
     * Counts views with this id in the tree, the given view included: a screen whose decor view
     * holds one certificate view with id iv gives 1.
     */
    private static int count(View view, int id) {
        int n = view.getId() == id ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i), id);
            }
        }
        return n;
    }
}
