/*
 * Saves the given view's image file and URL to the gallery, passing along whether the activity
 * marked it as base64. It then cancels the dialog.
 */
package com.gh.gamecenter

import android.app.Dialog
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.DraggableBigImageView

/**
 * 保存图片操作 - 保存当前显示的图片到相册
 */
class SaveImageAction(
    private val imageView: DraggableBigImageView,
    private val finalUrl: String?,
    private val activity: ImageViewerActivity,
    private val dialog: Dialog
) : Function0<Unit> {
    
    override fun invoke() {
        val imageFile = imageView.getCurrentImageFile()
        ImageUtils.saveImageToGallery(imageFile, finalUrl, activity.mIsBase64)
        // The dialog is cancelled only after the save call returns.
        dialog.cancel()
    }
}
