/*
 * Two static helpers make the status bar transparent. One lets the window content extend beneath
 * the bar. The other pushes a toolbar down by the bar's height so its contents stay visible. The
 * two are meant to be used together: once the content sits under the bar, the toolbar needs the
 * extra top space.
 */
package com.jalrovex.ui.manager;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public class StatusBarManager {

    /**
     * 状态栏透明，内容延伸到状态栏下
     */
    public static void setImmersiveStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag is cleared because, while it is set, the system draws its own
        // dimmed bar and ignores setStatusBarColor. The flag added next is what makes the window
        // paint the bar colour itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets the layout start at the top of the screen, behind the bar.
        // LAYOUT_STABLE keeps the insets reported to the views steady while the system bars
        // change.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 标题栏加高并下移一个状态栏的高度，避免被状态栏遮挡
     */
    public static void setImmersiveStatusBarToolbar(View toolbar) {
        int statusBarHeight = getStatusBarHeight(toolbar);
        ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
        // Only a fixed pixel height is increased. MATCH_PARENT and WRAP_CONTENT are negative
        // constants, so they are left as they are, and in the WRAP_CONTENT case the extra padding
        // grows the view. Each call adds the bar height again, to both height and padding.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            toolbar.setLayoutParams(lp);
        }
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBarHeight,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    private static int getStatusBarHeight(View view) {
        int resId = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the platform has no status_bar_height resource, getIdentifier returns 0, and the
        // toolbar is then left unchanged in size.
        return resId > 0 ? view.getResources().getDimensionPixelSize(resId) : 0;
    }
}
