/*
 * Lays items out in one horizontal, non-reversed row, with horizontal scrolling always disabled.
 */
package com.gh.gamecenter.feedback.view.suggest

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class UploadPicLayoutManager(context: Context?) : LinearLayoutManager(context, HORIZONTAL, false) {
    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
