// Stand-in for com.smart.library.view.NewGridView (a GridView that does not scroll and shows all of its rows, for use inside a ScrollView).
package com.smart.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** 不滚动的 GridView: 高度为全部行的高度 */
public class NewGridView extends GridView {
    public NewGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
