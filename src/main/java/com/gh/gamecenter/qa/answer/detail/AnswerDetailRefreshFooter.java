/*
 * Load-more footer for a SmartRefresh layout that shows a title beside a rotating arrow, switching
 * between pullUpLabel and releaseToLoadLabel as the drag state changes. The constructor inflates
 * the library's classic footer layout. It then overrides margins, sizes, finish duration, spinner
 * style, arrow image, text size and colors from ClassicsFooter styled attributes. Every callback
 * checks the noMoreData flag. While it is set, the arrow is hidden, the title is blank, and state
 * changes, the start animation and finish handling are skipped.
 */
package com.gh.gamecenter.qa.answer.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gh.gamecenter.shared.R;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import com.scwang.smartrefresh.layout.internal.ArrowDrawable;

import app.util2.ScreenUtil;

public class AnswerDetailRefreshFooter extends InternalClassics<AnswerDetailRefreshFooter> implements RefreshFooter {

    /**
     * Both labels start empty, so the title stays blank until a caller assigns text;
     * onStateChanged reads them on every state change.
     */
    public String pullUpLabel = "";
    public String releaseToLoadLabel = "";
    public boolean noMoreData = false;

    public AnswerDetailRefreshFooter(Context context) {
        this(context, null);
    }

    /**
     * Replaces the arrow with a fresh gray ArrowDrawable, the same setup the constructor uses when
     * no arrow drawable attribute is given.
     */
    public void initProgressDrawable() {
        mArrowDrawable = new ArrowDrawable();
        mArrowDrawable.setColor(0xff666666);
        mArrowView.setImageDrawable(mArrowDrawable);
    }

    /**
     * Acts only when the flag actually changes, so repeating the same value leaves the views
     * untouched; it always returns true.
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            final ImageView arrowView = this.mArrowView;
            if (noMoreData) {
                mTitleText.setText("");
                arrowView.setVisibility(GONE);
            } else {
                mTitleText.setText(pullUpLabel);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    /**
     * With no more data, the title is left as it is and 0 is returned without calling the parent;
     * otherwise the title is cleared before the parent's finish handling runs.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (!noMoreData) {
            mTitleText.setText("");
            return super.onFinish(layout, success);
        }
        return 0;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (!noMoreData) {
            super.onStartAnimator(refreshLayout, height, maxDragHeight);
        }
    }

    /**
     * None has no break and falls through into PullUpToLoad. Returning to idle therefore shows the
     * arrow, restores pullUpLabel and turns the arrow to 180 degrees, while ReleaseToLoad turns it
     * back to 0.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        final ImageView arrowView = this.mArrowView;
        if (!noMoreData) {
            switch (newState) {
                case None:
                    arrowView.setVisibility(VISIBLE);
                case PullUpToLoad:
                    mTitleText.setText(pullUpLabel);
                    arrowView.animate().rotation(180);
                    break;
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    mTitleText.setText("");
                    break;
                case ReleaseToLoad:
                    mTitleText.setText(releaseToLoadLabel);
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    mTitleText.setText("");
                    arrowView.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Primary colors are applied only in the FixedBehind spinner style; in any other style the
     * call does nothing.
     */
    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    public AnswerDetailRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerDetailRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (releaseToLoadLabel == null) {
            releaseToLoadLabel = context.getString(R.string.srl_footer_release);
        }
        View thisView = View.inflate(context, R.layout.srl_classics_footer, this);
        mArrowView = thisView.findViewById(R.id.srl_classics_arrow);
        mProgressView = thisView.findViewById(R.id.srl_classics_progress);
        mTitleText = thisView.findViewById(R.id.srl_classics_title);
        mTitleText.setTextColor(0xff666666);
        mTitleText.setText(isInEditMode() ? "" : pullUpLabel);

        // Zero is only the starting value; the attribute at index 8 below replaces it when
        // present.
        setFinishDuration(0);

        this.mProgressDrawable = null;
        final TypedArray ta = context.obtainStyledAttributes(attrs, com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
        // The chained assignment gives the arrow and progress views the same right margin, which
        // is 20dp unless index 4 is set.
        lpArrow.rightMargin = lpProgress.rightMargin = ta.getDimensionPixelSize(4, ScreenUtil.dpToPx(20f));

        // getLayoutDimension returns the passed-in value when an index is absent, so each size
        // stays as inflated unless set. Index 7 is read last, so when present it overrides index 3
        // for the arrow and index 6 for the progress view.
        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);

        mFinishDuration = ta.getInt(8, mFinishDuration);
        // The stored style int is used directly as an array index, so it must fall within SpinnerStyle.i.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(1, mSpinnerStyle.ordinal)];

        if (ta.hasValue(2)) {
            mArrowView.setImageDrawable(ta.getDrawable(2));
        } else {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            mArrowView.setImageDrawable(mArrowDrawable);
        }

        if (ta.hasValue(17)) {
            // An attribute size is applied in pixels; without one, setTextSize(16) uses scaled
            // pixels.
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(17, ScreenUtil.dpToPx(16f)));
        } else {
            mTitleText.setTextSize(16);
        }

        if (ta.hasValue(9)) {
            setPrimaryColor(ta.getColor(9, 0));
        }
        if (ta.hasValue(0)) {
            setAccentColor(ta.getColor(0, 0));
        }
        ta.recycle();
    }

}
