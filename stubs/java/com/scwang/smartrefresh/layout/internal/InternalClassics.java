// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the base of the classic text-and-arrow header and footer.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

@SuppressWarnings("unchecked")
public abstract class InternalClassics<T extends InternalClassics> extends InternalAbstract {
    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected RefreshKernel mRefreshKernel;
    protected ArrowDrawable mArrowDrawable;
    protected Drawable mProgressDrawable;
    protected int mFinishDuration = 500;

    public InternalClassics(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        mRefreshKernel = kernel;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Only the progress view is shown here; this stub runs no progress animation, while the
        // library's classic header animates its progress drawable.
        if (mProgressView != null) {
            mProgressView.setVisibility(VISIBLE);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (mProgressView != null) {
            mProgressView.setVisibility(GONE);
        }
        return mFinishDuration;
    }

    public T setArrowResource(int resId) {
        if (mArrowView != null) {
            mArrowView.setImageResource(resId);
        }
        return (T) this;
    }

    public T setArrowDrawable(Drawable drawable) {
        mArrowDrawable = null;
        if (mArrowView != null) {
            mArrowView.setImageDrawable(drawable);
        }
        return (T) this;
    }

    public T setFinishDuration(int delay) {
        mFinishDuration = delay;
        return (T) this;
    }

    public T setPrimaryColor(int primaryColor) {
        setBackgroundColor(primaryColor);
        return (T) this;
    }

    public T setAccentColor(int accentColor) {
        if (mTitleText != null) {
            mTitleText.setTextColor(accentColor);
        }
        if (mArrowDrawable != null) {
            mArrowDrawable.setColor(accentColor);
        }
        return (T) this;
    }
}
