// Stand-in for GSYVideoPlayer (not served by any registry): time formatting and the Wi-Fi check.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

import java.util.Locale;

public class CommonUtil {
    /** Milliseconds as m:ss, or h:mm:ss from an hour on. */
    public static String stringForTime(int timeMs) {
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static boolean isWifiConnected(Context context) {
        return NetworkUtils.isWifi(context);
    }
}
