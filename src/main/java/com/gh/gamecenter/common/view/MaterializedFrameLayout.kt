/*
 * Frame layout that, once attached on API 21 or later, installs an insets listener. The listener
 * passes the same WindowInsets to each child in index order and returns them unchanged.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout

class MaterializedFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach sets the listener again, replacing the earlier one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Hand the insets on to every child
            setOnApplyWindowInsetsListener { _: View, insets: WindowInsets ->
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    child.dispatchApplyWindowInsets(insets)
                }
                insets
            }
        }
    }
}
