/*
 * Receives image size info for one page URL and stores it in the activity's map only when the
 * image is wider than minWidth.
 */
package com.gh.gamecenter

import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.ImageInfoEntity

/**
 * 图片信息回调 - 处理获取图片尺寸信息的回调
 */
class ImageInfoCallback(
    private val minWidth: Int,
    private val activity: ImageViewerActivity,
    private val url: String,
    private val position: Int
) : Response<ImageInfoEntity>() {
    
    override fun onResponse(response: ImageInfoEntity?) {
        val imageWidth = response?.imageWidth?.value ?: return
        // Width 300 with minWidth 400 leaves the map unchanged. A null response or width also
        // returns early.
        if (imageWidth.toInt() > minWidth) {
            activity.mImageInfoMap!![url] = response
            // Re-running the scroll handler at offset 0 lets the visible page pick up the new info
            // at once.
            if (position == activity.mViewPager.currentItem) {
                activity.onPageScrolled(position, 0f, 0)
            }
        }
    }
}
