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

import gv.f_2;
import gv.j_2;

import hv.b_2;
import hv.c_2;

import jv.a_2;

import app.util2.ScreenUtil;

/**
 * A footer for the answer-detail list built on the library's classic footer, with labels that are
 * empty by default and a no-more-data mode.
 */
public class AnswerDetailRefreshFooter extends InternalClassics<AnswerDetailRefreshFooter> implements f_2 {

    /**
     * Because these start as "", the null checks in the constructor never fire, and the built-in
     * release text is never loaded unless a field is later set to null.
     */
    public String pullUpLabel = "";
    public String releaseToLoadLabel = "";
    public boolean noMoreData = false;

    public AnswerDetailRefreshFooter(Context context) {
        this(context, null);
    }

    public void initProgressDrawable() {
        h = new a_2();
        h.b(0xff666666);
        e.setImageDrawable(h);
    }

    @Override
    public boolean a(boolean noMoreData) {
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            final ImageView arrowView = this.e;
            if (noMoreData) {
                d.setText("");
                arrowView.setVisibility(GONE);
            } else {
                d.setText(pullUpLabel);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @Override
    public int b(@NonNull j_2 layout, boolean success) {
        // With no more data, the finish step is skipped and 0 is returned.
        if (!noMoreData) {
            d.setText("");
            return super.b(layout, success);
        }
        return 0;
    }

    @Override
    public void n(@NonNull j_2 refreshLayout, int height, int maxDragHeight) {
        // Layout-time setup is skipped in no-more-data mode.
        if (!noMoreData) {
            super.n(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public void q(@NonNull j_2 refreshLayout, @NonNull b_2 oldState, @NonNull b_2 newState) {
        final ImageView arrowView = this.e;
        if (!noMoreData) {
            switch (newState) {
                // This case deliberately falls through to PullUpToLoad, which shows the arrow and
                // then applies the pull-up text and rotation.
                case None:
                    arrowView.setVisibility(VISIBLE);
                case PullUpToLoad:
                    d.setText(pullUpLabel);
                    arrowView.animate().rotation(180);
                    break;
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    d.setText("");
                    break;
                case ReleaseToLoad:
                    d.setText(releaseToLoadLabel);
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    d.setText("");
                    arrowView.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // Primary colors only apply for one style value; other styles keep their own colors.
        if (b == c_2.f) {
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
        e = thisView.findViewById(R.id.srl_classics_arrow);
        f = thisView.findViewById(R.id.srl_classics_progress);
        d = thisView.findViewById(R.id.srl_classics_title);
        d.setTextColor(0xff666666);
        d.setText(isInEditMode() ? "" : pullUpLabel);

        // Called before the style attributes are read.
        A(0);

        this.i = null;
        final TypedArray ta = context.obtainStyledAttributes(attrs, com.scwang.smartrefresh.layout.a_2.e_2.i);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) e.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) f.getLayoutParams();
        // The arrow and the progress indicator share one right margin, which defaults to 20dp.
        lpArrow.rightMargin = lpProgress.rightMargin = ta.getDimensionPixelSize(4, ScreenUtil.dpToPx(20f));

        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);
        // Index 7 is read after 3 and 6, so when it is set it overrides both the arrow and the
        // progress sizes.
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);

        m = ta.getInt(8, m);
        // The stored style int is used directly as an array index, so it must fall within c_2.i.
        b = c_2.i[ta.getInt(1, b.a)];

        if (ta.hasValue(2)) {
            e.setImageDrawable(ta.getDrawable(2));
        } else {
            h = new a_2();
            h.b(0xff666666);
            e.setImageDrawable(h);
        }

        if (ta.hasValue(17)) {
            d.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(17, ScreenUtil.dpToPx(16f)));
        } else {
            // With no size attribute, 16 is given in the default unit (sp).
            d.setTextSize(16);
        }

        if (ta.hasValue(9)) {
            B(ta.getColor(9, 0));
        }
        if (ta.hasValue(0)) {
            m(ta.getColor(0, 0));
        }
        // The TypedArray must be recycled once all attributes have been read.
        ta.recycle();
    }

}
