/*
 * Draws a drawable in place of text and places it against the font metrics using one of three
 * alignments. It also enlarges the line metrics so the drawable fits. The span's size comes only
 * from the drawable's bounds, so those must be set beforehand. getSize refreshes width and height
 * and grows the passed metrics. draw reuses the same offset calculation with the paint's metrics.
 */
package app.text2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * ReplacementSpan which draws a Drawable.
 */
public class DrawableAlignSpan extends ReplacementSpan {
    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_BASELINE = 1;
    public static final int ALIGN_CENTER = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Alignment {}

    /**
     * Scratch buffer that draw fills from the paint on every call.
     */
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public Rect bounds;
    public final Drawable drawable;
    public final int verticalAlignment;
    public int width;
    public int height;

    public Drawable getDrawable() {
        return this.drawable;
    }

    /**
     * A span which replaces text with {@code drawable}. The height of the drawable can
     * be used to modify the line height.
     */
    public DrawableAlignSpan(Drawable d) {
        this(d, ALIGN_BASELINE);
    }

    /**
     * A span which replaces text with {@code drawable}. The height of the drawable can
     * be used to modify the line height. The drawable is drawn using
     * {@code verticalAlignment}.
     */
    public DrawableAlignSpan(Drawable d, @Alignment int verticalAlignment) {
        super();
        this.drawable = d;
        this.verticalAlignment = verticalAlignment;
        updateBounds();
    }


    /**
     * Returns the offset from the baseline to the drawable's top. Baseline alignment gives
     * -height, so the bottom sits on the baseline. Bottom alignment gives descent - height. Center
     * example: ascent -20, descent 5, height 10 gives (25 - 10) / 2 - 20 = -13, so the drawable
     * spans -13 to -3.
     */
    public final int computeVerticalOffset(Paint.FontMetricsInt fm) {
        int offset = -height;
        switch (verticalAlignment) {
            case ALIGN_BOTTOM:
                offset = fm.descent - height;
                break;
            case ALIGN_CENTER:
                offset = ((fm.descent - fm.ascent) - height) / 2 + fm.ascent;
                break;
            case ALIGN_BASELINE:
            default:
                // Nothing to do
        }
        return offset;
    }

    /**
     * Any value other than the three constants maps to ALIGN_BASELINE. The constructor does not
     * call this, but an unknown alignment also gets the baseline offset through the default branch
     * above.
     */
    public static final int normalizeAlignment(@Alignment final int verticalAlignment) {
        int align = ALIGN_BASELINE;
        if (ALIGN_BASELINE == verticalAlignment) {
            align = ALIGN_BASELINE;
        } else if (ALIGN_CENTER == verticalAlignment) {
            align = ALIGN_CENTER;
        } else if (ALIGN_BOTTOM == verticalAlignment) {
            align = ALIGN_BOTTOM;
        }
        return align;
    }

    public void updateBounds() {
        this.bounds = this.drawable.getBounds();
        this.width = this.bounds.width();
        this.height = this.bounds.height();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start,
                     int end, float x, int top, int y, int bottom, Paint paint) {
        paint.getFontMetricsInt(this.fontMetrics);

        int offset = computeVerticalOffset(this.fontMetrics);
        y += offset;

        // The canvas is translated to the drawable's position, drawn at the drawable's own bounds,
        // and translated back so later drawing is unaffected.
        canvas.translate(x, y);
        this.drawable.draw(canvas);
        canvas.translate(-x, -y);
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end, @Nullable Paint.FontMetricsInt fontMetricsInt) {
        // Bounds are read again on each measure, so changes to the drawable's bounds take effect
        // at the next layout.
        updateBounds();

        // Null metrics mean the caller wants only the width.
        if (fontMetricsInt == null) {
            return this.width;
        }

        int offset = computeVerticalOffset(fontMetricsInt);
        final int newTop = offset;
        final int newBottom = offset + this.height;

        // Metrics only ever grow. Example: baseline alignment with height 30 and ascent -20 gives
        // newTop -30, so the ascent becomes -30 and the line gets taller.
        if (newTop < fontMetricsInt.ascent) {
            fontMetricsInt.ascent = newTop;
        }

        if (newTop < fontMetricsInt.top) {
            fontMetricsInt.top = newTop;
        }

        if (newBottom > fontMetricsInt.descent) {
            fontMetricsInt.descent = newBottom;
        }

        if (newBottom > fontMetricsInt.bottom) {
            fontMetricsInt.bottom = newBottom;
        }
        return this.width;
    }
}
