/*
 * Saves the image of the activity's current view, with its current URL, to the gallery when both a
 * view and a file exist.
 */
package com.gh.gamecenter

import com.gh.gamecenter.common.utils.ImageUtils

/**
 * 保存当前图片操作 - 保存当前正在查看的图片
 */
class SaveCurrentImageAction(
    private val activity: ImageViewerActivity
) : Function0<Unit> {
    
    override fun invoke() {
        val imageView = activity.mCurrentImageView
        if (imageView != null) {
            val file = imageView.getCurrentImageFile()
            if (file != null) {
                ImageUtils.saveImageToGallery(file, activity.mCurrentUrl)
            }
        }
    }
}
