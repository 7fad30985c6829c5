// Stand-in for com.smart.library.view.EmptyLayout (loading / no data / network error states, hidden with setVisibility, click to retry).
package com.smart.library.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** 空页面: 加载中, 暂无数据, 网络错误 (点击重新加载) */
public class EmptyLayout extends LinearLayout {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;

    private final ProgressBar progressBar;
    private final TextView tvMessage;
    private int errorType = NETWORK_LOADING;
    private View.OnClickListener listener;

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvMessage = new TextView(context);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setTextColor(Color.GRAY);
        tvMessage.setPadding(0, 20, 0, 20);
        addView(tvMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加载中不响应点击
                if (errorType != NETWORK_LOADING && listener != null) {
                    listener.onClick(v);
                }
            }
        });
        setErrorType(NETWORK_LOADING);
    }

    /** 1 网络错误, 2 加载中, 3 暂无数据 (显示与隐藏由 setVisibility 决定) */
    public void setErrorType(int type) {
        errorType = type;
        progressBar.setVisibility(type == NETWORK_LOADING ? View.VISIBLE : View.GONE);
        switch (type) {
            case NETWORK_ERROR:
                tvMessage.setText("网络错误，点击重新加载");
                break;
            case NETWORK_LOADING:
                tvMessage.setText("加载中...");
                break;
            case NODATA:
                tvMessage.setText("暂无数据");
                break;
        }
    }

    /** 点击重新加载 */
    public void setOnLayoutClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
