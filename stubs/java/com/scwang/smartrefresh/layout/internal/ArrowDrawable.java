// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a plain downward arrow.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ArrowDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        mPath.reset();
        mPath.moveTo(b.left, b.top + b.height() / 2f);
        mPath.lineTo(b.centerX(), b.bottom);
        mPath.lineTo(b.right, b.top + b.height() / 2f);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        canvas.drawRect(b.centerX() - b.width() / 8f, b.top, b.centerX() + b.width() / 8f, b.top + b.height() / 2f, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
