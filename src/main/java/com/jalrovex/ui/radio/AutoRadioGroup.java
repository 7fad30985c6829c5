/*
 * Arranges children left to right and starts a new row when the next child would pass the
 * available width, while keeping RadioGroup's checking behaviour. Both passes live in static
 * methods that take any ViewGroup, so another container can share them. That container's children
 * must carry MarginLayoutParams, because both methods cast to that type. measureFlow measures each
 * child and adds up row widths and heights. layoutFlow repeats the same row breaks to place the
 * children, so the two wrap rules have to stay in step.
 */
package com.jalrovex.ui.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

/**
 * 自动换行的RadioGroup：子项从左到右排列，一行放不下时换到下一行
 * （测量和摆放为静态方法，流式布局 FlowLayout 共用）
 */
public class AutoRadioGroup extends RadioGroup {

    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = measureFlow(this, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child positions are relative to this view, so only the width r - l matters and top and
        // bottom are not used.
        layoutFlow(this, l, r);
    }

    /**
     * 测量 group 的子项（带 margin）并按流式排列算出 group 的宽、高
     */
    public static int[] measureFlow(ViewGroup group, int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // In UNSPECIFIED mode the limit is Integer.MAX_VALUE, so everything stays on one row.
        // Otherwise the limit is the width inside the padding.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - group.getPaddingLeft() - group.getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Each child is measured against the parent spec minus padding and its own margins, so
            // a MATCH_PARENT child fills the row.
            child.measure(getChildMeasureSpec(widthMeasureSpec, group.getPaddingLeft() + group.getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, group.getPaddingTop() + group.getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height));
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test stops a child wider than the limit from leaving an empty row
            // before it; that child gets a row to itself. With a limit of 300 and children 120,
            // 120 and 100 wide, the third child moves to a second row because 340 > 300.
            if (lineWidth + childWidth > maxWidth && lineWidth > 0) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last row is only added here, since the loop adds a row only when a wrap starts the
        // next one. With no visible children both totals are 0 and only padding remains.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // EXACTLY uses the given width. Otherwise the width is the widest row plus padding, and
        // AT_MOST caps that at the given size.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + group.getPaddingLeft() + group.getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = resolveSize(totalHeight + group.getPaddingTop() + group.getPaddingBottom(), heightMeasureSpec);
        return new int[]{width, height};
    }

    /**
     * 按流式排列摆放 group 的子项，l、r 为 group 的左右边界
     */
    public static void layoutFlow(ViewGroup group, int l, int r) {
        // maxRight is the content's right edge relative to this view. Since x starts at the left
        // padding, this test matches the measure pass when the final width equals the measured
        // width.
        int maxRight = r - l - group.getPaddingRight();
        int x = group.getPaddingLeft();
        int y = group.getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > paddingLeft test mirrors lineWidth > 0 in the measure pass, so an oversized
            // first child stays on its row and the break pattern matches.
            if (x + childWidth > maxRight && x > group.getPaddingLeft()) {
                x = group.getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            // The child is placed inside its margins, and x then moves past the full width
            // including margins.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
