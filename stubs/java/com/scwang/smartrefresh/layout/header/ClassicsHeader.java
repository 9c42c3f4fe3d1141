// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the classic header, a title and an arrow that follow the pull.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {
    protected TextView mLastUpdateText;
    /**
     * Off by default, and the last-update line is never written here, whereas the library enables
     * it by default and shows the last refresh time.
     */
    protected boolean mEnableLastTime = false;
    protected String mTextPulling = "下拉可以刷新";
    protected String mTextRefreshing = "正在刷新...";
    protected String mTextLoading = "正在加载...";
    protected String mTextRelease = "释放立即刷新";

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int layout = getResources().getIdentifier("srl_classics_header", "layout", context.getPackageName());
        if (layout != 0) {
            View.inflate(context, layout, this);
            mArrowView = findViewById(id("srl_classics_arrow"));
            mProgressView = findViewById(id("srl_classics_progress"));
            mTitleText = findViewById(id("srl_classics_title"));
            mLastUpdateText = findViewById(id("srl_classics_update"));
        }
        if (mArrowView != null) {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            mArrowView.setImageDrawable(mArrowDrawable);
        }
        if (mTitleText != null) {
            mTitleText.setText(isInEditMode() ? "" : mTextPulling);
        }
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mTitleText == null || mArrowView == null) {
            return;
        }
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText(mTextPulling);
                mArrowView.setVisibility(VISIBLE);
                mArrowView.animate().rotation(0);
                break;
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText(mTextRefreshing);
                mArrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(mTextRelease);
                mArrowView.animate().rotation(180);
                break;
            case Loading:
                mTitleText.setText(mTextLoading);
                mArrowView.setVisibility(GONE);
                break;
            // ReleaseToTwoLevel changes nothing here, while the library shows a second-level
            // prompt and turns the arrow back.
            default:
                break;
        }
    }
}
