/*
 * Binds one SubjectEntity collection into a horizontal nested list, reusing the
 * RankCollectionAdapter already on a recycled view and only creating one, with its horizontal
 * LinearLayoutManager, on first bind.
 */
package com.gh.gamecenter.game.rank

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.RankCollectionListBinding
import com.gh.gamecenter.entity.SubjectEntity

class RankCollectionViewHolder(val binding: RankCollectionListBinding): BaseViewHolder<Any>(binding.root) {
    fun bindCollection(
        collection: SubjectEntity,
        clickClosure: (collection: SubjectEntity, position: Int) -> Unit
    ): RankCollectionAdapter {
        val recyclerView = binding.recyclerView
        recyclerView.isNestedScrollingEnabled = false
        // A recycled holder only swaps the data into its adapter, so the layout manager and the
        // click handler set on first bind stay in place.
        if (recyclerView.adapter is RankCollectionAdapter) {
            (recyclerView.adapter as RankCollectionAdapter).updateData(collection)
        } else {

            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context,
                LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = RankCollectionAdapter(recyclerView.context, collection, clickClosure)
        }
        return recyclerView.adapter as RankCollectionAdapter
    }
}
