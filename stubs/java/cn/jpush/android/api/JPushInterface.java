// Stand-in for the JPush SDK (not served by any registry): push never registers, so there is no registration id.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
    }

    public static void setLinkMergeEnable(Context context, boolean enable) {
    }

    public static void setChannel(Context context, String channel) {
    }

    public static void stopPush(Context context) {
    }

    /** Empty, as the SDK answers before registration has succeeded. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setBadgeNumber(Context context, int number) {
    }
}
