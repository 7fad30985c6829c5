// Stand-in for the cloudorder video library's Utils (not served): formats a play time.
package com.cloudorder.video.wlvideoplayer;

import java.util.Locale;

public class Utils {
    /** 毫秒 -> mm:ss 或 h:mm:ss */
    public static String stringForTime(int timeMs) {
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
