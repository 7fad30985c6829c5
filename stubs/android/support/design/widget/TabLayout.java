// Stand-in for the Android support library's TabLayout (not served): a row of equal-width tab views; tapping or select() selects a tab and tells the OnTabSelectedListeners (no indicator line is drawn).
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> mSelectedListeners = new ArrayList<>();
    private final LinearLayout mTabStrip;
    private Tab mSelectedTab;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(mTabStrip, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.mParent = this;
        tab.mView = new TabView(getContext(), tab);
        return tab;
    }

    /**
     * This stub adds any tab. The support TabLayout throws IllegalArgumentException for a tab made
     * by another TabLayout; here such a tab's select() still reports to the TabLayout that created
     * it.
     */
    public void addTab(Tab tab, boolean setSelected) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        mTabStrip.addView(tab.mView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        if (setSelected) {
            tab.select();
        }
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public void removeAllTabs() {
        mTabStrip.removeAllViews();
        mTabs.clear();
        mSelectedTab = null;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mSelectedListeners.contains(listener)) {
            mSelectedListeners.add(listener);
        }
    }

    void selectTab(Tab tab) {
        Tab current = mSelectedTab;
        if (current == tab) {
            if (current != null) {
                for (OnTabSelectedListener l : new ArrayList<>(mSelectedListeners)) {
                    l.onTabReselected(tab);
                }
            }
            return;
        }
        mSelectedTab = tab;
        for (Tab t : mTabs) {
            t.mView.setSelected(t == tab);
        }
        if (current != null) {
            for (OnTabSelectedListener l : new ArrayList<>(mSelectedListeners)) {
                l.onTabUnselected(current);
            }
        }
        if (tab != null) {
            for (OnTabSelectedListener l : new ArrayList<>(mSelectedListeners)) {
                l.onTabSelected(tab);
            }
        }
    }

    public static final class Tab {
        TabLayout mParent;
        TabView mView;
        int mPosition = -1;
        private CharSequence mText;

        Tab() {
        }

        public Tab setText(CharSequence text) {
            mText = text;
            mView.update();
            return this;
        }

        public CharSequence getText() {
            return mText;
        }

        public int getPosition() {
            return mPosition;
        }

        public void select() {
            mParent.selectTab(this);
        }
    }

    static class TabView extends FrameLayout {
        private final Tab mTab;
        private final TextView mTextView;

        TabView(Context context, Tab tab) {
            super(context);
            mTab = tab;
            // A plain TextView shows tab titles exactly as given, while the support library's
            // default tab text appearance shows them in capitals.
            mTextView = new TextView(context);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setDuplicateParentStateEnabled(true);
            addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            setClickable(true);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTab.select();
                }
            });
        }

        void update() {
            mTextView.setText(mTab.getText());
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
