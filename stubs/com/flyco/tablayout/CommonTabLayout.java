// Stand-in for FlycoTabLayout's CommonTabLayout (not served): a row of tabs (icon over title) from CustomTabEntity
// data, each with a message badge; a click selects the tab and tells the OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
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

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * An empty list is accepted here and leaves no tabs, whereas FlycoTabLayout's setTabData
     * throws IllegalStateException for a null or empty list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        tabEntities.clear();
        tabEntities.addAll(tabEntitys);
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setText(tabEntities.get(i).getTabTitle());
            content.addView(icon);
            content.addView(title);
            tab.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // 消息角标
            TextView msg = new TextView(getContext());
            msg.setTextColor(Color.WHITE);
            msg.setTextSize(10);
            msg.setGravity(Gravity.CENTER);
            msg.setMinWidth((int) (8 * getResources().getDisplayMetrics().density));
            msg.setMinHeight(msg.getMinWidth());
            msg.setBackgroundColor(Color.RED);
            msg.setVisibility(GONE);
            tab.addView(msg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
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

    /**
     * Only the icon and the views' selected state change here; the title keeps its color and
     * weight, unlike FlycoTabLayout, which applies the selected or unselected text color to each
     * title.
     */
    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            CustomTabEntity entity = tabEntities.get(i);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            ImageView icon = (ImageView) tabContent(i).getChildAt(0);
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

    private LinearLayout tabContent(int tab) {
        return (LinearLayout) ((FrameLayout) tabsContainer.getChildAt(tab)).getChildAt(0);
    }

    public TextView getTitleView(int tab) {
        return (TextView) tabContent(tab).getChildAt(1);
    }

    private TextView msgView(int position) {
        return (TextView) ((FrameLayout) tabsContainer.getChildAt(position)).getChildAt(1);
    }

    /** 显示消息数：num大于0显示数字，否则显示小红点 */
    public void showMsg(int position, int num) {
        TextView msg = msgView(position);
        msg.setText(num <= 0 ? "" : num > 99 ? "99+" : String.valueOf(num));
        msg.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        msgView(position).setVisibility(GONE);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
