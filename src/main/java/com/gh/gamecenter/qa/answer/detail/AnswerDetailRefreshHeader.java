/*
 * Pull-to-refresh header for a SmartRefresh layout that shows pullDownLabel or
 * releaseToRefreshLabel beside a rotating arrow and hides both while refreshing. Its constructor
 * inflates the library's classic header layout and applies ClassicsHeader styled attributes in the
 * same order as the matching footer class. It reads finish duration, text size and primary color
 * from different attribute indexes than the footer does. The initial title is set at the very end
 * of construction, after all attributes are applied.
 */
package com.gh.gamecenter.qa.answer.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gh.gamecenter.shared.R;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import app.util2.ScreenUtil;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;

/**
 * 经典=下拉刷新-顶部视图
 */
public class AnswerDetailRefreshHeader extends InternalClassics<AnswerDetailRefreshHeader> implements RefreshHeader {

    public final static byte styleCode = (byte) 4;

    /**
     * Empty by default; onStateChanged reads them on each state change, so values assigned later
     * take effect on the next drag.
     */
    public String pullDownLabel = "";
    public String releaseToRefreshLabel = "";

    public AnswerDetailRefreshHeader(Context context) {
        this(context, null);
    }

    @Override
    public AnswerDetailRefreshHeader setAccentColor(@ColorInt int accentColor) {
        return super.setAccentColor(accentColor);
    }

    /**
     * Clears the title, then returns whatever the parent's finish handling returns.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        mTitleText.setText("");
        return super.onFinish(layout, success);
    }

    /**
     * The arrow points at 0 degrees while pulling and turns to 180 once a release would refresh.
     * ReleaseToTwoLevel only turns it back to 0 and leaves the text and visibility as they were.
     * Loading, Refreshing and RefreshReleased blank the title and hide the arrow, and only
     * PullDownToRefresh shows the arrow again.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        final ImageView arrowView = this.mArrowView;
        switch (newState) {
            case PullDownToRefresh:
                mTitleText.setText(pullDownLabel);
                arrowView.setVisibility(VISIBLE);
                arrowView.animate().rotation(0);
                break;
            case Loading:
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText("");
                arrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(releaseToRefreshLabel);
                arrowView.animate().rotation(180);
                break;
            case ReleaseToTwoLevel:
                arrowView.animate().rotation(0);
                break;
            default:
                break;
        }
    }

    public AnswerDetailRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerDetailRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (releaseToRefreshLabel == null) releaseToRefreshLabel = context.getString(R.string.srl_header_release);

        View thisView = View.inflate(context, R.layout.srl_classics_header, this);
        mArrowView = thisView.findViewById(R.id.srl_classics_arrow);
        mProgressView = thisView.findViewById(R.id.srl_classics_progress);
        mTitleText = thisView.findViewById(R.id.srl_classics_title);

        // Zero is only the starting value; index 9 below replaces it when the attribute is
        // present.
        setFinishDuration(0);

        this.mProgressDrawable = null;
        final TypedArray ta = context.obtainStyledAttributes(attrs, com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader);

        // The arrow and progress views share one right margin, 20dp by default. Their sizes keep
        // the inflated values unless index 3, 6 or 7 is set, and index 7 is read last, so it
        // overrides both.
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
        // computed but not attached to the title view
        LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpTitle.topMargin = ta.getDimensionPixelSize(20, ScreenUtil.dpToPx(0f));
        lpArrow.rightMargin = lpProgress.rightMargin = ta.getDimensionPixelSize(4, ScreenUtil.dpToPx(20f));

        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);

        mFinishDuration = ta.getInt(9, mFinishDuration);
        // The stored style int indexes SpinnerStyle.values directly and must be within its bounds.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(1, mSpinnerStyle.ordinal)];

        if (ta.hasValue(2)) {
            mArrowView.setImageDrawable(ta.getDrawable(2));
        } else {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            mArrowView.setImageDrawable(mArrowDrawable);
        }

        // Text size comes from index 19 in pixels, or else 16 scaled pixels; unlike the footer,
        // this class sets no fixed text color.
        if (ta.hasValue(19)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(19, ScreenUtil.dpToPx(16f)));
        } else {
            mTitleText.setTextSize(16);
        }

        // Colors at indexes 10 and 0 are applied only when present, through the primary and accent
        // color setters.
        if (ta.hasValue(10)) {
            setPrimaryColor(ta.getColor(10, 0));
        }
        if (ta.hasValue(0)) {
            setAccentColor(ta.getColor(0, 0));
        }
        ta.recycle();

        // Setting the title after the attribute reads means the label appears as soon as the
        // header is built; edit-mode previews get an empty title.
        mTitleText.setText(isInEditMode() ? "" : pullDownLabel);
    }
}
