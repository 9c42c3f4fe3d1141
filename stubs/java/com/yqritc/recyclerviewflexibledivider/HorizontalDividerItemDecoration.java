// Stand-in for RecyclerView-FlexibleDivider (not served by any registry): a solid line under each item but the last.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSize;
    private final int mMargin;
    private final Paint mPaint = new Paint();

    protected HorizontalDividerItemDecoration(Builder builder) {
        mSize = builder.mSize;
        mMargin = builder.mMargin;
        mPaint.setColor(builder.mColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        return position == RecyclerView.NO_POSITION || adapter == null || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, mSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + (int) child.getTranslationY();
            c.drawRect(child.getLeft() + mMargin, top, child.getRight() - mMargin, top + mSize, mPaint);
        }
    }

    public static class Builder {
        private int mSize = 2;
        private int mMargin;
        /**
         * Without color(), the library draws the theme's list divider drawable, which it reads
         * through the builder's context; this stub ignores the context and paints opaque black.
         */
        private int mColor = 0xff000000;

        public Builder(Context context) {
        }

        public Builder size(int size) {
            mSize = size;
            return this;
        }

        public Builder margin(int margin) {
            mMargin = margin;
            return this;
        }

        public Builder color(int color) {
            mColor = color;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
