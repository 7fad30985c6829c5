// Stand-in for the Android support library's ViewPager (not served): keeps its adapter's current page (and offscreenPageLimit pages on each side) instantiated, shows the current one, switches on setCurrentItem or a horizontal swipe and tells its listeners.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * This stub keeps no instance state, so a recreated pager starts again at page 0. The support
 * ViewPager saves its current page and the adapter's saveState() and restores them after
 * recreation.
 */
public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private static class ItemInfo {
        Object object;
        int position;
    }

    private final ArrayList<ItemInfo> mItems = new ArrayList<>();
    private final List<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();
    private OnPageChangeListener mOnPageChangeListener;
    private PageTransformer mPageTransformer;
    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private boolean mFirstLayout = true;
    private boolean mPopulatePending;
    private int mScrollState = SCROLL_STATE_IDLE;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The adapter is not observed here, so a changed page count is used only the next time
     * populate runs. The support ViewPager registers with its adapter so that notifyDataSetChanged
     * repopulates it.
     */
    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.startUpdate(this);
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            removeAllViews();
            mCurItem = 0;
        }
        mAdapter = adapter;
        if (adapter != null) {
            if (mFirstLayout) {
                mPopulatePending = true;
                requestLayout();
            } else {
                populate();
                requestLayout();
            }
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItemInternal(item, !mFirstLayout, false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, smoothScroll, false);
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        if (!always && mCurItem == item && mItems.size() != 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean dispatchSelected = mCurItem != item;
        mCurItem = item;
        if (mFirstLayout) {
            mPopulatePending = true;
            if (dispatchSelected) {
                dispatchOnPageSelected(item);
            }
            requestLayout();
            return;
        }
        // No animation runs here: a smooth change only reports SCROLL_STATE_SETTLING, one
        // onPageScrolled at offset 0, and then idle. The support class scrolls the pages and
        // reports fractional offsets along the way.
        if (smoothScroll) {
            setScrollState(SCROLL_STATE_SETTLING);
        }
        populate();
        requestLayout();
        if (dispatchSelected) {
            dispatchOnPageSelected(item);
        }
        dispatchOnPageScrolled(item, 0f, 0);
        setScrollState(SCROLL_STATE_IDLE);
    }

    public void setOffscreenPageLimit(int limit) {
        if (limit < 1) {
            limit = 1;
        }
        if (limit != mOffscreenPageLimit) {
            mOffscreenPageLimit = limit;
            if (!mFirstLayout) {
                populate();
                requestLayout();
            }
        }
    }

    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
    }

    /**
     * This stub ignores reverseDrawingOrder and calls the transformer only during layout, with
     * whole-page positions such as -1, 0 or 1. The support ViewPager calls it on every scroll step
     * with fractional positions and draws pages in reverse order when asked.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        mPageTransformer = transformer;
        requestLayout();
    }

    private void dispatchOnPageSelected(int position) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
        for (OnPageChangeListener l : new ArrayList<>(mOnPageChangeListeners)) {
            l.onPageSelected(position);
        }
    }

    private void dispatchOnPageScrolled(int position, float offset, int offsetPixels) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, offset, offsetPixels);
        }
        for (OnPageChangeListener l : new ArrayList<>(mOnPageChangeListeners)) {
            l.onPageScrolled(position, offset, offsetPixels);
        }
    }

    private void setScrollState(int state) {
        if (mScrollState == state) {
            return;
        }
        mScrollState = state;
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
        for (OnPageChangeListener l : new ArrayList<>(mOnPageChangeListeners)) {
            l.onPageScrollStateChanged(state);
        }
    }

    /** Instantiates the pages in reach of the current one, destroys the others, marks the primary one. */
    void populate() {
        mPopulatePending = false;
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        int start = Math.max(0, mCurItem - mOffscreenPageLimit);
        int end = (int) Math.min((long) count - 1, (long) mCurItem + mOffscreenPageLimit);
        mAdapter.startUpdate(this);
        for (Iterator<ItemInfo> it = mItems.iterator(); it.hasNext(); ) {
            ItemInfo ii = it.next();
            if (ii.position < start || ii.position > end) {
                it.remove();
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
        }
        if (mCurItem < count) {
            addItemIfMissing(mCurItem);
        }
        for (int pos = start; pos <= end; pos++) {
            addItemIfMissing(pos);
        }
        Collections.sort(mItems, new Comparator<ItemInfo>() {
            @Override
            public int compare(ItemInfo a, ItemInfo b) {
                return Integer.compare(a.position, b.position);
            }
        });
        ItemInfo cur = infoForPosition(mCurItem);
        mAdapter.setPrimaryItem(this, mCurItem, cur != null ? cur.object : null);
        mAdapter.finishUpdate(this);
    }

    private void addItemIfMissing(int position) {
        if (infoForPosition(position) == null) {
            ItemInfo ii = new ItemInfo();
            ii.position = position;
            ii.object = mAdapter.instantiateItem(this, position);
            mItems.add(ii);
        }
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            if (mAdapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mFirstLayout = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        if (mPopulatePending) {
            populate();
        }
        int childWidth = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int childHeight = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        int wSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int hSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(wSpec, hSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean first = mFirstLayout;
        mFirstLayout = false;
        int pageWidth = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = child.getVisibility() != GONE && mAdapter != null ? infoForChild(child) : null;
            if (ii == null) {
                continue;
            }
            // pages sit side by side around the current one, which fills the pager
            int left = getPaddingLeft() + (ii.position - mCurItem) * pageWidth;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            if (mPageTransformer != null) {
                mPageTransformer.transformPage(child, ii.position - mCurItem);
            }
        }
        if (first && mAdapter != null && mAdapter.getCount() > 0) {
            dispatchOnPageScrolled(mCurItem, 0f, 0);
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mAdapter == null) {
            return false;
        }
        return direction < 0 ? mCurItem > 0 : mCurItem < mAdapter.getCount() - 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        trackDrag(ev);
        return true;
    }

    private void trackDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            // Pages do not follow the finger while dragging, and on release the page is chosen by
            // distance alone: a move of more than a quarter of the width, for example 270 px on a
            // 1080 px pager, goes one page. The support ViewPager scrolls with the finger and also
            // turns a quick fling into a page change.
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    float moved = ev.getX() - mDownX;
                    int target = mCurItem;
                    if (moved < -getWidth() / 4f) {
                        target++;
                    } else if (moved > getWidth() / 4f) {
                        target--;
                    }
                    setCurrentItemInternal(target, true, true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
