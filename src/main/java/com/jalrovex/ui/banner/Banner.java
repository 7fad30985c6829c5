/*
 * Pages through a list of data items, one View per item built by a BannerLoader, and moves to the
 * next page every three seconds when there is more than one item. Callers chain setImages,
 * setImageLoader and the listeners, then call start, which installs a fresh adapter. Data set
 * afterwards shows only after start is called again. Auto-play is a Runnable on the main-thread
 * Handler that posts itself again each time and is gated by the started flag. It pauses while a
 * finger is down and while the view is detached. It resumes on release and on re-attach unless
 * stopAutoPlay cleared the flag.
 */
package com.jalrovex.ui.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalrovex.ui.InterceptViewPager;
import com.jalrovex.ui.banner.listener.OnBannerListener;
import com.jalrovex.ui.banner.loader.BannerLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：按数据逐页显示由loader创建的View，多于一页时自动循环播放，点击时通知监听
 */
public class Banner extends FrameLayout {

    /**
     * Milliseconds between automatic page changes.
     */
    private static final int DELAY_TIME = 3000;

    private final InterceptViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<?> images = new ArrayList<>();
    private BannerLoader loader;
    private OnBannerListener bannerListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Set by start and cleared by stopAutoPlay. startAutoPlay posts nothing while this is false,
     * so a touch release or a re-attach cannot restart a stopped banner.
     */
    private boolean started;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1) {
                // Wraps to the first page after the last: with 3 items, page 2 goes to 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                // Posts itself again only while there is more than one item, so the loop ends on
                // its own if the list shrinks.
                handler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new InterceptViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setImages(List<?> images) {
        // A null list becomes an empty one, so the size() calls elsewhere never see null.
        this.images = images == null ? new ArrayList<>() : images;
        return this;
    }

    public Banner setImageLoader(BannerLoader loader) {
        this.loader = loader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    /**
     * 设置切换动画
     */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // The class needs an accessible no-argument constructor. If creating it fails, the
            // exception is printed and the previous transformer stays.
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 按当前数据创建页面并开始播放
     */
    public Banner start() {
        // Removed first, so calling start again does not leave two advances scheduled.
        handler.removeCallbacks(autoPlay);
        // A new adapter instance makes the pager rebuild every page from the current list and
        // loader.
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(0);
        started = true;
        startAutoPlay();
        return this;
    }

    private void startAutoPlay() {
        // Clearing before posting keeps at most one advance pending, however often this is called.
        handler.removeCallbacks(autoPlay);
        if (started && images.size() > 1) {
            handler.postDelayed(autoPlay, DELAY_TIME);
        }
    }

    /**
     * 停止自动播放
     */
    public void stopAutoPlay() {
        started = false;
        handler.removeCallbacks(autoPlay);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // 手指按住时暂停播放
            handler.removeCallbacks(autoPlay);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Resumes only if start was called and not stopped, since startAutoPlay checks
            // started.
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // started is left as it is, so onAttachedToWindow resumes play after a re-attach.
        handler.removeCallbacks(autoPlay);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The loader is used here without a check, so it must be set before start whenever the
            // list has items.
            View view = loader.createView(getContext());
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loader.displayView(getContext(), images.get(position), view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) {
                        // position is the index into the list passed to setImages.
                        bannerListener.OnBannerClick(position);
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
