/*
 * Shows a swipeable carousel that wraps around without end, with a row of dot indicators under it
 * and, when enabled, advances on its own on a timer. The constructor reads the dot drawables, the
 * auto flag and the bottom margin from XML attributes, then init builds the pager inside the
 * inflated layout. loadData stores the list, builds one dot per item and installs an adapter with
 * a huge page count, so every page maps to an item by position modulo the item count. A Handler
 * advances one page per delayed message, touches pause and resume it, and detaching clears it.
 */
package com.jalrovex.ui.slidde;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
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
 * 作用：可自动循环的SlideView
 **/

public class SlideLoopView extends FrameLayout {
    private InterceptViewPager mViewPager;
    private Context mContext;
    private LinearLayout indication;
    private List data = new ArrayList();
    /**
     * Number of real items; pages and dots are mapped onto it with modulo, so it must be nonzero
     * before the adapter is set.
     */
    private int mCount = 0;
    private LoadCallBack mLoadCallBack;
    private OnPageClickListener mOnPageClickListener;
    private Drawable unFocusIndication;
    private Drawable focusIndication;
    private boolean isAuto;
    private float marginBottom;

    /**
     * Read each time a message is scheduled, so a message already queued keeps the old delay.
     */
    public void setCycleDelayed(long delayed) {
        this.delayed = delayed;
    }

    /**
     * Milliseconds between automatic page advances.
     */
    private long delayed = 3000;

    /**
     * Changes only how later touches treat the cycle; init has already decided whether to start
     * it.
     */
    public void setAuto(Boolean auto) {
        isAuto = auto;
    }

    public SlideLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.slide);
        int focusIndicationId = ta.getResourceId(R.styleable.slide_focusIndication, R.drawable.ic_slide_dot_focus);
        int unFocusIndicationId = ta.getResourceId(R.styleable.slide_unFocusIndication, R.drawable.ic_slide_dot_unfocus);

        isAuto = ta.getBoolean(R.styleable.slide_isAuto, false);
        // getDimension returns pixels, so the fallback is 5 px.
        marginBottom = ta.getDimension(R.styleable.slide_marginBottom, 5);
        ta.recycle();
        unFocusIndication = getResources().getDrawable(unFocusIndicationId);
        focusIndication = getResources().getDrawable(focusIndicationId);
        init(context);
    }


    public void init(Context context) {
        mContext = context;
        // The inflated layout must hold a FrameLayout with id content and a LinearLayout with id
        // indication, as the casts below require.
        inflate(mContext, R.layout.slide_view, this);
        mViewPager = new InterceptViewPager(mContext);
        mViewPager.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        mViewPager.setOnPageChangeListener(new SlidePageChangeListener());
        FrameLayout content = (FrameLayout) findViewById(R.id.content);
        content.addView(mViewPager);
        indication = (LinearLayout) findViewById(R.id.indication);
        // The cast holds only while indication's parent is a FrameLayout.
        FrameLayout.LayoutParams params= (LayoutParams) indication.getLayoutParams();
        params.bottomMargin= (int) marginBottom;
        indication.setLayoutParams(params);
        // init runs inside the constructor, so here isAuto reflects only the XML attribute.
        if (isAuto) {
           startObjectCycle();
        }
    }

    /**
     * A null or empty list returns early and leaves the earlier data and pages as they were.
     */
    public void loadData(List list, LoadCallBack callBack) {
        if (list == null || list.size() == 0) {
            return;
        }
        data = list;
        mCount = list.size();
        initIndication();
        if (callBack == null) {
            new IllegalArgumentException("LoadCallBack 回调函数不能为空！");
        }
        mLoadCallBack = callBack;
        mViewPager.setAdapter(new SlideAdapter());
        // Starts near the middle so the user can swipe far either way, and on a multiple of mCount
        // so the first item and its focused dot match. With 5 items: 1073741823 % 5 = 3, so the
        // page is 1073741820, and 1073741820 % 5 = 0.
        mViewPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % mCount);
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
    }

    private class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // 设置一个很大的数,这样滑动的时候才像一个循环的view
            return Integer.MAX_VALUE;
        }

        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the virtual page to a list item, e.g. page 1073741822 with 5 items gives item
            // 2.
            final Object object = data.get(position % mCount);
            View converView = mLoadCallBack.loadAndDisplay(object);
            converView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            // The listener captures the data item, so the callback gets the item rather than the
            // page position.
            converView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnPageClickListener != null) {
                        mOnPageClickListener.onClick(view, object);
                    }
                }
            });
            container.addView(converView);
            return converView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Views are not reused; each new page calls loadAndDisplay again.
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

            // Starts at 0, matching the first dot that initIndication focuses.
            int index = position % mCount;
            // Skips the old dot when a shorter list has been loaded since and preIndex lies past
            // the current dots.
            if (preIndex < indication.getChildCount()) {
                ((ImageView) indication.getChildAt(preIndex)).setImageDrawable(unFocusIndication);
            }
            ((ImageView) indication.getChildAt(index)).setImageDrawable(focusIndication);
            preIndex = index;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public interface OnPageClickListener {
        void onClick(View view, Object object);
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
                // Each dot after the first gets a gap of 70% of the indicator row's height, e.g.
                // 20 px tall gives 14 px.
                lps.leftMargin = (int) (indication.getLayoutParams().height * 0.7);
            }
            v.setLayoutParams(lps);
            if (i == 0) {
                v.setImageDrawable(focusIndication);
            } else {
                v.setImageDrawable(unFocusIndication);
            }
            indication.addView(v);
        }
    }

    /**
     * Each message moves one page forward and schedules the next, so a single start keeps the loop
     * going until stopObjectCycle removes the pending messages.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);//页码加1
                handler.sendEmptyMessageDelayed(0, delayed);//延时后再次切换
            }
            return false;
        }
    });

    private void startObjectCycle() {
        handler.sendEmptyMessageDelayed(0, delayed);
    }

    private void stopObjectCycle() {
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With auto on, any action other than UP removes pending advances, and UP schedules a
        // fresh one after a full delay, so the page does not move while a finger is down.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (isAuto) {
                startObjectCycle();
            }
        } else {
            if (isAuto) {
                stopObjectCycle();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears queued messages so the handler stops advancing a view that has left the window.
        stopObjectCycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

}
