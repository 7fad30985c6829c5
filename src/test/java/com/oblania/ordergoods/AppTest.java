package com.oblania.ordergoods;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jalrovex.common.utils.PhoneUtils;
import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.module.launch.LoginAct;
import com.oblania.ordergoods.szx.module.main.CartFra;
import com.oblania.ordergoods.szx.module.main.MainAct;
import com.oblania.ordergoods.szx.module.supplier.AddSupplierAct;
import com.oblania.ordergoods.szx.net.Api;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in server, started fresh for each test on a free port
 * with the ordergoods.server setting pointing at it. Background work lands on the main looper: idle it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // the machine id that the app sends with its central calls
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");
        server = StandInServer.start(0);
        System.setProperty("ordergoods.server", server.url());
        // the app's own statics outlive a test in Robolectric's class loader
        set(UserModel.class, "user", null);
        set(UserModel.class, "suppliers", new ArrayList<>());
        set(UserModel.class, "supplierPosition", 0);
        CartFra.tempBundle.clear();   // the submit screen's choices (pay type, remark) of the test before
        Api.iApiService = null;
        // ButterKnife's click debounce, left off when a test ends before the looper re-enables it
        set(DebouncingOnClickListener.class, "enabled", true);
        // the payment stand-ins answer unpaid unless the test's own call sets them
        PayTask.setPaid(false);
        WXAPIFactory.setPaid(false);
    }

    /**
     * Ends the test clean, so that nothing of it runs in the next test's setup: its screens close as the host closes
     * them (each disposes its own timers), the answers still in flight land, and the dialogs and popups left open go.
     */
    @After
    public void stopServer() {
        for (ActivityController<?> screen : SCREENS) {
            screen.close();
        }
        SCREENS.clear();
        int[] quiet = {0};
        waitFor(() -> (quiet[0] = server.idle() && shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0) >= 5, 10000);
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
        System.clearProperty("ordergoods.server");
        server.stop();
    }

    private static void set(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** The screens that the test started, to close at its end. */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    /** A screen as the host makes it, to be closed at the end of the test. */
    protected static <T extends Activity> ActivityController<T> build(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent);
        SCREENS.add(screen);
        return screen;
    }

    /** Starts a screen as the host does. */
    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClassName("com.oblania.ordergoods", cls.getName());
        T activity = build(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen that the given one asked for, as the host does. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started from " + from.getClass().getSimpleName(), intent != null);
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        assertTrue("started " + cls.getSimpleName() + ", not " + expected.getSimpleName(), expected == cls);
        return start((Class<T>) cls, intent);
    }

    /** Lets background work land on the main looper, for a short bounded time. */
    protected static void idle() {
        waitFor(() -> false, 300);
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    protected static void waitFor(BooleanSupplier condition) {
        assertTrue("timed out", waitFor(condition, 10000));
    }

    private static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
            // the app's clock moves with the wait, so that its delayed tasks come due as on a device
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** The visible text of a screen, line by line. */
    public static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /** The visible text of a view and its children, line by line. */
    public static String text(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                sb.append(((TextView) view).getText()).append('\n');
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Adds supplier 1001 (鑫达食品批发) on this machine and logs zhangsan in through LoginAct's form; MainAct, once shown. */
    protected static MainAct loginAsZhangsan() throws Exception {
        Api.getApiCommonService().addSupplier(PhoneUtils.getMachineId(), "1001").blockingFirst();
        LoginAct login = start(LoginAct.class);
        see(login, "鑫达食品批发");   // its saved supplier, before the form is typed
        type(login, R.id.et_account, "zhangsan");
        type(login, R.id.et_psw, "123456");
        click(login, R.id.btn_login);
        MainAct main = opens(login, MainAct.class);
        see(main, "我的");
        return main;
    }

    /** Types a supplier's name into AddSupplierAct, adds it, and follows to the screen the app opens. */
    protected static <T extends Activity> T added(AddSupplierAct add, String name, Class<T> expected) throws Exception {
        type(add, R.id.et_supplier, name);
        click(add, R.id.btn_add);
        return opens(add, expected);
    }

    /** The screen that the given one opens, once it has opened it (after its network answer). */
    protected static <T extends Activity> T opens(Activity from, Class<T> expected) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    /** Makes the app of the package count as installed (e.g. Alipay's, which the pay screens look for). */
    protected static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The main screen started on its cart page. */
    protected static MainAct cart() {
        return start(MainAct.class, new Intent().putExtra("type", "购物车"));
    }

    /** Waits until the screen shows all the texts; answers all it shows. */
    protected static String see(Activity activity, String... texts) {
        return seeWithout(activity, null, texts);
    }

    /** Waits until the screen shows all the texts and no longer the absent one (null: no such); answers all it shows. */
    protected static String seeWithout(Activity activity, String absent, String... texts) {
        BooleanSupplier shown = () -> {
            String all = text(activity);
            return Arrays.stream(texts).allMatch(all::contains) && (absent == null || !all.contains(absent));
        };
        assertTrue("not " + Arrays.toString(texts) + " without " + absent + " in:\n" + text(activity), waitFor(shown, 10000));
        return text(activity);
    }

    /** Waits (bounded) until what is shown is as expected, then asserts it. */
    protected static <T> void expect(T expected, Supplier<T> shown) {
        waitFor(() -> expected.equals(shown.get()), 10000);
        assertEquals(expected, shown.get());
    }

    /**
     * Opens a screen anew, each time once it has loaded (shows the loaded text), until it shows what the condition asks
     * (a change that the app sends without showing its answer has then landed at the server); answers that screen.
     */
    protected static <T extends Activity> T reopened(Supplier<T> open, String loaded, Predicate<T> shows) {
        ArrayList<T> last = new ArrayList<>();
        waitFor(() -> {
            last.add(0, open.get());
            see(last.get(0), loaded);
            return shows.test(last.get(0));
        });
        return last.get(0);
    }

    /** Types the text into the screen's input box with the id. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view of the screen with the id (see click(View)). */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Taps the view as the user does and idles: the click lands on the view if it takes it (a listener, a check box),
     * else on the nearest parent with a listener, or is the item click of the AdapterView that lists it.
     */
    protected static void click(View view) {
        while (!view.hasOnClickListeners() && !(view instanceof CompoundButton) && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Taps the text, once shown, in the newest window that shows it (a popup, a dialog or the screen). */
    protected static void tap(String text) {
        waitFor(() -> find(text) != null);
        click(find(text));
    }

    /** The visible view under the root that shows exactly the text, or null. */
    protected static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible view showing exactly the text in the newest window that shows it, or null. */
    protected static View find(String text) {
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View found = find(WindowManagerGlobal.getInstance().getRootView(names[i]), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list item (of a RecyclerView) of the screen that shows the text; the view itself outside lists; or null. */
    protected static View row(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        for (View view = found; view != null && view.getParent() instanceof View; view = (View) view.getParent()) {
            if (view.getParent() instanceof RecyclerView) {
                return view;
            }
        }
        return found;
    }

    /** The message of the result dialog (toastSuccess / toastFail of the screens), once shown. */
    protected static String result() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString();
    }
}
