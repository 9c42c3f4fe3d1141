package com.gh.gamecenter.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The row that holds a game's tag labels; GameDownloadViews fills it with one view per tag.
 */
class GameTagContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
