/*
 * Adds a solid band of interval pixels below each list item, and optionally above the first,
 * painted across the RecyclerView's padded width. getItemOffsets reserves the space, and onDraw
 * paints the same bands with paint, narrowed on both sides by insetHorizontal. The constructors
 * differ only in how they set color, interval, inset and the top and bottom flags.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ScreenUtil;
import com.gh.gamecenter.R;

public class IntervalItemDecoration extends RecyclerView.ItemDecoration {

    public int interval;
    public Paint paint;
    public boolean showTop;
    public int insetHorizontal;
    public boolean showBottom = true;

    public IntervalItemDecoration(Context context, float intervalDp, boolean isShowIntervalTop) {
        this(context, intervalDp, isShowIntervalTop, 0);

    }

    public IntervalItemDecoration(Context context, float intervalDp, boolean isShowIntervalTop, int color) {
        paint = new Paint();
        // A color of 0 falls back to background_white.
        if (color != 0) {
            paint.setColor(ContextCompat.getColor(context, color));
        } else {
            paint.setColor(ContextCompat.getColor(context, R.color.background_white));
        }
        interval = ScreenUtil.dpToPx(context, intervalDp);
        this.showTop = isShowIntervalTop;
    }

    /**
     * showBottom is set after the delegated constructor runs and only affects the first item's
     * offset.
     */
    public IntervalItemDecoration(Context context, float intervalDp, boolean isShowIntervalTop, boolean isShowIntervalSecond, int intervalColor) {
        this(context, intervalDp, isShowIntervalTop, intervalColor);
        showBottom = isShowIntervalSecond;
    }


    /**
     * Java picks this overload over the float one when the interval is an int, so its last int is
     * read as a horizontal inset in dp, not as a color.
     */
    public IntervalItemDecoration(Context context, int intervalDp, boolean isShowIntervalTop, int intervalCardLR) {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.background_white));
        interval = ScreenUtil.dpToPx(context, intervalDp);
        showTop = isShowIntervalTop;
        insetHorizontal = ScreenUtil.dpToPx(context, intervalCardLR);
    }

    public IntervalItemDecoration(Context context, boolean isShowIntervalTop) {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.divider_background));
        // The interval comes straight from a dimension resource, already in pixels, truncated to
        // int.
        interval = (int) context.getResources().getDimension(R.dimen.m_interval);
        showTop = isShowIntervalTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only layout position 0 gets the optional top and bottom bands; every other item gets
        // just the bottom one.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.set(0, showTop ? interval : 0, 0, showBottom ? interval : 0);
        } else {
            outRect.set(0, 0, 0, interval);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + interval;
            // The extra top band is drawn for the first attached child, at the top of the
            // RecyclerView, whatever its adapter position.
            if (i == 0 && showTop) {
                c.drawRect(left + insetHorizontal, 0, right - insetHorizontal, interval, paint);
                c.drawRect(left + insetHorizontal, top, right - insetHorizontal, bottom, paint);
            } else {
                c.drawRect(left + insetHorizontal, top, right - insetHorizontal, bottom, paint);
            }
        }
    }
}
