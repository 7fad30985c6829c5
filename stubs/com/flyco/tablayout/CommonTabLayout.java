// Stand-in for FlycoTabLayout's CommonTabLayout (not served): a row of tabs (icon over title) from CustomTabEntity
// data; a click selects the tab and tells the OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {
    private final LinearLayout tabsContainer;
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        tabEntities.clear();
        tabEntities.addAll(tabEntitys);
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setText(tabEntities.get(i).getTabTitle());
            tab.addView(icon);
            tab.addView(title);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            CustomTabEntity entity = tabEntities.get(i);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            ImageView icon = (ImageView) tab.getChildAt(0);
            icon.setImageResource(iconRes);
            icon.setVisibility(iconRes == 0 ? GONE : VISIBLE);
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    public int getTabCount() {
        return tabEntities.size();
    }

    public TextView getTitleView(int tab) {
        return (TextView) ((LinearLayout) tabsContainer.getChildAt(tab)).getChildAt(1);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
