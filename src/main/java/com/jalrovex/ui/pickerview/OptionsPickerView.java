/*
 * Shows up to three wheels and reports their selected indices. setPicker fills the wheels as a
 * cascade: the second wheel lists the entry of options2Items at the first wheel's index, and the
 * third lists the entry of options3Items at both indices. Changing an upper wheel refills the
 * lower ones and moves them back to index 0. setNPicker fills three independent lists and removes
 * those listeners. Both use the Builder's default positions only when called, and confirm passes
 * the three wheel values whether or not each wheel is visible.
 */
package com.jalrovex.ui.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 条件选择器：最多三级滚轮，setPicker为联动（下一级随上一级变化），setNPicker为互不联动；点确定回调选中位置
 */
public class OptionsPickerView extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    /**
     * This is the same array object the Builder holds, not a copy, so calling setSelectOptions on
     * the Builder after build still changes the defaults for the next setPicker or setNPicker.
     */
    private final int[] selectOptions;

    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;

    private OptionsPickerView(Builder builder) {
        super(builder.context, null, builder.titleText, builder.submitColor, builder.cancelColor,
                builder.textColorCenter, builder.contentTextSize, builder.dividerColor);
        listener = builder.listener;
        selectOptions = builder.selectOptions;
        // All three wheels are created at once. Levels without data are later hidden by
        // setWheelData instead of being left out of the layout.
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
    }

    /**
     * 联动的三级选项
     */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        setWheelData(wheel1, options1Items, selectOptions[0]);
        // Only the first fill uses the chosen default positions. The listeners below pass 0, so
        // after the user scrolls, lower wheels always start at their first entry.
        linkWheel2(selectOptions[1], selectOptions[2]);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Scrolling the first wheel refills the second wheel, and through linkWheel2 the
                // third wheel too. For example, moving to index 2 shows options2Items.get(2).
                linkWheel2(0, 0);
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                linkWheel3(0);
            }
        });
    }

    private void linkWheel2(int selected2, int selected3) {
        int index1 = wheel1.getValue();
        // If the first wheel's index has no entry in options2Items, or options2Items is null, the
        // second wheel is hidden.
        setWheelData(wheel2, options2Items != null && index1 < options2Items.size() ? options2Items.get(index1) : null, selected2);
        linkWheel3(selected3);
    }

    private void linkWheel3(int selected3) {
        int index1 = wheel1.getValue();
        int index2 = wheel2.getValue();
        List<?> data = null;
        // Both indices are range-checked before the nested lists are read, so a short
        // options3Items hides the third wheel instead of throwing. The inner list at index1 is
        // assumed to be non-null.
        if (options3Items != null && index1 < options3Items.size() && index2 < options3Items.get(index1).size()) {
            data = options3Items.get(index1).get(index2);
        }
        setWheelData(wheel3, data, selected3);
    }

    /**
     * 互不联动的三级选项
     */
    public void setNPicker(List<?> options1Items, List<?> options2Items, List<?> options3Items) {
        // Removing the cascade listeners from an earlier setPicker call keeps later scrolling from
        // replacing these independent lists.
        wheel1.setOnValueChangedListener(null);
        wheel2.setOnValueChangedListener(null);
        setWheelData(wheel1, options1Items, selectOptions[0]);
        setWheelData(wheel2, options2Items, selectOptions[1]);
        setWheelData(wheel3, options3Items, selectOptions[2]);
    }

    @Override
    protected void returnData(View v) {
        if (listener != null) {
            // A wheel hidden for lack of data still returns its current value, usually 0, so the
            // receiver has to know how many levels it supplied.
            listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), v);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        /**
         * Defaults give blue buttons, dark wheel text and a light grey divider, with an empty
         * title and 18sp wheel text.
         */
        private int submitColor = Color.parseColor("#057DFF");
        private int cancelColor = Color.parseColor("#057DFF");
        private int textColorCenter = Color.parseColor("#2A2A2A");
        private int contentTextSize = 18;
        private int dividerColor = Color.parseColor("#D5D5D5");
        /**
         * Starts as all zeros, so each wheel selects its first item unless setSelectOptions is
         * called.
         */
        private final int[] selectOptions = new int[3];

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /**
         * @param contentTextSize 滚轮文字大小（sp）
         */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /**
         * 默认选中的位置
         */
        public Builder setSelectOptions(int option1, int option2, int option3) {
            selectOptions[0] = option1;
            selectOptions[1] = option2;
            selectOptions[2] = option3;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
