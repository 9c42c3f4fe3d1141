/*
 * Declares an ARouter service that binds a GameEntity's data onto a view, a text view or a linear
 * layout, and writes an integer count into a text view.
 */
package com.gh.gamecenter.feature.provider

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.template.IProvider
import com.gh.gamecenter.feature.entity.GameEntity

interface IBindingAdaptersProvider : IProvider {
    fun bindGameToView(view: View, game: GameEntity)
    fun bindGameText(textView: TextView, game: GameEntity, hasSubject: Boolean)
    fun setTextCount(textView: TextView, count: Int)
    fun bindGameLayout(layout: LinearLayout, game: GameEntity)
}
