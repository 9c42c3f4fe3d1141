package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads drawables through AppCompat, so vector drawables load on every API level.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return loadDrawable(context, resId);
    }
}
