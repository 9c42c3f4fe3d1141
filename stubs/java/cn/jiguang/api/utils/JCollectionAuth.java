// Stand-in for JCore (not served by any registry): there is no push service, so there is nothing to wake up.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void enableAutoWakeup(Context context, boolean enable) {
    }
}
