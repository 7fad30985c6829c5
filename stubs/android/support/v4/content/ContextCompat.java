// Stand-in for the Android support library's ContextCompat (not served): calls the framework.
package android.support.v4.content;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Process;

public class ContextCompat {
    protected ContextCompat() {
    }

    /**
     * A null permission is not rejected here, unlike the support library, which throws.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return context.getColorStateList(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
