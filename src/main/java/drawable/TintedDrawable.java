/*
 * Base drawable that holds alpha, an explicit color filter, and a tint list and mode. It passes
 * subclasses a canvas already moved to the bounds' origin through drawTile. Whenever the tint,
 * mode or state changes, the tint list becomes a PorterDuffColorFilter for the current state. An
 * explicit color filter takes precedence over it, and subclasses read alpha and currentColorFilter
 * while drawing.
 */
package drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

public abstract class TintedDrawable extends Drawable implements Tintable {

    /** {@link Drawable.ConstantState} implementation. */
    public class TintedConstantState extends ConstantState {

        @Override
        public int getChangingConfigurations() {
            return 0;
        }

        @Override
        public
        @NotNull
        Drawable newDrawable() {
            return TintedDrawable.this;
        }
    }

    /** Custom color filter (see setters below). */
    public ColorFilter colorFilter;

    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public PorterDuffColorFilter tintFilter;

    /**
     * Ranges from 0 to 255, and starts fully opaque.
     */
    public int alpha = 255;
    public TintedConstantState constantState = new TintedConstantState();

    public TintedDrawable() {
        tintMode = PorterDuff.Mode.SRC_IN;
    }

    /**
     * An explicit color filter wins, and the tint filter applies only when none is set.
     */
    public ColorFilter currentColorFilter() {
        if (colorFilter != null) {
            return colorFilter;
        }
        return tintFilter;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the alpha or tint.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return constantState;
    }

    @Override
    public boolean isStateful() {
        // Only a tint list that varies by state makes this drawable react to state changes.
        return tintList != null && tintList.isStateful();
    }

    @Override
    public boolean onStateChange(int[] state) {
        // Returning true when a filter was rebuilt or removed tells the framework to redraw.
        return updateTintFilter();
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public void setTint(@ColorInt int tintColor) {
        setTintList(ColorStateList.valueOf(tintColor));
    }

    @Override
    public void setTintList(@Nullable ColorStateList tintList) {
        this.tintList = tintList;
        if (updateTintFilter()) {
            invalidateSelf();
        }
    }

    @Override
    public void setTintMode(@NotNull PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        if (updateTintFilter()) {
            invalidateSelf();
        }
    }

    public final boolean updateTintFilter() {
        if (tintList != null && tintMode != null) {
            // Picks the color for the current state, or transparent if no state matches. With the
            // default SRC_IN mode, the tile's pixels take this color while keeping the tile's own
            // alpha.
            final int color = tintList.getColorForState(getState(), Color.TRANSPARENT);
            tintFilter = new PorterDuffColorFilter(color, tintMode);
            return true;
        }
        // Reports a change only when an existing filter is removed.
        final boolean modified = tintFilter != null;
        tintFilter = null;
        return modified;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect dst = getBounds();
        int w = dst.width();
        int h = dst.height();
        // Skipping empty bounds matters for subclasses. In TiledDrawable, a zero height gives
        // scale 0 and an infinite width in tile units.
        if (w == 0 || h == 0) {
            return;
        }

        // Saving and restoring keeps the translation, and any scaling done by drawTile, from
        // leaking into the caller's canvas.
        int sc = canvas.save();
        canvas.translate(dst.left, dst.top);
        drawTile(canvas, w, h);
        canvas.restoreToCount(sc);
    }

    public abstract void drawTile(Canvas canvas, int w, int h);
}
