package com.gh.gamecenter.common.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import android.widget.RelativeLayout
import com.gh.gamecenter.R

class MaterializedRelativeLayout : RelativeLayout {
    private var consumeInsets = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // This constructor reads the attribute; the two-argument constructor delegates here. The
        // one-argument constructor leaves consumeInsets false.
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
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                        // The listener returns the resulting copy in place of the
                        // original insets.
                        return@setOnApplyWindowInsetsListener insets.replaceSystemWindowInsets(insets.systemWindowInsetLeft, 0, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
                            .consumeSystemWindowInsets()
                    }
                } else {
                    // Children are dispatched in index order with the same insets object.
                    for (i in 0 until childCount) {
                        getChildAt(i).dispatchApplyWindowInsets(insets)
                    }
                }
                insets
            }
        }
    }
}
