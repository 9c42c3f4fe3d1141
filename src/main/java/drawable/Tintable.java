package drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

import androidx.annotation.ColorInt;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

/**
 * Drawables whose tint can be set by one color, a state list or a blend mode.
 */
public interface Tintable {

    /** Setter for {@code tintColor} attribute. */
    void setTint(@ColorInt int tintColor);

    /** Setter for {@code tintList} attribute. */
    void setTintList(@Nullable ColorStateList tintList);

    /** Setter for {@code tintMode} attribute. */
    void setTintMode(@NotNull PorterDuff.Mode tintMode);
}
