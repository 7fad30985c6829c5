/*
 * A TextView that counts down to a fixed moment on the elapsedRealtime clock. It shows hh:mm:ss
 * inside a caller-given format and reports each tick's parts to an optional CallBack.
 * setCountdownTime works out the end moment and posts the tick Runnable, which posts itself again
 * every second until the remainder reaches zero and then calls end once. Detaching removes the
 * pending tick but leaves running set. Re-attaching therefore resumes from the same end moment,
 * and the time spent detached still counts.
 */
package com.jalrovex.ui.countdown;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * 倒计时：每秒刷新显示剩余时间（时:分:秒，可按格式嵌入文字），并回调时、分、秒，结束时回调end
 */
public class CountdownView extends AppCompatTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CallBack callBack;
    private String mark;
    private String format = "%s";
    private long endTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Rounds up to whole seconds: 1500ms left shows 2, 1ms shows 1, and 0 or less ends the
            // countdown.
            long remain = (endTime - SystemClock.elapsedRealtime() + 999) / 1000;
            if (remain <= 0) {
                running = false;
                show(0);
                if (callBack != null) {
                    callBack.end();
                }
                return;
            }
            show(remain);
            handler.postDelayed(this, 1000);
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * @param time 剩余秒数
     * @param mark 本次倒计时的标记，同一标记的倒计时正在进行时不重新开始
     */
    public void setCountdownTime(int time, String mark) {
        setCountdownTime(time, mark, "%s");
    }

    /**
     * @param time   剩余秒数
     * @param mark   本次倒计时的标记，同一标记的倒计时正在进行时不重新开始
     * @param format 显示格式，%s 为剩余时间
     */
    public void setCountdownTime(int time, String mark, String format) {
        // Stored before the mark check, so calling again with a running mark still changes the
        // format the next tick uses.
        this.format = format;
        // A null mark never matches, so such calls always restart the countdown.
        if (running && mark != null && mark.equals(this.mark)) {
            return;
        }
        this.mark = mark;
        handler.removeCallbacks(tick);
        // The long multiply avoids int overflow for large second counts. A negative time puts the
        // end in the past, so the first tick ends the countdown at once.
        endTime = SystemClock.elapsedRealtime() + time * 1000L;
        running = true;
        setText(String.format(format, timeStr(Math.max(time, 0))));
        handler.post(tick);
    }

    private void show(long seconds) {
        String hour = String.format(Locale.CHINA, "%02d", seconds / 3600);
        String minute = String.format(Locale.CHINA, "%02d", seconds % 3600 / 60);
        String second = String.format(Locale.CHINA, "%02d", seconds % 60);
        setText(String.format(format, timeStr(seconds)));
        if (callBack != null) {
            callBack.hour(hour);
            callBack.minute(minute);
            callBack.second(second);
        }
    }

    private String timeStr(long seconds) {
        // 3725 seconds gives 01:02:05; hours do not wrap at 24.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }

    public interface CallBack {
        void hour(String hour);

        void minute(String minute);

        void second(String second);

        void end();
    }
}
