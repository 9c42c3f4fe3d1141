/*
 * Binds a game-list collection into a horizontal RecyclerView. When the card style matches the
 * previous bind, the existing adapter is reused. When the style switches between "x-slide-card"
 * and the other style, the adapter, layout manager and list height are rebuilt. isSlideCard
 * remembers the style of the last bind.
 */
package com.gh.gamecenter.home.gamecollection.slide

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.ui2.BaseViewHolder
import com.gh.gamecenter.common.view.FixLinearLayoutManager
import com.gh.gamecenter.databinding.HomeGameCollectionSlideItemBinding
import com.gh.gamecenter.entity.GameListCollection

class GameCollectionSlideViewHolder(val binding: HomeGameCollectionSlideItemBinding) : BaseViewHolder<Any>(binding.root) {

    private var adapter: HomeGameCollectionSlideAdapter? = null

    private var isSlideCard = false

    fun bindCollection(gameListCollection: GameListCollection, entrance: String, blockId: String = "", blockName: String = "") {
        // Despite its name, this is true whenever the style is "x-slide-card", not when the style
        // has changed; comparing it with isSlideCard is what detects a change.
        val isStyleChanged = gameListCollection.style == "x-slide-card"
        // Reuse needs both an adapter of this type already attached and the same style as last
        // time; a first bind or a style switch falls through to building a new adapter.
        if (binding.recyclerView.adapter is HomeGameCollectionSlideAdapter && isSlideCard == isStyleChanged) {
            adapter?.updateData(gameListCollection, isSlideCard)
        } else {
            isSlideCard = isStyleChanged

            adapter = HomeGameCollectionSlideAdapter(binding.root.context, isSlideCard, entrance, gameListCollection, blockId, blockName)
            binding.recyclerView.apply {

                // 样式改变时重新设置列表高度、LayoutManager 和 adapter
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The list is 333dp tall for slide cards and 198dp otherwise.
                    height = dpToPx(if (isSlideCard) 333f else 198f)
                }
                layoutManager = FixLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = this@GameCollectionSlideViewHolder.adapter
            }
        }
    }
}
