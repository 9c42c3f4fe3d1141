package com.fenvifen.view.abslistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid view that is as tall as all its rows, so it can sit inside a scrolling list without a
 * scroll of its own.
 */
public class MaxRowGridView extends GridView {

    public MaxRowGridView(Context context) {
        super(context);
    }

    public MaxRowGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxRowGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest height an AT_MOST spec can carry lets every row be measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
