/*
 * An EditText that shows a clear icon in its right compound-drawable slot while it is focused,
 * enabled and not empty, and empties itself when that icon is tapped. Text changes and focus
 * changes both call updateClearDrawable. The text watcher also passes every callback on to the
 * optional OnXTextChangeListener.
 */
package com.jalrovex.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点击清空
 */
public class XEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    private boolean hasFocus;
    private OnXTextChangeListener xTextChangeListener;

    public XEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the normal EditText look when the view is inflated from XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables uses the drawable's own bounds, so they are set here: a 40px text
        // size gives a 48px square icon.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (xTextChangeListener != null) {
                    xTextChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (xTextChangeListener != null) {
                    xTextChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs before the listener, so the icon already matches the new text when
                // afterTextChanged is delivered.
                updateClearDrawable();
                if (xTextChangeListener != null) {
                    xTextChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        updateClearDrawable();
    }

    private void updateClearDrawable() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus && isEnabled() && getText() != null && getText().length() > 0;
        // Only the right slot changes; left, top and bottom drawables set elsewhere are kept.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The identity check means a tap counts as a clear tap only while the icon is actually
        // shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable) {
            // The hit area is the right padding strip that holds the icon: with width 600 and
            // total right padding 60, x from 540 to 600 is accepted.
            int start = getWidth() - getTotalPaddingRight();
            if (event.getX() >= start && event.getX() <= getWidth()) {
                // Clearing the text fires afterTextChanged, which hides the icon. Returning true
                // keeps the tap from moving the cursor.
                setText(null);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 去掉首尾空白的内容
     */
    public String getTrimmedString() {
        return getText() == null ? "" : getText().toString().trim();
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        this.xTextChangeListener = listener;
    }

    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
