/*
 * Shows up to six wheels: year, month, day, hour, minute and second. They start at a given
 * Calendar, or at the current time, and the confirm button returns a Date built from them. Each
 * wheel lists its range as text, and its tag stores the range minimum, so value() turns the
 * wheel's index back into a real number. Changing the year or month rebuilds the day wheel for
 * that month's length. Wheels switched off by type are hidden but still supply their value to the
 * result.
 */
package com.jalrovex.ui.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间选择器：按type显示 年/月/日/时/分/秒 滚轮，点确定回调选中的时间
 */
public class TimePickerView extends BasePickerView {

    /**
     * The year wheel offers 1900 through 2100 inclusive. A default date outside this range is
     * clamped to the nearest end by setWheelData.
     */
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final OnTimeSelectListener listener;
    /**
     * type and labels are indexed 0 to 5 in year, month, day, hour, minute, second order, so
     * arrays set on the Builder need all six entries.
     */
    private final boolean[] type;
    private final String[] labels;
    private final boolean isCenterLabel;
    private final NumberPicker[] wheels = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        super(builder.context, builder.decorView, "", Color.parseColor("#057DFF"), Color.parseColor("#057DFF"),
                Color.parseColor("#2A2A2A"), builder.contentSize, Color.parseColor("#D5D5D5"));
        listener = builder.listener;
        type = builder.type;
        labels = builder.labels;
        isCenterLabel = builder.isCenterLabel;
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();

        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = addWheel();
            // The label TextView is added right after its wheel, so it sits to the right of it in
            // the row. It is added only for a visible wheel with a non-empty label.
            if (isCenterLabel && type[i] && labels[i].length() > 0) {
                // 标签只在中间显示一次，放在滚轮右侧
                TextView tvLabel = new TextView(context);
                tvLabel.setText(labels[i]);
                tvLabel.setTextColor(textColorCenter);
                wheelsLayout.addView(tvLabel);
            }
        }
        setWheel(0, START_YEAR, END_YEAR, date.get(Calendar.YEAR));
        // Calendar months run from 0, so 1 is added here to show months 1 to 12.
        setWheel(1, 1, 12, date.get(Calendar.MONTH) + 1);
        // The day range comes from the default date's own month; a default date in April gives
        // days 1 to 30.
        setWheel(2, 1, date.getActualMaximum(Calendar.DAY_OF_MONTH), date.get(Calendar.DAY_OF_MONTH));
        setWheel(3, 0, 23, date.get(Calendar.HOUR_OF_DAY));
        setWheel(4, 0, 59, date.get(Calendar.MINUTE));
        setWheel(5, 0, 59, date.get(Calendar.SECOND));

        // 年、月变化时更新当月天数
        NumberPicker.OnValueChangeListener dayUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int day = value(2);
                Calendar calendar = Calendar.getInstance();
                // Clearing first, then setting day 1, makes getActualMaximum reflect only the
                // chosen year and month. For example, going from 31 January to February 2023 gives
                // maxDay 28, so the day becomes 28.
                calendar.clear();
                calendar.set(value(0), value(1) - 1, 1);
                int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                setWheel(2, 1, maxDay, Math.min(day, maxDay));
            }
        };
        // Only year and month changes affect how many days a month has, so the day wheel and the
        // time wheels get no listener.
        wheels[0].setOnValueChangedListener(dayUpdater);
        wheels[1].setOnValueChangedListener(dayUpdater);
    }

    private void setWheel(int index, int min, int max, int selected) {
        List<String> values = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            // The year is shown as is; the other units are zero-padded, so month 3 shows as "03".
            // When labels are not centred, each entry gets its label, as in "03" plus the month
            // label.
            String value = index == 0 ? String.valueOf(i) : String.format("%02d", i);
            values.add(isCenterLabel ? value : value + labels[index]);
        }
        NumberPicker wheel = wheels[index];
        // setWheelData works with indices from 0, so the real value is shifted by min. For
        // example, day 15 with min 1 becomes index 14.
        setWheelData(wheel, values, selected - min);
        // The minimum is kept as the tag because value() needs it, and the day wheel's range can
        // change.
        wheel.setTag(min);
        wheel.setVisibility(type[index] ? View.VISIBLE : View.GONE);
    }

    private int value(int index) {
        // Adds the stored minimum back to the wheel index. Month index 2 plus minimum 1 gives 3,
        // meaning March.
        return wheels[index].getValue() + (Integer) wheels[index].getTag();
    }

    @Override
    protected void returnData(View v) {
        if (listener != null) {
            Calendar calendar = Calendar.getInstance();
            // Clearing resets the milliseconds and any other field not set below. The month is
            // turned back into Calendar's 0-based form.
            calendar.clear();
            calendar.set(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
            listener.onTimeSelect(calendar.getTime(), v);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        /**
         * All six wheels are visible by default.
         */
        private boolean[] type = {true, true, true, true, true, true};
        /**
         * The default labels are year, month, day, hour, minute and second in Chinese; each is
         * shown once beside its wheel because isCenterLabel defaults to true.
         */
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private boolean isCenterLabel = true;
        private int contentSize = 18;
        private Calendar date;
        private ViewGroup decorView;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * 显示哪些滚轮：年、月、日、时、分、秒
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /**
         * @param isCenterLabel true 标签只在中间显示一次，false 每项都带标签
         */
        public Builder isCenterLabel(boolean isCenterLabel) {
            this.isCenterLabel = isCenterLabel;
            return this;
        }

        /**
         * @param contentSize 滚轮文字大小（sp）
         */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /**
         * 默认选中的时间
         */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * 选择器显示在哪个布局上，null 为当前Activity的内容区
         */
        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
