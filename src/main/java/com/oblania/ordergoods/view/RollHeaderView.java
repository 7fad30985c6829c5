/*
 * Banner of image pages in a ViewPager with a row of indicator dots over its bottom. setImgUrlData
 * copies the models, rebuilds the dots and installs a fresh ImageAdapter; a page-change listener
 * keeps the highlighted dot on the current page, whether it was swiped to or auto-advanced.
 * startRoll posts a task that moves one page and reposts itself, and stopRoll or detaching from
 * the window removes it. Page taps are reported by position through HeaderViewClickListener.
 */
package com.oblania.ordergoods.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.bean.ImageModel;
import com.oblania.ordergoods.utils.yzfutils.imageutil.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: 图片(视频显示播放图标)左右滑动, 底部指示点, startRoll 后自动轮播
 */
public class RollHeaderView extends FrameLayout {
    /** 自动轮播间隔 */
    private static final int ROLL_DELAY = 3000;

    public interface HeaderViewClickListener {
        void HeaderViewClick(int position);
    }

    /**
     * Fixed at construction; when false, startRoll does nothing.
     */
    private final boolean mAutoRoll;
    private final ViewPager mViewPager;
    private final LinearLayout mDotLayout;
    /**
     * The view's own copy of the list, so later changes to the caller's list are not seen.
     */
    private final List<ImageModel> mImgUrlData = new ArrayList<ImageModel>();
    private final List<ImageView> mDots = new ArrayList<ImageView>();
    private HeaderViewClickListener mListener;

    private final Runnable mRollTask = new Runnable() {
        @Override
        public void run() {
            // With 3 images, from page 2 the next index is (2 + 1) % 3 = 0, wrapping to the first;
            // with one image or none it only reschedules.
            if (mImgUrlData.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImgUrlData.size());
            }
            // Reposting keeps the loop going until removeCallbacks(mRollTask) runs.
            postDelayed(this, ROLL_DELAY);
        }
    };

    public RollHeaderView(Context context) {
        this(context, null);
    }

    public RollHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, true);
    }

    protected RollHeaderView(Context context, AttributeSet attrs, boolean autoRoll) {
        super(context, attrs);
        mAutoRoll = autoRoll;
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDotLayout = new LinearLayout(context);
        mDotLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Dots sit centred at the bottom, 8dp above the edge.
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotParams.bottomMargin = DisplayUtil.dip2px(context, 8);
        addView(mDotLayout, dotParams);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for setCurrentItem from the roll task alike.
                selectDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 设置轮播的图片
     */
    public void setImgUrlData(List<ImageModel> imgUrlData) {
        mImgUrlData.clear();
        if (imgUrlData != null) {
            mImgUrlData.addAll(imgUrlData);
        }
        mDotLayout.removeAllViews();
        mDots.clear();
        // A single image gets no dots.
        if (mImgUrlData.size() > 1) {
            int size = DisplayUtil.dip2px(getContext(), 6);
            for (int i = 0; i < mImgUrlData.size(); i++) {
                ImageView dot = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                // Half a dot of margin on each side leaves one dot width between neighbours: 6dp
                // dots at density 2 are 12px with 12px gaps.
                params.setMargins(size / 2, 0, size / 2, 0);
                mDotLayout.addView(dot, params);
                mDots.add(dot);
            }
        }
        // A new adapter is set rather than notifying the old one; this resets the pager to page 0,
        // which selectDot(0) matches.
        mViewPager.setAdapter(new ImageAdapter());
        selectDot(0);
    }

    public void setOnHeaderViewClickListener(HeaderViewClickListener listener) {
        mListener = listener;
    }

    /**
     * 开始自动轮播
     */
    public void startRoll() {
        if (!mAutoRoll) {
            return;
        }
        // Removing first keeps repeated calls from queuing several tasks, which would advance
        // pages more often.
        removeCallbacks(mRollTask);
        postDelayed(mRollTask, ROLL_DELAY);
    }

    /**
     * 停止自动轮播
     */
    public void stopRoll() {
        removeCallbacks(mRollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting task once the view leaves the window.
        stopRoll();
        super.onDetachedFromWindow();
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDots.size(); i++) {
            mDots.get(i).setBackgroundResource(i == position ? R.drawable.jshop_banner_point_active : R.drawable.jshop_banner_point_inactive);
        }
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImgUrlData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // position is captured for the click listener, while mListener is read at click time,
            // so a listener set later still applies.
            ImageModel model = mImgUrlData.get(position);
            FrameLayout page = new FrameLayout(getContext());
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            ImageUtils.loadImage(getContext(), model.getUrl(), imageView, R.drawable.iv_defalute_icon);
            // Video items get a play icon centred over the picture.
            if (model.isVideo()) {
                ImageView play = new ImageView(getContext());
                play.setImageResource(R.drawable.iv_roll_header_play);
                page.addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.HeaderViewClick(position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
