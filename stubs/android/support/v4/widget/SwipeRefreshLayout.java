// Stand-in for the Android support library's SwipeRefreshLayout (not served): a FrameLayout whose pull-down (while its content is at the top) starts refreshing and calls the OnRefreshListener; no spinner is drawn.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    public static final int LARGE = 0;

    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private int mTotalDragDistance;
    private final int mTouchSlop;
    private float mInitialY;
    private boolean mBeingDragged;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTotalDragDistance = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Only stores the flag; the real layout also starts or stops its spinner animation and, as
     * here, does not call the listener.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
    }

    // These two only style the spinner, which is not drawn here.
    public void setColorSchemeColors(int... colors) {
    }

    public void setSize(int size) {
    }

    public void setDistanceToTriggerSync(int distance) {
        mTotalDragDistance = distance;
    }

    /**
     * Ignores both arguments; in the real layout they set whether the spinner scales and where it
     * rests while refreshing.
     */
    public void setProgressViewEndTarget(boolean scale, int end) {
    }

    public boolean canChildScrollUp() {
        View target = getChildCount() > 0 ? getChildAt(0) : null;
        return target != null && target.canScrollVertically(-1);
    }

    private boolean canStart() {
        return isEnabled() && !mRefreshing && !canChildScrollUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canStart()) {
            return false;
        }
        track(ev);
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canStart()) {
            return false;
        }
        track(ev);
        return true;
    }

    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mInitialY > mTouchSlop) {
                    mBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mBeingDragged && ev.getY() - mInitialY > mTotalDragDistance) {
                    mRefreshing = true;
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                }
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
