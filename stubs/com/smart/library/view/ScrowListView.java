// Stand-in for com.smart.library.view.ScrowListView (a ListView that does not scroll and shows all of its rows, for use inside a ScrollView).
package com.smart.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** 不滚动的 ListView: 高度为全部行的高度 */
public class ScrowListView extends ListView {
    public ScrowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
