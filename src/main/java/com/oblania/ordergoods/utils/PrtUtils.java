/*
 * Sets which pull gestures a pull-to-refresh scroll, list or grid view answers. The three public
 * methods share one mapping from two flags to a mode.
 */
package com.oblania.ordergoods.utils;

import com.smart.library.prt.PullToRefreshBase;
import com.smart.library.prt.PullToRefreshGridView;
import com.smart.library.prt.PullToRefreshListView;
import com.smart.library.prt.PullToRefreshScrollView;

/**
 * 设置下拉刷新、上拉加载是否可用
 */
public class PrtUtils {

    public static void setPullToRefreshScrollView(PullToRefreshScrollView view, boolean pullDown, boolean pullUp) {
        setMode(view, pullDown, pullUp);
    }

    public static void setPullToRefreshListView(PullToRefreshListView view, boolean pullDown, boolean pullUp) {
        setMode(view, pullDown, pullUp);
    }

    public static void setPullToRefreshGridView(PullToRefreshGridView view, boolean pullDown, boolean pullUp) {
        setMode(view, pullDown, pullUp);
    }

    private static void setMode(PullToRefreshBase<?> view, boolean pullDown, boolean pullUp) {
        // Both flags give BOTH, only pullDown gives pull-down refresh, only pullUp gives pull-up
        // loading, and neither disables pulling.
        if (pullDown && pullUp) {
            view.setMode(PullToRefreshBase.PtrMode.BOTH);
        } else if (pullDown) {
            view.setMode(PullToRefreshBase.PtrMode.PULL_DOWN_TO_REFRESH);
        } else if (pullUp) {
            view.setMode(PullToRefreshBase.PtrMode.PULL_UP_TO_REFRESH);
        } else {
            view.setMode(PullToRefreshBase.PtrMode.DISABLED);
        }
    }
}
