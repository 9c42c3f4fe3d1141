// Stand-in for SmartRefreshLayout 1.x (not served by any registry): what a header may ask of its layout.
package com.scwang.smartrefresh.layout.api;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();

    RefreshKernel setState(RefreshState state);

    RefreshKernel startTwoLevel(boolean open);

    RefreshKernel finishTwoLevel();

    RefreshKernel moveSpinner(int spinner, boolean isDragging);

    ValueAnimator animSpinner(int endSpinner);
}
