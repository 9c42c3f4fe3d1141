/*
 * Replaces the RatingBar's progress drawable with a StarRatingDrawable whose tile count follows
 * the number of stars. It widens the measured view so the stars keep their shape. Rating changes
 * from the base class's listener are passed to the one OnRatingChangeListener, without the
 * fromUser flag.
 */
package com.gh.gamecenter.common.view.materialratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

import drawable.StarRatingDrawable;

/**
 * RatingBar drawn with tinted star tiles (StarRatingDrawable), one tile a star, that reports
 * rating changes to an OnRatingChangeListener.
 */
public class MaterialRatingBar extends RatingBar {

    public interface OnRatingChangeListener {
        void onRatingChanged(MaterialRatingBar ratingBar, float rating);
    }

    private StarRatingDrawable mDrawable;
    private OnRatingChangeListener mOnRatingChangeListener;

    public MaterialRatingBar(Context context) {
        this(context, null);
    }

    public MaterialRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyle);
    }

    public MaterialRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDrawable = new StarRatingDrawable(context, false);
        mDrawable.setTileCount(getNumStars());
        setProgressDrawable(mDrawable);
        // The base listener is registered once here and reads mOnRatingChangeListener on each
        // change, so a listener set later needs no new registration; while none is set, changes
        // are dropped.
        super.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (mOnRatingChangeListener != null) {
                mOnRatingChangeListener.onRatingChanged(this, rating);
            }
        });
    }

    @Override
    public void setNumStars(int numStars) {
        super.setNumStars(numStars);
        // Checked for null because this can run before the constructor has assigned mDrawable; the
        // constructor then sets the tile count itself.
        if (mDrawable != null) {
            mDrawable.setTileCount(numStars);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width follows the stars' aspect ratio, so the stars are not stretched.
        int height = getMeasuredHeight();
        // Example: a measured height of 20 px, an aspect ratio of 1 and 5 stars give 100 px, which
        // resolveSizeAndState then limits to what the width spec allows.
        int width = Math.round(height * mDrawable.getAspectRatio() * getNumStars());
        setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0), height);
    }
}
