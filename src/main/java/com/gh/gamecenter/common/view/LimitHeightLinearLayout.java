/*
 * LinearLayout whose measured height is its content height capped at limitHeight. onMeasure adds
 * up the children's heights with their vertical margins in vertical orientation, or takes the
 * tallest child in horizontal orientation, then adds padding and clamps. limitHeight comes from
 * the limitHeight attribute, defaulting to 240 dp, or from setLimitHeight, which requests a new
 * layout.
 */
package com.gh.gamecenter.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kc.R;

import app.util2.ScreenUtil;

public class LimitHeightLinearLayout extends LinearLayout {
    /**
     * Maximum measured height in pixels.
     */
    public int limitHeight;

    /**
     * This constructor leaves limitHeight at 0, so the layout measures to 0 height until
     * setLimitHeight is called.
     */
    public LimitHeightLinearLayout(Context context) {
        super(context);
    }

    public LimitHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LimitHeightLinearLayout);

            limitHeight = typedArray.getDimensionPixelSize(R.styleable.LimitHeightLinearLayout_limitHeight, ScreenUtil.dpToPx(getContext(), 240));

            typedArray.recycle();
        } else {
            limitHeight = ScreenUtil.dpToPx(getContext(), 240);
        }
    }

    public LimitHeightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LimitHeightLinearLayout, defStyleAttr, 0);
            limitHeight = typedArray.getDimensionPixelSize(R.styleable.LimitHeightLinearLayout_limitHeight, ScreenUtil.dpToPx(getContext(), 240));
            typedArray.recycle();
        } else {
            limitHeight = ScreenUtil.dpToPx(getContext(), 240);
        }
    }

    public final int measureChildHeight(View childView, int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(childView, widthMeasureSpec, heightMeasureSpec);
        // LinearLayout's own child params extend MarginLayoutParams, so children added through it
        // pass this cast.
        ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
        return childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified width, the base measure runs first to supply a content width.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            width = getMeasuredWidth();
        }
        int h = 0;
        if (getOrientation() == LinearLayout.VERTICAL) {
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                // Each child is measured with the parent's full specs and no weights. Example:
                // children 100 and 50 px with 10 px top and bottom margins give 170; padding of 8
                // and 8 makes 186, below a 480 px cap.
                h += measureChildHeight(v, widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            int itemHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                itemHeight = measureChildHeight(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
                // Horizontal rows take the tallest child, margins included, rather than a sum.
                h = h > itemHeight ? h : itemHeight;
            }
        }
        h += getPaddingTop() + getPaddingBottom();
        // The width spec size (or the content width when unspecified) is the measured width; the
        // height is passed as a spec, so its mode bits are carried into the measured height.
        setMeasuredDimension(width, MeasureSpec.makeMeasureSpec(Math.min(h, limitHeight), heightMode));
    }

    public void setLimitHeight(int limitHeight) {
        this.limitHeight = limitHeight;
        // The new cap only takes effect on the next measure pass, which requestLayout schedules.
        requestLayout();
    }
}
