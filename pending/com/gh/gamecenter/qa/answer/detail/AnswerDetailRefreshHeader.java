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
import com.scwang.smartrefresh.layout.a_2;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import gv.g_2;
import gv.j_2;

import hv.b_2;
import hv.c_2;

import app.util2.ScreenUtil;

/**
 * 经典=下拉刷新-顶部视图
 */
public class AnswerDetailRefreshHeader extends InternalClassics<AnswerDetailRefreshHeader> implements g_2 {

    /**
     * Not read anywhere in this class.
     */
    public final static byte styleCode = (byte) 4;

    public String pullDownLabel = "";
    public String releaseToRefreshLabel = "";

    public AnswerDetailRefreshHeader(Context context) {
        this(context, null);
    }

    @Override
    public AnswerDetailRefreshHeader m(@ColorInt int accentColor) {
        return super.m(accentColor);
    }

    @Override
    public int b(@NonNull j_2 layout, boolean success) {
        // The title is cleared before the library finishes the refresh.
        d.setText("");
        return super.b(layout, success);
    }

    @Override
    public void q(@NonNull j_2 refreshLayout, @NonNull b_2 oldState, @NonNull b_2 newState) {
        final ImageView arrowView = this.e;
        switch (newState) {
            case PullDownToRefresh:
                d.setText(pullDownLabel);
                arrowView.setVisibility(VISIBLE);
                arrowView.animate().rotation(0);
                break;
            case Loading:
            case Refreshing:
            case RefreshReleased:
                d.setText("");
                arrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                d.setText(releaseToRefreshLabel);
                arrowView.animate().rotation(180);
                break;
            // Only the arrow is reset here; the text and visibility stay as they were.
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

        // releaseToRefreshLabel starts as "", so this built-in fallback only loads if the field is
        // null.
        if (releaseToRefreshLabel == null) releaseToRefreshLabel = context.getString(R.string.srl_header_release);

        View thisView = View.inflate(context, R.layout.srl_classics_header, this);
        e = thisView.findViewById(R.id.srl_classics_arrow);
        f = thisView.findViewById(R.id.srl_classics_progress);
        d = thisView.findViewById(R.id.srl_classics_title);

        A(0);

        this.i = null;
        final TypedArray ta = context.obtainStyledAttributes(attrs, a_2.e_2.B);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) e.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) f.getLayoutParams();
        // computed but not attached to the title view
        LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // lpTitle is never attached to a view, so this top margin has no effect.
        lpTitle.topMargin = ta.getDimensionPixelSize(20, ScreenUtil.dpToPx(0f));
        lpArrow.rightMargin = lpProgress.rightMargin = ta.getDimensionPixelSize(4, ScreenUtil.dpToPx(20f));

        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);
        // Index 7 overrides the separate sizes from 3 and 6 for both views when it is present.
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);

        // The header reads this setting from index 9, while the footer uses 8.
        m = ta.getInt(9, m);
        // The stored style int indexes c_2.i directly and must be within its bounds.
        b = c_2.i[ta.getInt(1, b.a)];

        if (ta.hasValue(2)) {
            e.setImageDrawable(ta.getDrawable(2));
        } else {
            h = new jv.a_2();
            h.b(0xff666666);
            e.setImageDrawable(h);
        }

        if (ta.hasValue(19)) {
            d.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(19, ScreenUtil.dpToPx(16f)));
        } else {
            // With no size attribute, 16 is given in the default unit (sp).
            d.setTextSize(16);
        }

        if (ta.hasValue(10)) {
            B(ta.getColor(10, 0));
        }
        if (ta.hasValue(0)) {
            m(ta.getColor(0, 0));
        }
        ta.recycle();

        // The text is set last, after the attributes are applied; edit-mode previews show an empty
        // title.
        d.setText(isInEditMode() ? "" : pullDownLabel);
    }
}
