package drawable;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;

/**
 * ClipDrawable that shows the part of its drawable given by its level, from the gravity side.
 */
public class GravityClipDrawable extends ClipDrawable {

    public GravityClipDrawable(Drawable drawable, int gravity, int orientation) {
        super(drawable, gravity, orientation);
    }
}
