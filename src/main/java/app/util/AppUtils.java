/*
 * Small helpers for dp-to-pixel conversion, a styled toast view, a server-adjusted clock, and
 * shortcuts for toasts and logging. The toast helpers hand off to MainThread, so they work from
 * any thread. The logging helpers pass a DEBUG check into print methods whose bodies are empty, so
 * they produce no output.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

public class AppUtils {
    public static final boolean DEBUG = true;
    public static final String TAG = "UtilsLog";

    public static int dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before truncation rounds to the nearest pixel: 16dp at density 2.75 gives
        // 44.0 + 0.5, which truncates to 44.
        return (int) (dipValue * scale + 0.5f);
    }

    public static View createToastView(Context context, String msg) {
        TextView textView = new TextView(context);
        textView.setPadding(dp2px(context, 16f), dp2px(context, 11f), dp2px(context, 16f), dp2px(context, 11f));
        textView.setGravity(Gravity.CENTER);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#E6333333"));
        gradientDrawable.setCornerRadius(dp2px(context, 6f));
        textView.setBackground(gradientDrawable);

        textView.setLineSpacing(dp2px(context, 4f), 1f);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14f);
        textView.setText(msg);

        return textView;
    }

    /**
     * 获取服务器时间
     * @param context 上下文，为 null 时返回本地时间
     * @return 当前时间戳 10位 秒
     */
    public static long getServerTime(Context context) {
        if (context == null)
            return System.currentTimeMillis() / 1000;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Both values are read as seconds; a missing key reads as 0, and the method then falls
        // back to the local clock.
        long serverTime = preferences.getLong("server_time", 0l);
        long clientTime = preferences.getLong("client_time", 0l);
        if (serverTime == 0l || clientTime == 0l)
            return System.currentTimeMillis() / 1000;

        // Adds the seconds elapsed locally since the saved client time to the saved server time:
        // server 1000, client 900 and local now 950 give 1000 + 50 = 1050.
        long diffClientTime = System.currentTimeMillis() / 1000 - clientTime;
        return serverTime + diffClientTime;
    }

    public static void logErrorObject(String tag, Object obj) {
        if (DEBUG) {
            // obj must be non-null, since getClass is called on it before the empty printMessage
            // runs.
            printMessage(Log.ERROR, tag, obj.getClass().getSimpleName() + ":" + obj.toString());
        }

    }

    public static void logErrorMessage(String tag, String msg) {
        if (DEBUG) {
            printMessage(Log.ERROR, tag, msg);
        }
    }

    public static void showToastById(Context context, @StringRes int id) {
        if (context != null)
            showToastText(context, context.getString(id));
    }

    public static void showToastText(Context context, String text) {
        // Posts the toast through MainThread, so it shows on the main thread even when called from
        // a worker.
        if (context != null)
            MainThread.getInstance().showShortToast(context, text);
    }

    // 日志输出已关闭，以下方法均为空实现
    public static void printObject(int priority, String tag, Object obj) {
    }

    public static void printMessage(int priority, String tag, String msg) {
    }

    public static void printValue(Object value) {
    }

    public static void printText(String text) {
    }
}
