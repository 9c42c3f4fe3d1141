/*
 * Extends the AppBarLayout behavior so that a non-touch nested scroll is stopped on its target
 * view once the bar sits at an edge and the scroll still pushes past it. The edges are an offset
 * of zero, where the bar is fully shown, and an offset of minus the total scroll range, where it
 * is fully collapsed. Both nested scroll callbacks first let the base behavior move the bar and
 * then run the same edge check. The check therefore sees the offset after that movement.
 */
package com.gh.gamecenter.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.core.view.ViewCompat;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // dyUnconsumed is the part of the scroll the target could not use, so a leftover at an
        // edge means the bar has nowhere left to go.
        stopNestedScrollAtEdge(dyUnconsumed,child,target,type);
    }

    // Stops non-touch (fling) nested scrolling once the bar has reached its top or bottom edge
    public final void stopNestedScrollAtEdge(int dyUnconsumed, AppBarLayout ablParent, View target, int type) {
        // Type 1 is ViewCompat.TYPE_NON_TOUCH, so finger-driven scrolls (type 0) are never cut
        // short here.
        if(type == 1){
            int offset = getTopAndBottomOffset();
            // Negative dy at offset 0 pushes up past the fully shown bar; positive dy at minus the
            // total scroll range pushes down past the fully collapsed bar.
            if ((dyUnconsumed < 0 && offset == 0)
                    || (dyUnconsumed > 0 && offset == -ablParent.getTotalScrollRange())){
                ViewCompat.stopNestedScroll(target,1);
            }
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Here the whole requested dy is checked, not only a leftover, so a fling that starts at
        // an edge is stopped before the target scrolls.
        stopNestedScrollAtEdge(dy,child,target,type);
    }

}
