// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the classic footer, a title that follows the pull-up.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * Changes only the title text, never the arrow, unlike the library's classic footer, which also
 * turns and hides its arrow as the state changes.
 */
public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {
    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    protected boolean mNoMoreData = false;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int layout = getResources().getIdentifier("srl_classics_footer", "layout", context.getPackageName());
        if (layout != 0) {
            View.inflate(context, layout, this);
            mArrowView = findViewById(getResources().getIdentifier("srl_classics_arrow", "id", context.getPackageName()));
            mProgressView = findViewById(getResources().getIdentifier("srl_classics_progress", "id", context.getPackageName()));
            mTitleText = findViewById(getResources().getIdentifier("srl_classics_title", "id", context.getPackageName()));
        }
        if (mTitleText != null) {
            mTitleText.setText(isInEditMode() ? "" : REFRESH_FOOTER_PULLING);
        }
    }

    /**
     * Only the title changes here, whereas the library also hides the arrow when there is no more
     * data and shows it again otherwise.
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mTitleText != null) {
            mTitleText.setText(noMoreData ? REFRESH_FOOTER_NOTHING : REFRESH_FOOTER_PULLING);
        }
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mTitleText == null || mNoMoreData) {
            return;
        }
        // ReleaseToLoad leaves the title unchanged here, while the library shows a release prompt
        // for it.
        if (newState == RefreshState.Loading || newState == RefreshState.LoadReleased) {
            mTitleText.setText(REFRESH_FOOTER_LOADING);
        } else if (newState == RefreshState.None || newState == RefreshState.PullUpToLoad) {
            mTitleText.setText(REFRESH_FOOTER_PULLING);
        }
    }
}
