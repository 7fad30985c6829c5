/*
 * Base for pickers that cover the page with a dimmed overlay. A bottom panel holds a
 * cancel/title/confirm bar, a one-pixel divider and a row of equal-width NumberPicker wheels.
 * Subclasses add wheels through addWheel, fill them through setWheelData, and turn the selection
 * into a callback in returnData. show and dismiss only attach and detach the overlay, so one
 * instance can be shown again and keeps its wheel state. Tapping the dim area or cancel dismisses
 * the picker; confirm calls returnData first and then dismisses.
 */
package com.jalrovex.ui.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalrovex.common.utils.DimenUtils;
import com.jalrovex.ui.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 底部弹出的滚轮选择器：盖在页面上（decorView，默认为Activity的内容区），顶部为 取消/标题/确定，下方为若干滚轮
 */
public abstract class BasePickerView {

    protected final Context context;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    protected final LinearLayout wheelsLayout;
    protected final TextView btnSubmit;
    protected final int textColorCenter;
    protected final int contentTextSize;

    protected BasePickerView(Context context, ViewGroup decorView, String titleText, int submitColor, int cancelColor,
                             int textColorCenter, int contentTextSize, int dividerColor) {
        this.context = context;
        // If no container is passed, the context has to be an Activity; any other Context fails
        // this cast. The overlay is then attached to the Activity's content frame.
        this.decorView = decorView != null ? decorView
                : (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        this.textColorCenter = textColorCenter;
        this.contentTextSize = contentTextSize;

        rootView = new FrameLayout(context);
        // The semi-transparent black layer dims the page under the panel.
        rootView.setBackgroundColor(Color.parseColor("#60000000"));
        // A clickable root consumes touches, so the page beneath cannot be tapped while the picker
        // is showing, and a tap outside the panel closes it.
        rootView.setClickable(true);
        // 点击外部关闭
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // The panel is clickable so it consumes its own taps. Otherwise they would reach the
        // root's listener and close the picker.
        content.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView btnCancel = barText("取消", cancelColor);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvTitle = barText(titleText, Color.BLACK);
        tvTitle.setGravity(Gravity.CENTER);
        btnSubmit = barText("确定", submitColor);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is read before dismissing. Detaching the view does not reset the
                // wheels, but the order keeps the callback ahead of the view's removal.
                returnData(v);
                dismiss();
            }
        });
        bar.addView(btnCancel);
        // Weight 1 with zero width lets the title take all the space left between the two buttons,
        // so the buttons stay at each end.
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btnSubmit);
        content.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(44)));

        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        content.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setGravity(Gravity.CENTER);
        content.addView(wheelsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        rootView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Builds a bar label at 17sp with 15dp horizontal padding, centred in the 44dp-high bar.
     */
    private TextView barText(String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv.setPadding(DimenUtils.dp2px(15), 0, DimenUtils.dp2px(15), 0);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * 新建一个滚轮加入选择器
     */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        // Blocking descendant focus stops the NumberPicker's inner text field from taking focus
        // and opening the soft keyboard when a row is tapped.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // setTextColor and setTextSize exist on NumberPicker only from API 29. On earlier versions
        // the wheels keep the theme's default text style. The size is given in sp and converted to
        // pixels here, because the method takes pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize, context.getResources().getDisplayMetrics()));
        }
        // Every wheel gets weight 1, so all the wheels and hidden wheels take no space once GONE.
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * 设置滚轮的内容和选中项，没有内容时隐藏滚轮
     */
    protected static void setWheelData(NumberPicker wheel, List<?> data, int selected) {
        // Empty or null data hides the wheel rather than leaving an empty picker. Its last value
        // stays, and a subclass may still read it.
        if (data == null || data.isEmpty()) {
            wheel.setVisibility(View.GONE);
            return;
        }
        wheel.setVisibility(View.VISIBLE);
        String[] values = new String[data.size()];
        for (int i = 0; i < values.length; i++) {
            Object item = data.get(i);
            values[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // The old labels are removed before the range changes, so a short old label array is never
        // paired with a larger new range, and the new array is set only after the range matches
        // its length.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        // The selection is clamped to the valid indices. With 5 items, selected 7 becomes 4 and -1
        // becomes 0.
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
    }

    public void show() {
        // The check makes repeated show calls harmless; adding a view that already has a parent
        // would throw.
        if (!isShowing()) {
            decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        // Removing a view that is not attached does nothing, so dismiss can be called at any time.
        decorView.removeView(rootView);
    }

    /**
     * 点击确定时把选中的内容交给监听
     */
    protected abstract void returnData(View v);
}
