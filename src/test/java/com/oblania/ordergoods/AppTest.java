package com.oblania.ordergoods;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblania.ordergoods.szx.model.UserModel;
import com.oblania.ordergoods.szx.net.Api;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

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
        Api.iApiService = null;
        // ButterKnife's click debounce, left off when a test ends before the looper re-enables it
        set(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void stopServer() {
        System.clearProperty("ordergoods.server");
        server.stop();
    }

    private static void set(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Starts a screen as the host does. */
    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClassName("com.oblania.ordergoods", cls.getName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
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
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** The visible text of a screen, line by line. */
    public static String text(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
