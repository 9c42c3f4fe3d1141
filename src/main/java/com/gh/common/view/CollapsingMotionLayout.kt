/*
 * A MotionLayout whose transition follows an AppBarLayout's scroll. When attached directly inside
 * one, it registers itself as an offset listener and turns the collapse offset into progress.
 */
package com.gh.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout

class CollapsingMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // verticalOffset runs from 0 down to -totalScrollRange, so progress goes from 0 to 1; e.g.
        // an offset of -150 with a range of 300 gives 0.5.
        progress = -verticalOffset.toFloat() / appBarLayout?.totalScrollRange!!.toFloat()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val parent = parent
        if (parent is AppBarLayout) {
            parent.addOnOffsetChangedListener(this)
        }
    }
}
