/*
 * Binds a subject into a horizontal grid RecyclerView and returns a newly attached GridSnapHelper
 * on every call. The layout manager and GameVerticalAdapter already on the view are reused when
 * possible, so a rebind goes through updateSubject instead of building a new adapter.
 */
package com.gh.gamecenter.game.vertical

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.GameVerticalSlideItemBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import kotlin.math.min

class VerticalSlideViewHolder(val binding: GameVerticalSlideItemBinding) : BaseViewHolder<Any>(binding.root) {

    fun bind(
        verticalSlide: SubjectEntity,
        itemClick: (position: Int, gameEntity: GameEntity) -> Unit,
        transparentBackground: Boolean = false,
    ): GridSnapHelper {
        val context = binding.root.context
        val spanCount: Int = verticalSlide.clampedListCount
        val dataList: List<GameEntity> = verticalSlide.filteredData!!
        // Caps the span at the list size and keeps it at least 1: clampedListCount 3 with two
        // games gives 2, and an empty list gives 1.
        val safeSpanCount = min(spanCount, dataList.size).coerceAtLeast(1)
        val gridSnapHelper = GridSnapHelper(safeSpanCount, true)
        with(binding.recyclerView) {
            // Scroll listeners and the fling listener left from an earlier bind are removed before
            // the new snap helper is attached.
            clearOnScrollListeners()
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            onFlingListener = null

            val lm = layoutManager
            val sameSpanCount = lm is GridLayoutManager && lm.getSpanCount() == safeSpanCount
            if (!sameSpanCount) {
                layoutManager = GridLayoutManager(context, safeSpanCount, RecyclerView.HORIZONTAL, false)
            }

            val currentAdapter = adapter
            if (currentAdapter is GameVerticalAdapter) {
                // A reused adapter keeps the itemClick and transparentBackground it was built
                // with; only the subject is replaced.
                currentAdapter.updateSubject(verticalSlide)
            } else {
                adapter = GameVerticalAdapter(context, verticalSlide, itemClick, transparentBackground)
            }

            gridSnapHelper.attachToRecyclerView(this)
            isNestedScrollingEnabled = false
        }
        return gridSnapHelper
    }
}
