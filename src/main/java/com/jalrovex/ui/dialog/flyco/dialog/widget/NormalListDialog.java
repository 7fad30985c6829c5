/*
 * A dialog that lists the given strings in a ListView under an optional dark title bar, built in
 * code when it is first shown. The chained setters store styling in fields that onCreate reads
 * once, so they take effect only if called before show. Tapping an item passes the AdapterView
 * callback to the optional OnOperItemClickL, and the dialog itself stays open.
 */
package com.jalrovex.ui.dialog.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.ui.dialog.flyco.dialog.listener.OnOperItemClickL;

/**
 * 列表对话框：显示一列选项，点击选项通知监听
 */
public class NormalListDialog extends Dialog {

    /**
     * Must not be null, because the adapter reads its length and entries directly.
     */
    private final String[] items;
    private boolean isTitleShow = true;
    private String title = "提示";
    private int titleBgColor = Color.parseColor("#303030");
    private int bgColor = Color.WHITE;
    /**
     * In dp. onCreate converts it for the background and for the title bar's top corners.
     */
    private float cornerRadius = 5;
    private int itemPressColor = Color.parseColor("#FFCCCCCC");
    private int itemTextColor = Color.parseColor("#303030");
    private int itemTextGravity = Gravity.CENTER_VERTICAL;
    private int dividerColor = Color.LTGRAY;
    private LayoutAnimationController layoutAnimation;
    private OnOperItemClickL onOperItemClickL;

    public NormalListDialog(Context context, String[] items) {
        super(context);
        this.items = items;
        // Zero delay between items, so every row fades in together on first layout.
        layoutAnimation = new LayoutAnimationController(AnimationUtils.loadAnimation(context, android.R.anim.fade_in), 0f);
    }

    public NormalListDialog isTitleShow(boolean isTitleShow) {
        this.isTitleShow = isTitleShow;
        return this;
    }

    public NormalListDialog itemPressColor(int itemPressColor) {
        this.itemPressColor = itemPressColor;
        return this;
    }

    public NormalListDialog itemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        return this;
    }

    /**
     * @param layoutAnimation 列表出现动画，null 为无动画
     */
    public NormalListDialog layoutAnimation(LayoutAnimationController layoutAnimation) {
        this.layoutAnimation = layoutAnimation;
        return this;
    }

    public NormalListDialog itemTextGravity(int itemTextGravity) {
        this.itemTextGravity = itemTextGravity;
        return this;
    }

    public NormalListDialog dividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float radius = DimenUtils.dp2px(cornerRadius);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(radius);
        root.setBackground(bg);

        if (isTitleShow) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTextColor(Color.WHITE);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.5f);
            tvTitle.setGravity(Gravity.CENTER_VERTICAL);
            tvTitle.setPadding(DimenUtils.dp2px(18), DimenUtils.dp2px(10), 0, DimenUtils.dp2px(10));
            GradientDrawable titleBg = new GradientDrawable();
            titleBg.setColor(titleBgColor);
            // Only the top-left and top-right corners are rounded, so the title bar follows the
            // dialog's rounded top edge.
            titleBg.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
            tvTitle.setBackground(titleBg);
            root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        ListView listView = new ListView(context);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setDivider(new ColorDrawable(dividerColor));
        // The divider is 1 pixel tall.
        listView.setDividerHeight(1);
        // A transparent selector, so the only press feedback is each row's own background.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setLayoutAnimation(layoutAnimation);
        listView.setAdapter(new ItemAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onOperItemClickL != null) {
                    // position is the index into items.
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Fixed at 85% of the screen width: 1080px gives 918px.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled TextView but resets every property, since it may still carry
            // another row's text.
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            tv.setText(items[position]);
            tv.setTextColor(itemTextColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setGravity(itemTextGravity);
            tv.setMinHeight(DimenUtils.dp2px(48));
            tv.setPadding(DimenUtils.dp2px(18), DimenUtils.dp2px(10), DimenUtils.dp2px(18), DimenUtils.dp2px(10));
            StateListDrawable drawable = new StateListDrawable();
            // The pressed entry comes first, because the empty state set after it matches any
            // state.
            drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(itemPressColor));
            drawable.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
            tv.setBackground(drawable);
            return tv;
        }
    }
}
