/*
 * A two-level header that works out its own state transitions from the drag distance. onMoving
 * moves the spinner and forwards the move to the wrapped header. Then, only while dragging, it
 * compares the previous and current offsets with triggerOffset and sets the kernel state.
 * lastOffset carries the offset from one call to the next.
 */
package com.gh.gamecenter.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.scwang.smartrefresh.layout.header.TwoLevelHeader
import app.analytics.dpToPx
import com.scwang.smartrefresh.layout.constant.RefreshState
import app.util2.ScreenUtil

class HomeTwoLevelHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TwoLevelHeader(context, attrs) {

    private var lastOffset = 0
    /**
     * The trigger position in pixels: 139 dp minus the status bar height.
     */
    private val triggerOffset = dpToPx(139f) - ScreenUtil.getStatusBarHeight(context.resources)

    @SuppressLint("RestrictedApi")
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
        moveSpinner(offset)
        val refreshHeader = mRefreshHeader
        val refreshKernel = mRefreshKernel

        refreshHeader?.onMoving(isDragging, percent, offset, headerHeight, maxDragHeight)

        if (!isDragging) return

        // 根据上次与本次的偏移量是否跨过触发位置来切换状态
        if (lastOffset + 1 <= triggerOffset && triggerOffset <= offset && mEnableTwoLevel) {
            refreshKernel.setState(RefreshState.ReleaseToTwoLevel)
        } else if (lastOffset >= triggerOffset && percent < mRefreshRage) {
            refreshKernel.setState(RefreshState.PullDownToRefresh)
        } else if (offset + 1 <= triggerOffset && triggerOffset <= lastOffset && mEnableFloorRefresh) {
            refreshKernel.setState(RefreshState.ReleaseToRefresh)
        } else if (!mEnableFloorRefresh && refreshKernel.refreshLayout.state != RefreshState.ReleaseToTwoLevel) {
            refreshKernel.setState(RefreshState.PullDownToRefresh)
        }

        mPercent = percent
        lastOffset = offset
    }
}
