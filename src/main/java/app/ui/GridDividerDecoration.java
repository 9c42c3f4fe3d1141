/*
 * Spaces and paints dividers between the cells of a grid RecyclerView. getItemOffsets reserves
 * space from the span count, the item's column and whether it lies in the first or last row.
 * onDraw then fills horizontal strips below rows and vertical strips beside columns with
 * dividerPaint. The row and column checks answer true only for a GridLayoutManager, and for other
 * managers the span count is -1.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    public int dividerWidth;
    public int dividerHeight;
    /**
     * The divider height is split between the two rows it separates: for 5px, topHalf is 2 and
     * bottomHalf is 3, so the upper row reserves 3 below and the lower row 2 above.
     */
    public int topHalf;
    public int bottomHalf;

    public Paint dividerPaint;

    public GridDividerDecoration(Context context, int dividerDp, @ColorRes int colorRes) {
        this(context, dividerDp, dividerDp, colorRes);
    }

    public GridDividerDecoration(Context context, int widthDp, int heightDp, @ColorRes int colorRes) {
        dividerPaint = new Paint();
        dividerPaint.setColor(ContextCompat.getColor(context, colorRes));
        dividerWidth = dpToPx(context, widthDp);
        dividerHeight = dpToPx(context, heightDp);
        topHalf = dividerHeight / 2;
        bottomHalf = dividerHeight - topHalf;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int spanCount = getSpanCount(parent);
        int viewPosition = parent.getChildAdapterPosition(view);
        int adapterItemCount = parent.getAdapter().getItemCount();

        int columnInSpan = viewPosition % spanCount;
        // Edge rows get no outer spacing, so vertical space appears only between rows.
        outRect.top = isFirstRow(parent, viewPosition, spanCount) ? 0 : topHalf;
        outRect.bottom = isLastRow(parent, viewPosition, spanCount, adapterItemCount) ? 0 : bottomHalf;

        // Spreads the width so every column gives up the same total space: with width 9 and 3
        // columns, left/right are 0/6, 3/3 and 6/0, so each cell loses 6 and each gap is 9.
        outRect.left = columnInSpan * dividerWidth / spanCount;
        outRect.right = dividerWidth - (columnInSpan + 1) * dividerWidth / spanCount;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontalDividers(c, parent);
        // Vertical strips are drawn after horizontal ones, so they paint over any crossing.
        drawVerticalDividers(c, parent);
    }

    /**
     * Rounds to the nearest pixel: 1dp at density 2.75 gives 3.25, truncated to 3.
     */
    public final int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public final void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Here the child index stands in for the adapter position and the attached child count
            // for the item count, so rows are judged among the views currently laid out.
            int adapterItemCount = childCount;
            if (!isLastRow(parent, i, getSpanCount(parent), adapterItemCount)) {
                View childView = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
                int left = childView.getLeft() - layoutParams.leftMargin;
                // 如果不是最后一列,那么绘制right的时候,要绘制divider的宽度，因为左右都有divider
                int right = isLastColumn(parent, i, getSpanCount(parent)) ? childView.getRight() + layoutParams.rightMargin : childView.getRight() + dividerWidth + layoutParams.rightMargin;
                // The strip starts just below the child's bottom margin and is one full divider
                // height tall.
                int top = childView.getBottom() + layoutParams.bottomMargin;
                int bottom = top + dividerHeight;
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    public final void drawVerticalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Skips the last column and the last attached child, which have no neighbour to their
            // right.
            if (!isLastColumn(parent, i, getSpanCount(parent)) && i != childCount - 1) {
                View childView = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
                int top = childView.getTop() - layoutParams.topMargin;
                int bottom = childView.getBottom() + layoutParams.bottomMargin;
                int left = childView.getRight() + layoutParams.rightMargin;
                int right = left + dividerWidth;
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    public final int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        // -1 marks a layout manager that is neither grid kind.
        return -1;
    }

    public final boolean isFirstRow(RecyclerView parent, int pos, int spanCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (pos < spanCount) {
                return true;
            }
        }
        return false;
    }

    public final boolean isLastColumn(RecyclerView parent, int pos, int spanCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Example with 3 columns: positions 2, 5 and 8 are last in their row.
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        }
        return false;
    }

    public final boolean isLastRow(RecyclerView parent, int pos, int spanCount, int adapterItemCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Example with 3 columns: 7 items give 6, so only position 6 is in the last row; 6
            // items also give 6, so positions 3 to 5 are.
            int fullRowsCount = adapterItemCount - adapterItemCount % spanCount;
            // with a full last row, the last row starts one span before the end
            if (fullRowsCount == adapterItemCount) {
                return pos >= fullRowsCount - spanCount;
            }
            return pos >= fullRowsCount;
        }
        return false;
    }

}
