/*
 * Collapsing toolbar layout that passes each scrim show or hide request to the optional
 * scrimShownAction callback, before the parent class applies it.
 */
package com.gh.gamecenter.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.CollapsingToolbarLayout

@SuppressLint("RestrictedApi")
class ScrimAwareCollapsingToolbarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): CollapsingToolbarLayout(context, attrs)  {
    var scrimShownAction: ((Boolean) -> Unit)? = null
    override fun setScrimsShown(shown: Boolean) {
        scrimShownAction?.invoke(shown)
        super.setScrimsShown(shown)
    }
}
