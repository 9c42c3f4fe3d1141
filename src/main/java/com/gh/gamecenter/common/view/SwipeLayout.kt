package com.gh.gamecenter.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The container around the newest-gifts lists (fragment_dorsania_new); nothing calls it, it lays its
 * children out as a FrameLayout.
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
