/*
 * Makes the CheckedTextView chips in a FlexboxLayout act as one optional choice: a click unchecks
 * every checkable child, then sets the clicked chip to the opposite of its earlier state, so at
 * most one stays checked.
 */
package com.gh.gamecenter.video.upload.view

import android.view.View
import android.widget.CheckedTextView
import com.gh.gamecenter.entity.VideoTagEntity
import com.google.android.flexbox.FlexboxLayout

class TagCategoryToggleListener(
    private val gameCategory: FlexboxLayout
) : Function2<View, VideoTagEntity, Unit> {

    override fun invoke(v: View, tag: VideoTagEntity) {
        if (v is CheckedTextView) {
            val wasChecked = v.isChecked
            for (index in 0 until gameCategory.childCount) {
                with(gameCategory.getChildAt(index)) {
                    if (this is CheckedTextView) {
                        isChecked = false
                    }
                }
            }
            // Uses the state from before the loop, so clicking a checked chip leaves it cleared.
            v.isChecked = !wasChecked
        }
    }
}
