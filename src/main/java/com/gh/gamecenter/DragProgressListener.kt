/*
 * Ties drag gestures on one DraggableBigImageView to ImageViewerActivity. Dragging fades the
 * background and hides the indicator mask. Releasing either restores both or lays out the current
 * page and starts the exit animation.
 */
package com.gh.gamecenter

import android.view.View
import app.ui.DragListener
import com.gh.gamecenter.common.view.DraggableBigImageView

/**
 * 拖拽监听器 - 监听图片拖拽事件，处理滑出显示效果
 */
class DragProgressListener(
    private val activity: ImageViewerActivity,
    private val view: DraggableBigImageView
) : DragListener {
    
    override fun onRestore(scale: Float) {
        activity.mBackgroundView.alpha = 1f
        // The mask comes back unless there is exactly one URL and no answer entity. A lone plain
        // image keeps it hidden.
        if (activity.mUrlList?.size != 1 || activity.mAnswerEntity != null) {
            activity.mIndicatorMask.visibility = View.VISIBLE
        }
    }

    override fun onDrag(dragScale: Float) {
        // A drag scale of 0.3 gives background alpha 0.7.
        activity.mBackgroundView.alpha = (1 - dragScale)
        activity.mIndicatorMask.visibility = View.GONE
    }

    override fun onExit(dragScale: Float) {
        activity.updatePageLayout(activity.mViewPager.currentItem)
        activity.animateExitToItem(view, dragScale, activity.canExitDirectly())
    }
}
