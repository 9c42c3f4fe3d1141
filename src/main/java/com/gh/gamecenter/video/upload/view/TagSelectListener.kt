/*
 * Toggles a tag chip in the activity's gameTag layout while capping checked chips at five:
 * unchecking always goes through, and checking first counts the checked CheckedTextView children,
 * showing a toast instead when five are already checked.
 */
package com.gh.gamecenter.video.upload.view

import android.view.View
import android.widget.CheckedTextView
import com.gh.gamecenter.entity.VideoTagEntity

class TagSelectListener(private val activity: UploadVideoActivity) : Function2<View, VideoTagEntity, Unit> {

    override fun invoke(v: View, tag: VideoTagEntity) {
        if (v is CheckedTextView) {
            if (v.isChecked) {
                v.isChecked = false
            } else {
                with(activity.mBinding) {
                    var itemCount = 0
                    for (index in 0 until gameTag.childCount) {
                        val view = gameTag.getChildAt(index)
                        if (view is CheckedTextView && view.isChecked) {
                            ++itemCount
                        }
                    }
                    // With four chips checked the count is 4, so the fifth check is allowed; a
                    // sixth attempt sees 5 and only shows the toast.
                    if (itemCount < 5) {
                        v.isChecked = true
                    } else {
                        activity.showToast("最多选择5个标签")
                    }
                }
            }
        }
    }
}
