package com.gh.gamecenter.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import gv.i_2;

import kv.c_2;

import app.util2.ScreenUtil;

/**
 * SmartRefreshLayout whose second-level panel opens only to floorHeight, with an option to swallow
 * all touches.
 */
public class HomeSmartRefreshLayout extends SmartRefreshLayout {

    /**
     * Default floor is screen width minus 48dp minus the status bar; this reads resources during
     * field initialisation, before either constructor body runs.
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
        // Returning false drops the whole gesture, so neither this layout nor any child receives
        // touches while disabled.
        if (disableContent) {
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
    public void A0(float spinner) {
        // Upward pull is clamped to zero when the content cannot scroll further under those flags,
        // so no footer gap opens.
        if (j3 && !V2 && spinner < 0 && !z3.j()) {
            spinner = 0;
        }
        if (D3 == hv.b_2.TwoLevel && spinner > 0 && z3 != null) {
            // In TwoLevel the header never moves past floorHeight however far the user drags.
            C3.f((int) Math.min(spinner, floorHeight), true);
        } else if (D3 == hv.b_2.Refreshing && spinner >= 0) {
            // Below the header height n3 the drag is followed one to one; beyond it the extra
            // distance is damped.
            if (spinner < n3) {
                C3.f((int) spinner, true);
            } else {
                int offset;
                float maxDragHeight = (t3 - 1) * n3;
                int viewHeight = Math.max(g * 4 / 3, getHeight());
                float slingshotDist = n3;
                float dragHeight = viewHeight - slingshotDist;
                float x = Math.max(0, (spinner - n3) * p);
                // Damping curve: offset approaches maxDragHeight as x grows, and Math.min keeps it
                // no larger than x. The dragHeight == 0 guard avoids division by zero.
                float pullUpPercent = maxDragHeight * (1 - (float) Math.pow(100, -x / (dragHeight == 0 ? 1 : dragHeight)));
                offset = (int) (Math.min(pullUpPercent, x));
                C3.f(offset + n3, true);
            }
        } else if (spinner < 0 && (D3 == hv.b_2.Loading
                || (N2 && Z2 && a3 && y0(I2))
                || (R2 && !Z2 && y0(I2)))) {
            // Mirror of the refreshing branch for the footer, with negative offsets and footer
            // height p3.
            if (spinner > -p3) {
                C3.f((int) spinner, true);
            } else {
                int offset;
                float maxDragHeight = (u3 - 1) * p3;
                int viewHeight = Math.max(g * 4 / 3, getHeight());
                float slingshotDist = p3;
                float dragHeight = viewHeight - slingshotDist;
                float x = -Math.min(0, (spinner + p3) * p);
                float pullUpPercent = maxDragHeight * (1 - (float) Math.pow(100, -x / (dragHeight == 0 ? 1 : dragHeight)));
                offset = -(int) (Math.min(pullUpPercent, x));
                C3.f(offset - p3, true);
            }
        } else if (spinner >= 0) {
            float maxDragHeight = t3 * n3;
            int offset;
            float viewHeight = Math.max(g / 2, getHeight());
            float x = Math.max(0, p * spinner);
            // With x equal to viewHeight the factor is 1 - 1/100, so offset reaches 99% of
            // maxDragHeight unless x itself is smaller.
            float pullDownPercent = maxDragHeight * (1 - (float) Math.pow(100, -x / (viewHeight == 0 ? 1 : viewHeight))); // 开始缓慢拉伸
            offset = (int) Math.min(pullDownPercent, x);
            C3.f(offset, true);
        } else { // 向上拉，offset小于0
            float maxDragHeight = u3 * p3;
            float viewHeight = Math.max(g / 2, getHeight());
            float x = -Math.min(0, p * spinner);
            float pullUpPercent = maxDragHeight * (1 - (float) Math.pow(100, -x / (viewHeight == 0 ? 1 : viewHeight))); // 开始缓慢拉伸
            int offset = -(int) Math.min(pullUpPercent, x);
            C3.f(offset, true);
        }
        // Auto load-more: any upward pull outside refresh and load states starts loading directly.
        if (R2 && !Z2 && y0(I2)) {
            if (spinner < 0
                    && D3 != hv.b_2.Refreshing
                    && D3 != hv.b_2.Loading
                    && D3 != hv.b_2.LoadFinish) {
                if (Y2) {
                    O3 = null;
                    C3.d(-(int) (p3));
                }
                setStateDirectLoading(false);
                // Listener calls run after delay f so the footer can settle; with no listener at
                // all, loading is closed after 2000 ms.
                B3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (f3 != null) {
                            f3.m(HomeSmartRefreshLayout.this);
                        } else if (g3 == null) {
                            z(2000);
                        }
                        c_2 loadMoreListener = g3;
                        if (loadMoreListener != null) {
                            loadMoreListener.m(HomeSmartRefreshLayout.this);
                        }
                    }
                }, f);
            }
        }
    }


    @Override
    public void C0() {
        if (D3 == hv.b_2.TwoLevel) {
            // On release in TwoLevel, the panel snaps open to floorHeight when dragged past half
            // of it and the C2 value is above -1000; otherwise it closes if k0 is set.
            if (C2 > -1000 && b > floorHeight / 2) {
                ValueAnimator animator = C3.d(floorHeight);
                if (animator != null) {
                    animator.setDuration(e);
                }
            } else if (k0) {
                C3.c();
            }
        }  else if (D3 != hv.b_2.Loading && !(N2 && Z2 && a3 && b < 0 && y0(I2))) {
            // While refreshing, spinner is pulled back into the range 0 to n3.
            if (D3 == hv.b_2.Refreshing) {
                if (b > n3) {
                    C3.d(n3);
                } else if (b < 0) {
                    C3.d(0);
                }
            } else if (D3 == hv.b_2.PullDownToRefresh) {
                C3.k(hv.b_2.PullDownCanceled);
            } else if (D3 == hv.b_2.PullUpToLoad) {
                C3.k(hv.b_2.PullUpCanceled);
            } else if (D3 == hv.b_2.ReleaseToRefresh) {
                C3.k(hv.b_2.Refreshing);
            } else if (D3 == hv.b_2.ReleaseToLoad) {
                C3.k(hv.b_2.Loading);
            } else if (D3 == hv.b_2.ReleaseToTwoLevel) {
                C3.k(hv.b_2.TwoLevelReleased);
            } else if (D3 == hv.b_2.RefreshReleased) {
                // Only animate when no animator is already running in P3.
                if (P3 == null) {
                    C3.d(n3);
                }
            } else if (D3 == hv.b_2.LoadReleased) {
                if (P3 == null) {
                    C3.d(-(int) (p3));
                }
            } else if (D3 != hv.b_2.LoadFinish) {
                if (b != 0) {
                    C3.d(0);
                }
            }
        } else {
            // While loading, spinner is pulled back into the range -p3 to 0.
            if (b < -p3) {
                C3.d(-(int) (p3));
            } else if (b > 0) {
                C3.d(0);
            }
        }
    }

    /**
     * Replaces the parent's helper so opening the second level animates to floorHeight instead of
     * full height.
     */
    public class TwoLevelHelper extends n_2 {

        @Override
        public i_2 e(boolean twoLevel) {
            if (twoLevel) {
                Animator.AnimatorListener listener = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A zero-duration animation skips the TwoLevel state change; a null
                        // animation (no animator started) still applies it.
                        if (!(animation != null && animation.getDuration() == 0)) {
                            C3.k(hv.b_2.TwoLevel);
                        }
                    }
                };
                ValueAnimator valueAnimator = d(floorHeight);
                // Only the animator now held in P3 gets the duration and listener; otherwise the
                // state is set at once.
                if (valueAnimator != null && valueAnimator == P3) {
                    valueAnimator.setDuration(e);
                    valueAnimator.addListener(listener);
                } else {
                    listener.onAnimationEnd(null);
                }
            } else if (d(0) == null) {
                HomeSmartRefreshLayout.this.B0(hv.b_2.None);
            }
            return this;
        }

    }


    {
        // Instance initializer, so it runs in both constructors after the super constructor.
        C3 = new TwoLevelHelper();
    }


    public void setFloorDuration(int duration) {
        // Used as the duration when the panel opens to floorHeight.
        e = duration;
    }

}
