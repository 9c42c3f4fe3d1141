package theme;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Reads values of the context's theme.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * The colour the theme sets for attr, or 0 (transparent) when it sets none.
     */
    public static int resolveColor(int attr, Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }
}
