package com.gh.gamecenter.common.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import com.gh.gamecenter.R

class MaterializedConstraintLayout : ConstraintLayout {
    private var consumeInsets = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Attributes are read only in the three-argument constructor. Views built from XML through
        // the two-argument one reach it by delegation.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.materializedRelativeLayout)
        consumeInsets = ta.getBoolean(R.styleable.materializedRelativeLayout_isMaterialized, false)
        ta.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Either drop the top inset or hand the insets on to every child
            setOnApplyWindowInsetsListener { _: View, insets: WindowInsets ->
                if (consumeInsets) {
                    // Always true inside the SDK 21 branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                        // replaceSystemWindowInsets returns a new object with the top inset dropped,
                        // and the listener returns the consumed copy of it.
                        return@setOnApplyWindowInsetsListener insets.replaceSystemWindowInsets(insets.systemWindowInsetLeft, 0, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
                            .consumeSystemWindowInsets()
                    }
                } else {
                    // Each child gets the same insets object, so no child's consumption affects
                    // its siblings.
                    for (i in 0 until childCount) {
                        getChildAt(i).dispatchApplyWindowInsets(insets)
                    }
                }
                insets
            }
        }
    }
}
