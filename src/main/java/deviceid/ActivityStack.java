package deviceid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The id store's preferences (one private preferences file) and the text encoding of its id file.
 */
public class ActivityStack {
    public static final String ENCODING = "UTF-8";

    private static final String PREFS_NAME = "deviceid";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key is absent.
     */
    public static String getPrefString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putPrefString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
