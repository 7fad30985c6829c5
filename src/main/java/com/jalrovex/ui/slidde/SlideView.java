/*
 * Shows a finite swipeable pager with one page per list item and a row of dot indicators that an
 * XML attribute can hide. It uses the same layout and attributes as the looping version but has no
 * timer and no wrap-around. loadData stores the list, builds the dots only when there is more than
 * one item, and installs an adapter whose page positions are list indices. Page clicks report the
 * view, the item and its position, and page changes move the focused dot.
 */
package com.jalrovex.ui.slidde;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrovex.ui.InterceptViewPager;
import com.jalrovex.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：可复用的SlideView
 **/

public class SlideView extends FrameLayout {
    private InterceptViewPager mViewPager;
    private Context mContext;
    private LinearLayout indication;
    private List data = new ArrayList();
    private int mCount = 0;
    private LoadCallBack mLoadCallBack;
    private OnPageClickListener mOnPageClickListener;
    private Drawable unFocusIndication;
    private Drawable focusIndication;
    private float marginBottom;

    private boolean isShowIndication;

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.slide);
        int focusIndicationId = ta.getResourceId(R.styleable.slide_focusIndication, R.drawable.ic_slide_dot_focus);
        int unFocusIndicationId = ta.getResourceId(R.styleable.slide_unFocusIndication, R.drawable.ic_slide_dot_unfocus);
        marginBottom = ta.getDimension(R.styleable.slide_marginBottom, 5);
        // Defaults to true, so the dots show unless the attribute turns them off.
        isShowIndication=ta.getBoolean(R.styleable.slide_isShowIndication,true);
        ta.recycle();
        unFocusIndication = getResources().getDrawable(unFocusIndicationId);
        focusIndication = getResources().getDrawable(focusIndicationId);
        init(context);
    }


    public void init(Context context) {
        mContext = context;
        inflate(mContext, R.layout.slide_view, this);
        mViewPager = new InterceptViewPager(mContext);
        mViewPager.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        mViewPager.setOnPageChangeListener(new SlidePageChangeListener());
        FrameLayout content = (FrameLayout) findViewById(R.id.content);
        content.addView(mViewPager);
        indication = (LinearLayout) findViewById(R.id.indication);
        FrameLayout.LayoutParams params = (LayoutParams) indication.getLayoutParams();
        params.bottomMargin = (int) marginBottom;
        indication.setLayoutParams(params);
        // GONE also removes the row's space from the layout.
        indication.setVisibility(isShowIndication?VISIBLE:GONE);
    }

    public void loadData(List list, LoadCallBack callBack) {
        if (list == null || list.size() == 0) {
            return;
        }
        data = list;
        mCount = list.size();
        // With a single item no dots are built, since there is nothing to page between.
        if(mCount>1){
            initIndication();
        }
        if (callBack == null) {
            new IllegalArgumentException("LoadCallBack 回调函数不能为空！");
        }
        mLoadCallBack = callBack;
        mViewPager.setAdapter(new SlideAdapter());
    }


    public void setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
    }

    private class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Page count equals item count, so position and list index are the same.
            return mCount;
        }

        public Object instantiateItem(ViewGroup container, int position) {
            final Object object = data.get(position);
            View converView = mLoadCallBack.loadAndDisplay(object);
            converView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            converView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnPageClickListener != null) {
                        // The position given here is the list index of the clicked item.
                        mOnPageClickListener.onClick(view, object, position);
                    }
                }
            });
            container.addView(converView);
            return converView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);// 销毁滑动过的item
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    private final class SlidePageChangeListener implements ViewPager.OnPageChangeListener {
        private int preIndex = 0;

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int position) {

            // getChildAt returns null for an index outside the children, e.g. when no dots were
            // built; the check skips that case.
            View preView = indication.getChildAt(preIndex);
            if (preView != null) {
                ((ImageView) preView).setImageDrawable(unFocusIndication);
            }
            ((ImageView) indication.getChildAt(position)).setImageDrawable(focusIndication);
            // Remembered so the next selection can turn this dot back to the unfocused drawable.
            preIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public interface OnPageClickListener {
        void onClick(View view, Object object, int position);
    }

    public interface LoadCallBack<T> {
        View loadAndDisplay(T object);
    }

    private void initIndication() {
        indication.removeAllViews();
        for (int i = 0; i < mCount; i++) {
            ImageView v = new ImageView(mContext);
            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                // Each dot after the first gets a gap of 70% of the row height, e.g. 20 px tall
                // gives 14 px.
                lps.leftMargin = (int) (indication.getLayoutParams().height * 0.7);
            }
            v.setLayoutParams(lps);
            // The first dot starts focused, matching page 0 where the pager starts and preIndex 0.
            if (i == 0) {
                v.setImageDrawable(focusIndication);
            } else {
                v.setImageDrawable(unFocusIndication);
            }
            indication.addView(v);
        }
    }

}
