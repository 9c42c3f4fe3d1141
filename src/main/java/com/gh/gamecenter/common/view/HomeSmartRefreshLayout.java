/*
 * SmartRefreshLayout subclass that changes how a drag maps to the header or footer spinner and how
 * a release settles it. It adds a two-level panel that opens to floorHeight. moveSpinnerInfinitely
 * turns the raw drag into a damped offset for the current state and may start auto load-more;
 * overSpinner picks the resting position on release. TwoLevelHelper replaces the kernel, so
 * opening the panel animates to floorHeight and enters the TwoLevel state only when that animation
 * ends. When disableContent is set, every touch is swallowed.
 */
package com.gh.gamecenter.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshKernel;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.util2.ScreenUtil;

public class HomeSmartRefreshLayout extends SmartRefreshLayout {

    /**
     * Pixels: screen width minus 48 dp minus the status bar height. Field initializers run after
     * the superclass constructor, so getContext() is already available here.
     */
    public int floorHeight = ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(48) - ScreenUtil.getStatusBarHeight(getContext()
            .getResources());

    public boolean disableContent = false;

    public boolean isDisableContent() {
        return disableContent;
    }

    public void setDisableContent(boolean disableContent) {
        this.disableContent = disableContent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (disableContent) {
            // Returning false means neither this layout nor any child gets the gesture, including
            // refresh drags.
            return false;
        } else {
            return super.dispatchTouchEvent(e);
        }
    }

    public void setFloorHeight(int floorHeight) {
        this.floorHeight = floorHeight;
    }

    public HomeSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSmartRefreshLayout(Context context) {
        super(context);
    }

    @Override
    protected void moveSpinnerInfinitely(float spinner) {
        // During a nested scroll with load-more turned off for short content, an upward pull is
        // clamped to zero when the content cannot load more.
        if (mNestedInProgress && !mEnableLoadMoreWhenContentNotFull && spinner < 0 && !mRefreshContent.canLoadMore()) {
            spinner = 0;
        }
        if (mState == RefreshState.TwoLevel && spinner > 0 && mRefreshContent != null) {
            // In TwoLevel the panel follows a downward drag one to one but never opens past
            // floorHeight.
            mKernel.moveSpinner((int) Math.min(spinner, floorHeight), true);
        } else if (mState == RefreshState.Refreshing && spinner >= 0) {
            // Below the header height mHeaderHeight the drag is followed one to one; beyond it the extra
            // distance is damped.
            if (spinner < mHeaderHeight) {
                mKernel.moveSpinner((int) spinner, true);
            } else {
                int offset;
                float maxDragHeight = (mHeaderMaxDragRate - 1) * mHeaderHeight;
                // Integer math: a 1920 px screen gives 2560, and a taller view height wins.
                int viewHeight = Math.max(mScreenHeightPixels * 4 / 3, getHeight());
                float slingshotDist = mHeaderHeight;
                float dragHeight = viewHeight - slingshotDist;
                float x = Math.max(0, (spinner - mHeaderHeight) * mDragRate);
                // Curve maxDragHeight*(1-100^(-x/dragHeight)); a zero dragHeight is replaced by 1
                // to avoid dividing by zero. Example: header 100, max rate 2.5 gives 150;
                // dragHeight 1900, spinner 400, rate 0.5 gives x=150, curve about 46, so
                // moveSpinner(146).
                float pullUpPercent = maxDragHeight * (1 - (float) Math.pow(100, -x / (dragHeight == 0 ? 1 : dragHeight)));
                // Taking the minimum with x keeps the damped offset from ever exceeding the raw
                // drag past the header.
                offset = (int) (Math.min(pullUpPercent, x));
                mKernel.moveSpinner(offset + mHeaderHeight, true);
            }
        } else if (spinner < 0 && (mState == RefreshState.Loading
                || (mEnableFooterFollowWhenNoMoreData && mFooterNoMoreData && mFooterNoMoreDataEffective && isEnableRefreshOrLoadMore(mEnableLoadMore))
                || (mEnableAutoLoadMore && !mFooterNoMoreData && isEnableRefreshOrLoadMore(mEnableLoadMore)))) {
            // Mirror of the refreshing branch for the footer, with negative offsets and footer
            // height mFooterHeight.
            if (spinner > -mFooterHeight) {
                mKernel.moveSpinner((int) spinner, true);
            } else {
                int offset;
                float maxDragHeight = (mFooterMaxDragRate - 1) * mFooterHeight;
                int viewHeight = Math.max(mScreenHeightPixels * 4 / 3, getHeight());
                float slingshotDist = mFooterHeight;
                float dragHeight = viewHeight - slingshotDist;
                // x is the positive distance dragged beyond the footer height, scaled by
                // mDragRate.
                float x = -Math.min(0, (spinner + mFooterHeight) * mDragRate);
                float pullUpPercent = maxDragHeight * (1 - (float) Math.pow(100, -x / (dragHeight == 0 ? 1 : dragHeight)));
                offset = -(int) (Math.min(pullUpPercent, x));
                mKernel.moveSpinner(offset - mFooterHeight, true);
            }
        } else if (spinner >= 0) {
            // Free pull with no refresh running: the cap is the whole mHeaderMaxDragRate times
            // mHeaderHeight, and the scale is at least half the screen height. The offset
            // approaches the cap and never exceeds the scaled drag x.
            float maxDragHeight = mHeaderMaxDragRate * mHeaderHeight;
            int offset;
            float viewHeight = Math.max(mScreenHeightPixels / 2, getHeight());
            float x = Math.max(0, mDragRate * spinner);
            float pullDownPercent = maxDragHeight * (1 - (float) Math.pow(100, -x / (viewHeight == 0 ? 1 : viewHeight))); // 开始缓慢拉伸
            offset = (int) Math.min(pullDownPercent, x);
            mKernel.moveSpinner(offset, true);
        } else { // 向上拉，offset小于0
            float maxDragHeight = mFooterMaxDragRate * mFooterHeight;
            float viewHeight = Math.max(mScreenHeightPixels / 2, getHeight());
            float x = -Math.min(0, mDragRate * spinner);
            float pullUpPercent = maxDragHeight * (1 - (float) Math.pow(100, -x / (viewHeight == 0 ? 1 : viewHeight))); // 开始缓慢拉伸
            // Negated so the footer offset is below zero, matching the header branch with the sign
            // flipped.
            int offset = -(int) Math.min(pullUpPercent, x);
            mKernel.moveSpinner(offset, true);
        }
        // An upward pull with auto load-more switches straight to loading unless a refresh, load
        // or load-finish is already under way.
        if (mEnableAutoLoadMore && !mFooterNoMoreData && isEnableRefreshOrLoadMore(mEnableLoadMore)) {
            if (spinner < 0
                    && mState != RefreshState.Refreshing
                    && mState != RefreshState.Loading
                    && mState != RefreshState.LoadFinish) {
                // When content is disabled while loading, the footer is first animated fully open
                // to minus mFooterHeight.
                if (mDisableContentWhenLoading) {
                    animationRunnable = null;
                    mKernel.animSpinner(-mFooterHeight);
                }
                setStateDirectLoading(false);
                // Listener calls run after mReboundDuration so the footer can settle; with no listener
                // at all, loading is closed after 2000 ms.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadMoreListener != null) {
                            mLoadMoreListener.onLoadMore(HomeSmartRefreshLayout.this);
                        } else if (mOnMultiPurposeListener == null) {
                            finishLoadMore(2000);
                        }
                        // The multi-purpose listener is notified as well, after the plain
                        // load-more listener.
                        OnLoadMoreListener loadMoreListener = mOnMultiPurposeListener;
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore(HomeSmartRefreshLayout.this);
                        }
                    }
                }, mReboundDuration);
            }
        }
    }


    @Override
    protected void overSpinner() {
        if (mState == RefreshState.TwoLevel) {
            // On release in TwoLevel, the panel snaps open to floorHeight when dragged past half
            // of it and the mCurrentVelocity value is above -1000; otherwise it closes if mIsBeingDragged is set.
            if (mCurrentVelocity > -1000 && mSpinner > floorHeight / 2) {
                // animSpinner can return null, so the floor duration is applied only when an
                // animator actually started.
                ValueAnimator animator = mKernel.animSpinner(floorHeight);
                if (animator != null) {
                    animator.setDuration(mFloorDuration);
                }
            } else if (mIsBeingDragged) {
                // A slow or short release that is still marked as dragged closes the panel.
                mKernel.finishTwoLevel();
            }
        }  else if (mState != RefreshState.Loading && !(mEnableFooterFollowWhenNoMoreData && mFooterNoMoreData && mFooterNoMoreDataEffective && mSpinner < 0 && isEnableRefreshOrLoadMore(mEnableLoadMore))) {
            // While refreshing, spinner is pulled back into the range 0 to mHeaderHeight.
            if (mState == RefreshState.Refreshing) {
                if (mSpinner > mHeaderHeight) {
                    mKernel.animSpinner(mHeaderHeight);
                } else if (mSpinner < 0) {
                    mKernel.animSpinner(0);
                }
            } else if (mState == RefreshState.PullDownToRefresh) {
                mKernel.setState(RefreshState.PullDownCanceled);
            } else if (mState == RefreshState.PullUpToLoad) {
                mKernel.setState(RefreshState.PullUpCanceled);
            } else if (mState == RefreshState.ReleaseToRefresh) {
                // Releasing in a Release state commits it: refresh, load or the two-level release.
                mKernel.setState(RefreshState.Refreshing);
            } else if (mState == RefreshState.ReleaseToLoad) {
                mKernel.setState(RefreshState.Loading);
            } else if (mState == RefreshState.ReleaseToTwoLevel) {
                mKernel.setState(RefreshState.TwoLevelReleased);
            } else if (mState == RefreshState.RefreshReleased) {
                // Only animate when no animator is already running in reboundAnimator.
                if (reboundAnimator == null) {
                    mKernel.animSpinner(mHeaderHeight);
                }
            } else if (mState == RefreshState.LoadReleased) {
                if (reboundAnimator == null) {
                    mKernel.animSpinner(-mFooterHeight);
                }
            } else if (mState != RefreshState.LoadFinish) {
                // Any other state except LoadFinish springs back to 0 if the spinner is displaced.
                if (mSpinner != 0) {
                    mKernel.animSpinner(0);
                }
            }
        } else {
            // While loading, spinner is pulled back into the range -mFooterHeight to 0.
            if (mSpinner < -mFooterHeight) {
                mKernel.animSpinner(-mFooterHeight);
            } else if (mSpinner > 0) {
                mKernel.animSpinner(0);
            }
        }
    }

    /**
     * Installed as mKernel by the instance initializer, so startTwoLevel calls on the kernel land
     * here.
     */
    public class TwoLevelHelper extends RefreshKernelImpl {

        @Override
        public RefreshKernel startTwoLevel(boolean twoLevel) {
            if (twoLevel) {
                Animator.AnimatorListener listener = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A null animation, from the direct call below, or any nonzero-duration
                        // animation sets TwoLevel; an animation with duration 0 leaves the state
                        // as is.
                        if (!(animation != null && animation.getDuration() == 0)) {
                            mKernel.setState(RefreshState.TwoLevel);
                        }
                    }
                };
                ValueAnimator valueAnimator = animSpinner(floorHeight);
                // Only the animator now held in reboundAnimator gets the duration and listener; otherwise the
                // state is set at once.
                if (valueAnimator != null && valueAnimator == reboundAnimator) {
                    valueAnimator.setDuration(mFloorDuration);
                    valueAnimator.addListener(listener);
                } else {
                    listener.onAnimationEnd(null);
                }
            } else if (animSpinner(0) == null) {
                HomeSmartRefreshLayout.this.notifyStateChanged(RefreshState.None);
            }
            return this;
        }

    }


    {
        // Instance initializers run after the superclass constructor returns, so this replaces any
        // kernel that constructor assigned.
        mKernel = new TwoLevelHelper();
    }


    public void setFloorDuration(int duration) {
        // Used as the floor animation duration in overSpinner and in TwoLevelHelper.startTwoLevel.
        mFloorDuration = duration;
    }

}
