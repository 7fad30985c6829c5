/*
 * Row of star images built from XML attributes; tapping a star selects it and every star before
 * it, redraws the row and reports the count.
 */
package com.oblania.ordergoods.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oblania.ordergoods.R;

/**
 * 星级评分: 点击第几颗星即评几分
 */
public class XLHRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }

    private int mCountSelected;
    private OnRatingChangeListener mListener;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XLHRatingBar);
        // Without attributes: 5 stars, all selected, 20dp square, 5dp apart.
        int starCount = a.getInt(R.styleable.XLHRatingBar_starCount, 5);
        mCountSelected = a.getInt(R.styleable.XLHRatingBar_countSelected, starCount);
        int size = (int) a.getDimension(R.styleable.XLHRatingBar_widthAndHeight, DisplayUtil.dip2px(context, 20));
        int divider = (int) a.getDimension(R.styleable.XLHRatingBar_dividerWidth, DisplayUtil.dip2px(context, 5));
        a.recycle();
        for (int i = 0; i < starCount; i++) {
            // Tapping the third star sets the count to 3; a tap never selects fewer than one.
            final int count = i + 1;
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            // Only stars after the first get a left gap, so the row has no leading space.
            if (i > 0) {
                params.leftMargin = divider;
            }
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCountSelected = count;
                    refresh();
                    if (mListener != null) {
                        mListener.onChange(mCountSelected);
                    }
                }
            });
            addView(star, params);
        }
        refresh();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    private void refresh() {
        // Stars with index below the count show the selected image: a count of 3 of 5 fills
        // indices 0 to 2. Every child is cast to ImageView, so only stars may be added.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < mCountSelected ? R.drawable.iv_rating_star_selected : R.drawable.iv_rating_star_normal);
        }
    }
}
