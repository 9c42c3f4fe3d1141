/*
 * Shows load progress for one pager position in the activity's progress hint. Updates for pages
 * other than the current one are ignored.
 */
package com.gh.gamecenter

import android.annotation.SuppressLint
import android.view.View
import util.FileCallback

/**
 * 进度回调 - 处理图片加载进度显示
 */
class ProgressCallback(
    private val position: Int,
    private val activity: ImageViewerActivity
) : FileCallback() {
    
    @SuppressLint("SetTextI18n")
    override fun onProgress(progress: Int) {
        if (position == activity.mViewPager.currentItem) {
            // Values below 100 show as a percentage, such as "42%". At 100 the hint reads "已完成"
            // and is scheduled to hide.
            if (progress < 100) {
                activity.mProgressHint.text = "$progress%"
            } else {
                activity.mProgressHint.text = "已完成"
                // The page is checked again after 500 ms because the user may have swiped away in
                // the meantime.
                activity.handler.postDelayed({
                    hideProgressIfCurrent(position, activity)
                }, 500L)
            }
        }
    }

    companion object {
        fun hideProgressIfCurrent(position: Int, activity: ImageViewerActivity) {
            if (position == activity.mViewPager.currentItem) {
                activity.mProgressHint.visibility = View.GONE
            }
        }
    }
}
