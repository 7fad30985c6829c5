// Stand-in for the Android support library's RecyclerView (not served): creates and binds a ViewHolder for every item of its adapter (no recycling), keeps them in step with the adapter's notifications, lets its LayoutManager place them (with the decorations' offsets) and scrolls by offsetting them.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final int INVALID_TYPE = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final Observer mObserver = new Observer();
    private final Recycler mRecycler = new Recycler();
    private final State mState = new State();
    private Adapter mAdapter;
    private LayoutManager mLayout;
    private boolean mInUpdate;
    private boolean mPendingRebind;
    private boolean mInLayout;
    private int mOffsetX;
    private int mOffsetY;
    private int mContentWidth;
    private int mContentHeight;
    private int mPendingScrollPosition = NO_POSITION;
    private int mScrollState = SCROLL_STATE_IDLE;
    private final int mTouchSlop;
    private float mInitialX;
    private float mInitialY;
    private float mLastX;
    private float mLastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mState.mOwner = this;
    }

    // ---- adapter and layout manager ----

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            // The old adapter gets no onDetachedFromRecyclerView call here, unlike in the real
            // list.
            mAdapter.unregisterAdapterDataObserver(mObserver);
            while (!mHolders.isEmpty()) {
                removeHolderAt(mHolders.size() - 1);
            }
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        update(null);
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) {
            return;
        }
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            // A manager that is still attached to another list is taken over silently; the real
            // list throws IllegalArgumentException in that case.
            layout.mRecyclerView = this;
        }
        mOffsetX = 0;
        mOffsetY = 0;
        update(null);
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    // ---- holders: created and bound for each item, kept in adapter order as children 0..n-1 ----

    private interface Op {
        void run();
    }

    /** Runs an adapter notification on the holders (or rebinds all when op is null); a notification that comes while binding is turned into a full rebind afterwards. */
    private void update(Op op) {
        if (mAdapter == null || mLayout == null) {
            return;
        }
        // Deferring a nested notification into another full rebind is stub behaviour; the real
        // list throws IllegalStateException when notified while it computes a layout.
        if (mInUpdate) {
            mPendingRebind = true;
            return;
        }
        mInUpdate = true;
        try {
            if (op != null) {
                op.run();
            }
            if (op == null || mHolders.size() != mAdapter.getItemCount()) {
                mPendingRebind = true;
            }
            while (mPendingRebind) {
                mPendingRebind = false;
                rebindAll();
            }
        } finally {
            mInUpdate = false;
        }
        requestLayout();
        invalidate();
    }

    private void rebindAll() {
        int count = mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            if (i >= mHolders.size() || mHolders.get(i).mItemViewType != mAdapter.getItemViewType(i)) {
                if (i < mHolders.size()) {
                    removeHolderAt(i);
                }
                addHolderAt(i);
            }
        }
        while (mHolders.size() > count) {
            removeHolderAt(mHolders.size() - 1);
        }
        renumber();
        for (int i = 0; i < count; i++) {
            bindHolder(mHolders.get(i), i, Collections.emptyList());
        }
    }

    private void addHolderAt(int position) {
        ViewHolder holder = mAdapter.createViewHolder(this, mAdapter.getItemViewType(position));
        holder.mOwnerRecyclerView = this;
        holder.mPosition = position;
        mHolders.add(position, holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (!(lp instanceof LayoutParams)) {
            lp = lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp);
        }
        ((LayoutParams) lp).mViewHolder = holder;
        addView(holder.itemView, position, lp);
    }

    private void removeHolderAt(int position) {
        ViewHolder holder = mHolders.remove(position);
        removeView(holder.itemView);
        holder.mPosition = NO_POSITION;
        holder.mOwnerRecyclerView = null;
    }

    private void renumber() {
        for (int i = 0; i < mHolders.size(); i++) {
            mHolders.get(i).mPosition = i;
        }
    }

    private void bindHolder(ViewHolder holder, int position, List<Object> payloads) {
        holder.mPosition = position;
        mAdapter.onBindViewHolder(holder, position, payloads);
    }

    private class Observer extends AdapterDataObserver {
        @Override
        public void onChanged() {
            update(null);
        }

        @Override
        public void onItemRangeChanged(final int positionStart, final int itemCount, final Object payload) {
            // Here and for insertions, holders are bound synchronously inside the notify call; the
            // real list only marks them and binds them in its next layout pass.
            update(new Op() {
                @Override
                public void run() {
                    int end = Math.min(positionStart + itemCount, mHolders.size());
                    for (int i = positionStart; i < end; i++) {
                        if (mHolders.get(i).mItemViewType != mAdapter.getItemViewType(i)) {
                            removeHolderAt(i);
                            addHolderAt(i);
                        }
                        bindHolder(mHolders.get(i), i, payload == null
                                ? Collections.emptyList() : Collections.singletonList(payload));
                    }
                }
            });
        }

        @Override
        public void onItemRangeInserted(final int positionStart, final int itemCount) {
            update(new Op() {
                @Override
                public void run() {
                    int start = Math.min(positionStart, mHolders.size());
                    for (int i = start; i < start + itemCount; i++) {
                        addHolderAt(i);
                    }
                    renumber();
                    for (int i = start; i < start + itemCount; i++) {
                        bindHolder(mHolders.get(i), i, Collections.emptyList());
                    }
                }
            });
        }

        @Override
        public void onItemRangeRemoved(final int positionStart, final int itemCount) {
            update(new Op() {
                @Override
                public void run() {
                    int end = Math.min(positionStart + itemCount, mHolders.size());
                    for (int i = end - 1; i >= positionStart; i--) {
                        removeHolderAt(i);
                    }
                    renumber();
                }
            });
        }
    }

    public ViewHolder getChildViewHolder(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp instanceof LayoutParams && ((LayoutParams) lp).mViewHolder != null) {
            return ((LayoutParams) lp).mViewHolder;
        }
        for (ViewHolder holder : mHolders) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.getAdapterPosition() : NO_POSITION;
    }

    public int getChildLayoutPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.getLayoutPosition() : NO_POSITION;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Every item keeps a bound holder, so any position in range gives one, even for items
        // scrolled out of view; the real list returns only holders of views it currently has laid
        // out.
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    // ---- decorations ----

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        setWillNotDraw(false);
        requestLayout();
    }

    public int getItemDecorationCount() {
        return mItemDecorations.size();
    }

    /**
     * Each call asks every decoration again; the real list caches the sum in the child's layout
     * params until the insets are marked dirty, so getItemOffsets runs far more often here.
     */
    Rect getItemDecorInsetsForChild(View child) {
        Rect insets = new Rect();
        Rect tmp = new Rect();
        for (ItemDecoration decor : mItemDecorations) {
            tmp.set(0, 0, 0, 0);
            decor.getItemOffsets(tmp, child, this, mState);
            insets.left += tmp.left;
            insets.top += tmp.top;
            insets.right += tmp.right;
            insets.bottom += tmp.bottom;
        }
        return insets;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDraw(c, this, mState);
        }
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        mLayout.setMeasureSpecs(widthSpec, heightSpec);
        layoutChildren();
        setMeasuredDimension(chooseSize(widthSpec, mContentWidth, getSuggestedMinimumWidth()),
                chooseSize(heightSpec, mContentHeight, getSuggestedMinimumHeight()));
    }

    private static int chooseSize(int spec, int desired, int min) {
        int size = MeasureSpec.getSize(spec);
        switch (MeasureSpec.getMode(spec)) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(size, Math.max(desired, min));
            default:
                return Math.max(desired, min);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null) {
            return;
        }
        mLayout.setMeasureSpecs(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
        layoutChildren();
        int oldX = mOffsetX;
        int oldY = mOffsetY;
        mOffsetX = Math.max(0, Math.min(mOffsetX, maxOffsetX()));
        mOffsetY = Math.max(0, Math.min(mOffsetY, maxOffsetY()));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(-mOffsetX);
            getChildAt(i).offsetTopAndBottom(-mOffsetY);
        }
        if (mPendingScrollPosition != NO_POSITION) {
            int position = mPendingScrollPosition;
            mPendingScrollPosition = NO_POSITION;
            scrollToChild(position, false);
        }
        dispatchOnScrolled(mOffsetX - oldX, mOffsetY - oldY);
    }

    /** The layout manager places every child in content coordinates; the content size is taken from them. */
    private void layoutChildren() {
        mInLayout = true;
        try {
            mLayout.onLayoutChildren(mRecycler, mState);
        } finally {
            mInLayout = false;
        }
        int right = 0;
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect insets = getItemDecorInsetsForChild(child);
            MarginLayoutParams lp = LayoutManager.margins(child);
            right = Math.max(right, child.getRight() + insets.right + lp.rightMargin);
            bottom = Math.max(bottom, child.getBottom() + insets.bottom + lp.bottomMargin);
        }
        mContentWidth = (getChildCount() > 0 ? right : getPaddingLeft()) + getPaddingRight();
        mContentHeight = (getChildCount() > 0 ? bottom : getPaddingTop()) + getPaddingBottom();
    }

    public boolean isComputingLayout() {
        return mInLayout || mInUpdate;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Without a layout manager this falls back to wrap_content params; the real list throws
        // IllegalStateException.
        return mLayout != null ? mLayout.generateDefaultLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Always builds RecyclerView params from the attributes; the real list throws
        // IllegalStateException without a layout manager and otherwise lets the manager build
        // them.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) p);
        } else if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    // ---- scrolling: the children are offset by the scroll position ----

    private int maxOffsetX() {
        return mLayout != null && mLayout.canScrollHorizontally() ? Math.max(0, mContentWidth - getWidth()) : 0;
    }

    private int maxOffsetY() {
        return mLayout != null && mLayout.canScrollVertically() ? Math.max(0, mContentHeight - getHeight()) : 0;
    }

    private boolean scrollByInternal(int dx, int dy) {
        return scrollByInternal(dx, dy, true);
    }

    private boolean scrollByInternal(int dx, int dy, boolean dispatch) {
        int newX = Math.max(0, Math.min(mOffsetX + dx, maxOffsetX()));
        int newY = Math.max(0, Math.min(mOffsetY + dy, maxOffsetY()));
        int consumedX = newX - mOffsetX;
        int consumedY = newY - mOffsetY;
        if (consumedX == 0 && consumedY == 0) {
            return false;
        }
        mOffsetX = newX;
        mOffsetY = newY;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(-consumedX);
            getChildAt(i).offsetTopAndBottom(-consumedY);
        }
        invalidate();
        if (dispatch) {
            dispatchOnScrolled(consumedX, consumedY);
        }
        return true;
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollByInternal(x, y);
    }

    @Override
    public void scrollTo(int x, int y) {
        // like the real one: no absolute scrolling, use scrollToPosition
    }

    public void scrollToPosition(int position) {
        if (mLayout != null) {
            mLayout.scrollToPosition(position);
        }
    }

    public void smoothScrollToPosition(int position) {
        if (mLayout != null) {
            mLayout.smoothScrollToPosition(this, mState, position);
        }
    }

    /** Brings the item's start to the start of the list (as far as the content allows). */
    void scrollToPositionNow(int position) {
        // Unlike the real LinearLayoutManager.scrollToPosition, which scrolls only as far as
        // needed to make the item visible, this always aligns the item's start, even when the item
        // is already fully shown.
        if (position < 0 || position >= mHolders.size()) {
            return;
        }
        if (isLayoutRequested()) {
            mPendingScrollPosition = position;
            requestLayout();
        } else {
            scrollToChild(position, true);
        }
    }

    private void scrollToChild(int position, boolean dispatch) {
        if (position >= mHolders.size()) {
            return;
        }
        View child = mHolders.get(position).itemView;
        Rect insets = getItemDecorInsetsForChild(child);
        MarginLayoutParams mlp = LayoutManager.margins(child);
        int dx = child.getLeft() - insets.left - mlp.leftMargin - getPaddingLeft();
        int dy = child.getTop() - insets.top - mlp.topMargin - getPaddingTop();
        scrollByInternal(mLayout.canScrollHorizontally() ? dx : 0, mLayout.canScrollVertically() ? dy : 0, dispatch);
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return mOffsetY;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return mLayout != null && mLayout.canScrollVertically() ? mContentHeight : getHeight();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return mOffsetX;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mContentWidth : getWidth();
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return getWidth();
    }

    public int getScrollState() {
        return mScrollState;
    }

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
            l.onScrollStateChanged(this, state);
        }
    }

    private void dispatchOnScrolled(int dx, int dy) {
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
            l.onScrolled(this, dx, dy);
        }
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (mLayout == null) {
            return false;
        }
        trackDrag(e);
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLayout == null || (!mLayout.canScrollVertically() && !mLayout.canScrollHorizontally())) {
            return false;
        }
        trackDrag(e);
        return true;
    }

    private void trackDrag(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = mLastX = e.getX();
                mInitialY = mLastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    boolean startX = mLayout.canScrollHorizontally() && Math.abs(e.getX() - mInitialX) > mTouchSlop;
                    boolean startY = mLayout.canScrollVertically() && Math.abs(e.getY() - mInitialY) > mTouchSlop;
                    if (startX || startY) {
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        setScrollState(SCROLL_STATE_DRAGGING);
                    }
                }
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    scrollByInternal((int) (mLastX - e.getX()), (int) (mLastY - e.getY()));
                }
                mLastX = e.getX();
                mLastY = e.getY();
                break;
            // Release ends the scroll at once with no fling, so the state goes straight from
            // dragging to idle; the real list flings with the finger's velocity and reports
            // SCROLL_STATE_SETTLING meanwhile.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                break;
        }
    }

    // ---- nested types ----

    public abstract static class Adapter<VH extends ViewHolder> {
        private final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.registerObserver(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.unregisterObserver(observer);
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        public final void notifyItemChanged(int position) {
            mObservable.notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            mObservable.notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemInserted(int position) {
            mObservable.notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            mObservable.notifyItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRemoved(int position) {
            mObservable.notifyItemRangeRemoved(position, 1);
        }
    }

    static class AdapterDataObservable extends android.database.Observable<AdapterDataObserver> {
        void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }

        void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = INVALID_TYPE;
        RecyclerView mOwnerRecyclerView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /**
         * Positions are renumbered as soon as a notification is handled, so this equals
         * getLayoutPosition while attached; in the real list the two differ while adapter updates
         * await the next layout.
         */
        public final int getAdapterPosition() {
            return mOwnerRecyclerView == null ? NO_POSITION : mPosition;
        }

        @Deprecated
        public final int getPosition() {
            return mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        @Override
        public String toString() {
            return "ViewHolder{" + Integer.toHexString(hashCode()) + " position=" + mPosition + "}";
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder mViewHolder;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((ViewGroup.LayoutParams) source);
        }
    }

    /** Hands the layout manager the (already bound) view of each position. */
    public final class Recycler {
        public View getViewForPosition(int position) {
            return mHolders.get(position).itemView;
        }
    }

    public static class State {
        RecyclerView mOwner;

        /** The items the list holds views for (the adapter's count as of its last notification). */
        public int getItemCount() {
            return mOwner != null ? mOwner.mHolders.size() : 0;
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        private int mWidth;
        private int mHeight;
        private int mWidthMode;
        private int mHeightMode;

        public abstract LayoutParams generateDefaultLayoutParams();

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        /** Places every child of the list, e.g. with getViewForPosition, measureChildWithMargins and layoutDecoratedWithMargins. */
        public void onLayoutChildren(Recycler recycler, State state) {
        }

        /**
         * This base method scrolls for every manager; the real base LayoutManager.scrollToPosition
         * does nothing and subclasses such as LinearLayoutManager supply the scrolling.
         */
        public void scrollToPosition(int position) {
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPositionNow(position);
            }
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            // Jumps without animation; the real LinearLayoutManager animates with a smooth
            // scroller and the real base class only logs an error.
            scrollToPosition(position);
        }

        public void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }

        void setMeasureSpecs(int wSpec, int hSpec) {
            mWidthMode = MeasureSpec.getMode(wSpec);
            mHeightMode = MeasureSpec.getMode(hSpec);
            mWidth = mWidthMode == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(wSpec);
            mHeight = mHeightMode == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(hSpec);
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }

        public int getWidthMode() {
            return mWidthMode;
        }

        public int getHeightMode() {
            return mHeightMode;
        }

        public int getPaddingLeft() {
            return mRecyclerView != null ? mRecyclerView.getPaddingLeft() : 0;
        }

        public int getPaddingTop() {
            return mRecyclerView != null ? mRecyclerView.getPaddingTop() : 0;
        }

        public int getPaddingRight() {
            return mRecyclerView != null ? mRecyclerView.getPaddingRight() : 0;
        }

        public int getPaddingBottom() {
            return mRecyclerView != null ? mRecyclerView.getPaddingBottom() : 0;
        }

        public int getChildCount() {
            return mRecyclerView != null ? mRecyclerView.getChildCount() : 0;
        }

        public View getChildAt(int index) {
            return mRecyclerView != null ? mRecyclerView.getChildAt(index) : null;
        }

        public int getPosition(View view) {
            return mRecyclerView.getChildLayoutPosition(view);
        }

        public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
            Rect insets = mRecyclerView.getItemDecorInsetsForChild(child);
            MarginLayoutParams lp = margins(child);
            int wSpec = getChildMeasureSpec(getWidth(), getWidthMode(), getPaddingLeft() + getPaddingRight()
                    + lp.leftMargin + lp.rightMargin + insets.left + insets.right + widthUsed, lp.width, canScrollHorizontally());
            int hSpec = getChildMeasureSpec(getHeight(), getHeightMode(), getPaddingTop() + getPaddingBottom()
                    + lp.topMargin + lp.bottomMargin + insets.top + insets.bottom + heightUsed, lp.height, canScrollVertically());
            child.measure(wSpec, hSpec);
        }

        public int getDecoratedMeasuredWidth(View child) {
            Rect insets = mRecyclerView.getItemDecorInsetsForChild(child);
            return child.getMeasuredWidth() + insets.left + insets.right;
        }

        public int getDecoratedMeasuredHeight(View child) {
            Rect insets = mRecyclerView.getItemDecorInsetsForChild(child);
            return child.getMeasuredHeight() + insets.top + insets.bottom;
        }

        /** Lays the child out in the given box, which holds its decoration offsets and margins. */
        public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
            Rect insets = mRecyclerView.getItemDecorInsetsForChild(child);
            MarginLayoutParams lp = margins(child);
            child.layout(left + insets.left + lp.leftMargin, top + insets.top + lp.topMargin,
                    right - insets.right - lp.rightMargin, bottom - insets.bottom - lp.bottomMargin);
        }

        static MarginLayoutParams margins(View child) {
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            return lp instanceof MarginLayoutParams ? (MarginLayoutParams) lp : new MarginLayoutParams(lp);
        }

        public static int getChildMeasureSpec(int parentSize, int parentMode, int padding, int childDimension, boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            int resultSize = 0;
            int resultMode = MeasureSpec.UNSPECIFIED;
            if (childDimension >= 0) {
                resultSize = childDimension;
                resultMode = MeasureSpec.EXACTLY;
            } else if (canScroll) {
                if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT && parentMode != MeasureSpec.UNSPECIFIED) {
                    resultSize = size;
                    resultMode = parentMode;
                }
            } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                resultSize = size;
                resultMode = parentMode;
            } else if (childDimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
                resultSize = size;
                resultMode = parentMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST;
            }
            return MeasureSpec.makeMeasureSpec(resultSize, resultMode);
        }
    }
}
