/*
 * Clears the upload form's original flag and selected label, then hides the activity container and
 * blanks its text.
 */
package com.gh.gamecenter.video.upload.view

import android.view.View

class ResetUploadTask(private val activity: UploadVideoActivity) : Function0<Unit> {

    override fun invoke() {
        activity.setOriginalChecked(false)
        activity.setSelectedLabel(null)
        activity.mBinding.let { 
            it.activityContainer.visibility = View.GONE
            it.activityTv.text = ""
        }
    }
}
