// Stand-in for MarqueeView (not served): shows its list of strings one at a time in turn (a ViewFlipper of
// TextViews) and tells its item-click listener which one was clicked.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No in or out animation is set, so one item replaces the next at once, unlike
        // MarqueeView, which slides each new item in.
        setFlipInterval(3000);
    }

    public void startWithList(List<? extends CharSequence> notices) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            final TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine(true);
            textView.setText(notices.get(i));
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView);
        }
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
