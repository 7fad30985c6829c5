// Stand-in for com.smart.library.prt.PullToRefreshGridView (pull-to-refresh around a GridView).
package com.smart.library.prt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** 下拉刷新 / 上拉加载的 GridView; 布局上的 android:numColumns 交给 GridView */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {
    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gridView = new GridView(context);
        if (attrs != null) {
            gridView.setNumColumns(attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "numColumns", 1));
        }
        return gridView;
    }
}
