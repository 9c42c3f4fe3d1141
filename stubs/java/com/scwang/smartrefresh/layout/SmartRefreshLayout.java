// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a pull-to-refresh and load-more container that drags its content, header and footer and reports the states.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshContent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library's layout, it takes no nested-scroll callbacks; every drag reaches it by
 * intercepting touch events.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    protected int mSpinner;
    protected int mScreenHeightPixels;
    protected int mHeaderHeight;
    protected int mFooterHeight;
    protected float mHeaderMaxDragRate = 2.5f;
    protected float mFooterMaxDragRate = 2.5f;
    protected float mDragRate = 0.5f;
    protected int mReboundDuration = 300;
    protected int mFloorDuration = 300;
    protected float mCurrentVelocity;
    protected boolean mIsBeingDragged;
    protected boolean mNestedInProgress;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mEnableAutoLoadMore = true;
    protected boolean mEnableLoadMoreWhenContentNotFull = true;
    protected boolean mEnableFooterFollowWhenNoMoreData = false;
    protected boolean mFooterNoMoreData = false;
    protected boolean mFooterNoMoreDataEffective = false;
    protected boolean mDisableContentWhenLoading = false;
    protected RefreshState mState = RefreshState.None;
    protected RefreshInternal mRefreshHeader;
    protected RefreshInternal mRefreshFooter;
    protected RefreshContent mRefreshContent;
    protected View mContentView;
    protected RefreshKernel mKernel = new RefreshKernelImpl();
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected OnMultiPurposeListener mOnMultiPurposeListener;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected Runnable animationRunnable;
    protected ValueAnimator reboundAnimator;
    private final int mTouchSlop;
    private float mTouchY;
    private float mDragStartY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScreenHeightPixels = context.getResources().getDisplayMetrics().heightPixels;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (100 * density);
        mFooterHeight = (int) (60 * density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // If no child is a header, none is ever added, whereas the library falls back to a
            // default header.
            if (mRefreshHeader == null && child instanceof RefreshHeader) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (mRefreshFooter == null && child instanceof RefreshFooter) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mContentView == null) {
                mContentView = child;
            }
        }
        final View content = mContentView;
        mRefreshContent = new RefreshContent() {
            @Override
            public boolean canRefresh() {
                // Asks only the direct content child, and canLoadMore likewise; a plain container
                // holding a scrolled list reports it cannot scroll, so a pull starts a refresh
                // mid-list, whereas the library finds the scrollable view inside the content.
                return content == null || !content.canScrollVertically(-1);
            }

            @Override
            public boolean canLoadMore() {
                return content == null || !content.canScrollVertically(1);
            }
        };
        if (mRefreshHeader != null) {
            mRefreshHeader.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onInitialized(mKernel, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mContentView) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                if (mRefreshHeader != null && child == mRefreshHeader.getView() && child.getMeasuredHeight() > 0) {
                    mHeaderHeight = child.getMeasuredHeight();
                } else if (mRefreshFooter != null && child == mRefreshFooter.getView() && child.getMeasuredHeight() > 0) {
                    mFooterHeight = child.getMeasuredHeight();
                }
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(mContentView != null ? mContentView.getMeasuredHeight() : height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                child.layout(0, -h, w, 0);
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                child.layout(0, height, w, height + h);
            } else {
                // Places the content at the top-left and ignores this layout's padding, which the
                // library's layout applies.
                child.layout(0, 0, w, h);
            }
        }
    }

    protected boolean isEnableRefreshOrLoadMore(boolean enable) {
        return enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragStartY = ev.getY() - mSpinner / mDragRate;
                return mSpinner != 0;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (Math.abs(dy) < mTouchSlop) {
                    return false;
                }
                boolean down = dy > 0 && mEnableRefresh && mRefreshContent != null && mRefreshContent.canRefresh();
                boolean up = dy < 0 && mEnableLoadMore && mRefreshContent != null && mRefreshContent.canLoadMore();
                if (down || up) {
                    mIsBeingDragged = true;
                    mDragStartY = ev.getY();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                mIsBeingDragged = true;
                float spinner = ev.getY() - mDragStartY;
                if (mState == RefreshState.None || mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullUpToLoad) {
                    if (spinner > 0 && mState != RefreshState.PullDownToRefresh) {
                        mKernel.setState(RefreshState.PullDownToRefresh);
                    } else if (spinner < 0 && mState != RefreshState.PullUpToLoad) {
                        mKernel.setState(RefreshState.PullUpToLoad);
                    }
                }
                moveSpinnerInfinitely(spinner);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                overSpinner();
                return true;
            default:
                return true;
        }
    }

    /** Follows a drag of the given distance, damped past the header or footer height. */
    protected void moveSpinnerInfinitely(float spinner) {
        int offset;
        if (spinner >= 0) {
            float maxDragHeight = mHeaderMaxDragRate * mHeaderHeight;
            float viewHeight = Math.max(mScreenHeightPixels / 2, getHeight());
            float x = Math.max(0, mDragRate * spinner);
            offset = (int) Math.min(maxDragHeight * (1 - (float) Math.pow(100, -x / (viewHeight == 0 ? 1 : viewHeight))), x);
        } else {
            float maxDragHeight = mFooterMaxDragRate * mFooterHeight;
            float viewHeight = Math.max(mScreenHeightPixels / 2, getHeight());
            float x = -Math.min(0, mDragRate * spinner);
            offset = -(int) Math.min(maxDragHeight * (1 - (float) Math.pow(100, -x / (viewHeight == 0 ? 1 : viewHeight))), x);
        }
        mKernel.moveSpinner(offset, true);
    }

    /** On release: settle into the state the drag reached. */
    protected void overSpinner() {
        switch (mState) {
            case ReleaseToRefresh:
                mKernel.setState(RefreshState.Refreshing);
                break;
            case ReleaseToLoad:
                mKernel.setState(RefreshState.Loading);
                break;
            case ReleaseToTwoLevel:
                mKernel.setState(RefreshState.TwoLevelReleased);
                break;
            case PullDownToRefresh:
                mKernel.setState(RefreshState.PullDownCanceled);
                break;
            case PullUpToLoad:
                mKernel.setState(RefreshState.PullUpCanceled);
                break;
            case Refreshing:
                mKernel.animSpinner(Math.max(0, Math.min(mSpinner, mHeaderHeight)));
                break;
            case Loading:
                mKernel.animSpinner(Math.min(0, Math.max(mSpinner, -mFooterHeight)));
                break;
            case TwoLevel:
                mKernel.animSpinner(getHeight());
                break;
            default:
                if (mSpinner != 0) {
                    mKernel.animSpinner(0);
                }
                break;
        }
    }

    protected void notifyStateChanged(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, oldState, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, oldState, state);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onStateChanged(this, oldState, state);
        }
    }

    protected void setStateDirectLoading(boolean triggerLoadMoreEvent) {
        notifyStateChanged(RefreshState.LoadReleased);
        notifyStateChanged(RefreshState.Loading);
        if (mRefreshFooter != null) {
            mRefreshFooter.onStartAnimator(this, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
        }
        if (triggerLoadMoreEvent) {
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onLoadMore(this);
            }
        }
    }

    private void setStateRefreshing() {
        // Reaches Refreshing and calls the refresh listeners at once, while the spinner is still
        // animating to the header height; the library does both only when that animation ends.
        notifyStateChanged(RefreshState.RefreshReleased);
        mKernel.animSpinner(mHeaderHeight);
        notifyStateChanged(RefreshState.Refreshing);
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onRefresh(this);
        }
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /**
     * The flag is stored but never read: unlike the library, nothing starts a load when the list
     * is scrolled to its end without a pull.
     */
    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    /** This layout has no fling over-scroll, so there is no bounce to turn on or off. */
    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mOnMultiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing || mState == RefreshState.RefreshReleased) {
            int delay = mRefreshHeader != null ? mRefreshHeader.onFinish(this, success) : 0;
            notifyStateChanged(RefreshState.RefreshFinish);
            mHandler.postDelayed(() -> {
                mKernel.animSpinner(0);
                notifyStateChanged(RefreshState.None);
            }, Math.max(0, delay));
        }
        return this;
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        // Always turns load-more on, even after setEnableLoadMore(false); the library leaves a
        // value set by hand unchanged.
        mEnableLoadMore = true;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.onInitialized(mKernel, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    /** Finishes the refresh after delayed milliseconds. */
    public RefreshLayout finishRefresh(int delayed) {
        mHandler.postDelayed(() -> finishRefresh(true), Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        mHandler.postDelayed(() -> {
            if (mState == RefreshState.Loading || mState == RefreshState.LoadReleased) {
                if (mRefreshFooter != null) {
                    // The delay the footer returns is ignored, so the rebound starts at once; the
                    // library waits that long first, as finishRefresh does with the header's
                    // delay.
                    mRefreshFooter.onFinish(this, true);
                }
                notifyStateChanged(RefreshState.LoadFinish);
                mKernel.animSpinner(0);
                notifyStateChanged(RefreshState.None);
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    /** What headers and the layout's own gestures use to move and animate the spinner and change state. */
    public class RefreshKernelImpl implements RefreshKernel {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(RefreshState state) {
            switch (state) {
                case Refreshing:
                    setStateRefreshing();
                    break;
                case Loading:
                    // Starts loading and calls the load listeners right away, while the footer is
                    // still animating into place; the library waits for that animation to end.
                    mKernel.animSpinner(-mFooterHeight);
                    setStateDirectLoading(true);
                    break;
                case PullDownCanceled:
                case PullUpCanceled:
                    notifyStateChanged(state);
                    mKernel.animSpinner(0);
                    notifyStateChanged(RefreshState.None);
                    break;
                case None:
                    notifyStateChanged(state);
                    if (mSpinner != 0) {
                        mKernel.animSpinner(0);
                    }
                    break;
                default:
                    notifyStateChanged(state);
                    break;
            }
            return this;
        }

        @Override
        public RefreshKernel startTwoLevel(boolean open) {
            if (open) {
                ValueAnimator animator = animSpinner(getHeight());
                if (animator != null && animator == reboundAnimator) {
                    animator.setDuration(mFloorDuration);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mKernel.setState(RefreshState.TwoLevel);
                        }
                    });
                } else {
                    setState(RefreshState.TwoLevel);
                }
            } else if (animSpinner(0) == null) {
                notifyStateChanged(RefreshState.None);
            }
            return this;
        }

        @Override
        public RefreshKernel finishTwoLevel() {
            if (mState == RefreshState.TwoLevel || mState == RefreshState.TwoLevelReleased) {
                notifyStateChanged(RefreshState.TwoLevelFinish);
                ValueAnimator animator = animSpinner(0);
                if (animator != null) {
                    animator.setDuration(mFloorDuration);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            notifyStateChanged(RefreshState.None);
                        }
                    });
                } else {
                    notifyStateChanged(RefreshState.None);
                }
            }
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            mSpinner = spinner;
            if (mContentView != null) {
                mContentView.setTranslationY(spinner);
            }
            if (spinner >= 0 && mRefreshHeader != null) {
                mRefreshHeader.getView().setTranslationY(spinner);
                float percent = mHeaderHeight == 0 ? 0 : spinner * 1f / mHeaderHeight;
                int maxDragHeight = (int) (mHeaderHeight * mHeaderMaxDragRate);
                mRefreshHeader.onMoving(isDragging, percent, spinner, mHeaderHeight, maxDragHeight);
                if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader) {
                    mOnMultiPurposeListener.onHeaderMoving((RefreshHeader) mRefreshHeader, isDragging, percent, spinner, mHeaderHeight, maxDragHeight);
                }
                if (isDragging && (mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh)) {
                    if (spinner >= mHeaderHeight && mState == RefreshState.PullDownToRefresh) {
                        setState(RefreshState.ReleaseToRefresh);
                    } else if (spinner < mHeaderHeight && mState == RefreshState.ReleaseToRefresh) {
                        setState(RefreshState.PullDownToRefresh);
                    }
                }
            }
            if (spinner <= 0 && mRefreshFooter != null) {
                mRefreshFooter.getView().setTranslationY(spinner);
                float percent = mFooterHeight == 0 ? 0 : -spinner * 1f / mFooterHeight;
                mRefreshFooter.onMoving(isDragging, percent, -spinner, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
                if (isDragging && (mState == RefreshState.PullUpToLoad || mState == RefreshState.ReleaseToLoad)) {
                    if (-spinner >= mFooterHeight && mState == RefreshState.PullUpToLoad) {
                        setState(RefreshState.ReleaseToLoad);
                    } else if (-spinner < mFooterHeight && mState == RefreshState.ReleaseToLoad) {
                        setState(RefreshState.PullUpToLoad);
                    }
                }
            }
            return this;
        }

        @Override
        public ValueAnimator animSpinner(int endSpinner) {
            if (mSpinner == endSpinner) {
                return null;
            }
            if (reboundAnimator != null) {
                reboundAnimator.cancel();
            }
            // Uses ValueAnimator's default accelerate-decelerate easing, not the library's
            // viscous-fluid rebound interpolator.
            final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, endSpinner);
            animator.setDuration(mReboundDuration);
            animator.addUpdateListener(a -> moveSpinner((int) a.getAnimatedValue(), false));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (reboundAnimator == animator) {
                        reboundAnimator = null;
                    }
                }
            });
            reboundAnimator = animator;
            animator.start();
            return animator;
        }
    }
}
