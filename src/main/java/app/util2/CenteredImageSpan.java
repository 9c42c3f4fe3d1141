/*
 * Draws an image span centered vertically on the middle of the text. getSize rewrites the line's
 * font metrics so the line is tall enough for the drawable, and draw shifts the drawable to the
 * same center.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    public CenteredImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        int transY = 0;
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

        int fontHeight = fmPaint.descent - fmPaint.ascent;

        // y is the baseline, so y plus descent minus half the font height is the text's middle,
        // and subtracting half the drawable height puts its top there. With ascent -20, descent 5
        // and a 20 px drawable, the middle is y - 7 and transY is y - 17.
        transY = y + fmPaint.descent - (fontHeight / 2) - (b.getBounds().bottom - b.getBounds().top) / 2;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

            // center the drawable on the vertical middle of the text
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int centerY = fmPaint.ascent + fontHeight / 2;
            int drawableHeight = rect.bottom - rect.top;

            // The line's metrics are overwritten, not widened. With ascent -20, descent 5 and a 20
            // px drawable, centerY is -8 and the line gets ascent -18 and descent 3.
            fm.ascent = centerY - drawableHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drawableHeight / 2 + 1;
            fm.descent = fm.bottom;
        }
        // The width reported is the right edge of the drawable's bounds.
        return rect.right;
    }
}
