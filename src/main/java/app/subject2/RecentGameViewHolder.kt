/*
 * Binds a home section holding a horizontal list of games fed from MiniGameStore.qqGamesData.
 * bindSubject sets the title and the right-top label, and builds the list on first bind only;
 * observeGames and stopObserving attach and detach one shared observer. A scroll listener adds an
 * end margin and a divider once the last item is fully visible.
 */
package app.subject2

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.search2.MiniGameStore
import app.search2.VGameAdapter
import app.ui.GridDividerDecoration
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.ItemHomeRecentVgameBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity

class RecentGameViewHolder(val lifecycleOwner: LifecycleOwner, val binding: ItemHomeRecentVgameBinding) : RecyclerView.ViewHolder(binding.root) {

    private val adapter by lazy { VGameAdapter(binding.root.context) }

    /**
     * The bound reference reads adapter here, so the lazy adapter is created with the holder;
     * keeping one observer instance lets stopObserving remove exactly what observeGames added.
     */
    val gamesObserver = Observer<List<GameEntity>>(adapter::setData)

    fun bindSubject(subject: SubjectEntity) {
        binding.run {
            vspaceIv.visibility = View.GONE
            divider.visibility = View.GONE
            if (subject.showName) {
                titleTv.visibility = View.VISIBLE
                titleTv.text = subject.name
            } else {
                titleTv.visibility = View.GONE
            }
            // Any home value other than change, more or hide falls back to the 全部 label.
            val isShowViewMore = when (subject.home) {
                "change" -> "换一批"
                "more" -> "更多"
                "hide" -> ""
                else -> "全部"
            }
            moreTv.text = isShowViewMore
            if (subject.indexRightTop == null || subject.indexRightTop == "none") {
                // The label is hidden when all items are already shown: with more = 10 and 8 items
                // it stays visible, and with more null (taken as 0) any non-null list hides it.
                if (isShowViewMore == "全部" && subject.filteredData != null
                    && subject.filteredData!!.size >= (subject.more ?: 0)
                ) {
                    moreTv.visibility = View.GONE
                } else if (subject.home == "hide") {
                    moreTv.visibility = View.GONE
                } else {
                    moreTv.visibility = View.VISIBLE
                }
            } else {
                // A right-top setting other than none overrides home: all shows 全部, any other
                // value shows 更多, always visible.
                moreTv.visibility = View.VISIBLE
                if (subject.indexRightTop == "all") {
                    moreTv.text = "全部"
                } else {
                    moreTv.text = "更多"
                }
            }

            if (moreTv.visibility == View.VISIBLE && (moreTv.text == "更多" || moreTv.text == "全部")) {
                moreTv.visibility = View.VISIBLE
            }

            // Holders are rebound many times; setting up only once keeps decorations and scroll
            // listeners from stacking.
            if (recyclerView.adapter == null) {
                val layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
                recyclerView.layoutManager = layoutManager
                recyclerView.itemAnimator = null
                recyclerView.adapter = adapter
                recyclerView.addItemDecoration(
                    GridDividerDecoration(
                        root.context, 4,
                        0,
                        R.color.transparent
                    )
                )
                recyclerView.addOnScrollListener(RecentGameScrollListener(layoutManager, this@RecentGameViewHolder))
            }
        }
    }

    class RecentGameScrollListener(val manager: LinearLayoutManager, val holder: RecentGameViewHolder) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // RecyclerView reports dx 0 after a layout pass changes the visible range, so the
            // check runs after layout rather than on every drag step.
            if (dx == 0) {
                // The adapter is set before this listener is added, so it is present here.
                if (manager.findLastCompletelyVisibleItemPosition() == holder.binding.recyclerView.adapter!!.itemCount - 1) {
                    // Posted so the layout change runs after the current scroll dispatch instead
                    // of inside it.
                    holder.binding.recyclerViewContainer.post { applyEndMargin(holder) }
                    holder.binding.divider.visibility = View.VISIBLE
                } else {
                    holder.binding.recyclerViewContainer.post { resetEndMargin(holder) }
                    holder.binding.divider.visibility = View.GONE
                }
            }
        }

        companion object {
            fun applyEndMargin(holder: RecentGameViewHolder) {
                holder.binding.recyclerViewContainer.apply {
                    // Reassigning layoutParams makes the container request a new layout with the
                    // margin.
                    layoutParams = (holder.binding.recyclerViewContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        rightMargin = 10F.dpToPx()
                    }
                }
            }

            fun resetEndMargin(holder: RecentGameViewHolder) {
                holder.binding.recyclerViewContainer.apply {
                    layoutParams = (holder.binding.recyclerViewContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        rightMargin = 0
                    }
                }
            }
        }
    }

    fun observeGames() {
        // Bound to lifecycleOwner, so the observer is also dropped when that owner is destroyed.
        MiniGameStore.qqGamesData.observe(lifecycleOwner, gamesObserver)
    }

    fun stopObserving() {
        MiniGameStore.qqGamesData.removeObserver(gamesObserver)
    }
}
