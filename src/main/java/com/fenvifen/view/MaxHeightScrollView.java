/*
 * A ScrollView that can cap its measured height at a pixel size read from XML. A value of 0 means
 * no cap.
 */
package com.fenvifen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.fenvifen.ResourceIds;

public class MaxHeightScrollView extends ScrollView {
    public int maxHeight;

    /**
     * This constructor reads no attributes, so maxHeight stays 0 and the view measures like a
     * plain ScrollView.
     */
    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.maxHeightScrollView);
        // Dimension values are converted to whole pixels. A missing attribute gives 0, which means
        // no cap.
        this.maxHeight = a.getDimensionPixelSize(ResourceIds.StyleableIds.maxHeightScrollViewMaxHeight, 0);
        a.recycle();
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.maxHeightScrollView);
        this.maxHeight = a.getDimensionPixelSize(ResourceIds.StyleableIds.maxHeightScrollViewMaxHeight, 0);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is cut only when the content would be taller than the cap. For example, with
        // maxHeight 300 and a measured height of 500, the height becomes 300, while a measured
        // height of 200 is left as it is. The width is then taken from the spec size rather than
        // the measured width.
        if (this.maxHeight != 0 && ((float) this.maxHeight) < ((float) getMeasuredHeight())) {
            setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), this.maxHeight);
        }
    }
}
