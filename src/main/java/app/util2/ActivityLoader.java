/*
 * Resolves an activity class from a name. Two short aliases are rewritten first. Names lacking the
 * fixed package fragment get that prefix prepended. A blank or unknown name yields null.
 */
package app.util2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class ActivityLoader {

    @Nullable
    public static Class<?> loadActivityClass(String activityClassName) {
        if (TextUtils.isEmpty(activityClassName)) {
            return null;
        }

        // Aliases are rewritten before prefixing, so "NewsActivity" loads the prefixed
        // NewsDetailActivity class.
        if ("NewsActivity".equals(activityClassName)) {
            activityClassName = "NewsDetailActivity";
        } else if ("GameDetailsActivity".equals(activityClassName)) {
            activityClassName = "GameDetailActivity";
        }

        try {
            if (!activityClassName.contains("com.gh")) {
                return Class.forName("com.gh.gamecenter." + activityClassName);
            } else {
                return Class.forName(activityClassName);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
