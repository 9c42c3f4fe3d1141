/*
 * Binds a subject card whose title sits above three horizontal rows of game icons, all drawn from
 * one game list. Each row's adapter reports an endless item count and maps a cell to game (3 ×
 * position + row) % game count, so the rows interleave the list and scroll without end. Binding a
 * new subject clears the card's exposure events, which the rows refill as cells are bound, and
 * icon taps go to the shared SubjectActionPresenter. The container view observes the lifecycle
 * owner only while the holder is attached, and pause and resume are also passed on to it.
 */
package com.gh.gamecenter.home.custom.viewholder

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.getLayoutInflater
import app.config.dispatch
import app.custom.item.CardItem
import app.custom.item.CustomSubjectItem
import app.detail.action.SubjectActionPresenter
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import app.ui2.BaseViewHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.MelvoLioSlideItemCustomBinding
import com.gh.gamecenter.databinding.ItemWithinMelvoLioSlideCustomBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import app.adapter.BaseRecyclerAdapter

class CustomMelvoLioSlideViewHolder(
    viewModel: CustomPageViewModel,
    val binding: MelvoLioSlideItemCustomBinding,
    private val lifecycleOwner: LifecycleOwner,
) : SubjectTitleViewHolder(viewModel, binding.root), DefaultLifecycleObserver {
    /**
     * The last bound subject; an equal subject skips rebinding, so row state and collected
     * exposure events survive repeated binds.
     */
    private var subject: SubjectEntity? = null

    /**
     * Created on first use and then reused; exposed as eventHelper, which the title binding and
     * the icon clicks use.
     */
    private val adapterLazy by lazy(LazyThreadSafetyMode.NONE) {
        SubjectActionPresenter(viewModel)
    }

    override val eventHelper get() = adapterLazy

    override fun onAttached(recyclerView: RecyclerView?) {
        super.onAttached(recyclerView)
        // Paired with removeObserver in onDetached, so the container gets lifecycle callbacks only
        // while the holder is attached.
        lifecycleOwner.lifecycle.addObserver(binding.container)
    }

    override fun bindItem(item: CardItem) {
        super.bindItem(item)
        if (item is CustomSubjectItem) {
            binding.cardView.setCardBackgroundColor(getColor(R.color.ui_container_1, binding.root.context))

            val subject = item.data

            if (this.subject == subject) return

            this.subject = subject

            // Must come before the rows are refilled, since their exposure callbacks append to
            // this list.
            item.exposureEvents.clear()

            bindSubjectTitle(binding.layoutTitle, item, eventHelper)

            val recyclerViews = arrayOf(
                binding.firstRecyclerView,
                binding.secondRecyclerView,
                binding.thirdRecyclerView
            )

            // Each row gets its layout manager and adapter only once, so a rebound holder reuses
            // them and only swaps the data; index is the row's offset in the interleaving.
            recyclerViews.forEachIndexed { index, recyclerView ->
                if (recyclerView.adapter == null) {
                    recyclerView.layoutManager =
                        LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
                    recyclerView.adapter = GameAdapter(
                        binding.root.context,
                        index,
                        exposureInvoke = { childPosition, game ->
                            dispatch(true) {
                                // Records the wrapped list index, not the adapter position, as
                                // sequence and exposure position.
                                game.sequence = childPosition
                                item.exposureEvents.add(
                                    ExposureEventFactory.createExposureEvent(
                                        game,
                                        item.exposureSources,
                                        pageInfo.exposureSourceList,
                                        childPosition,
                                        item.componentPosition,
                                        buildTrackData(item)
                                    )
                                )
                            }
                        })
                    recyclerView.isNestedScrollingEnabled = false
                }
                val list = subject?.filteredData ?: emptyList()
                (recyclerView.adapter as? GameAdapter)?.setData(list)
            }
        }
    }

    override fun onDetached(recyclerView: RecyclerView?) {
        super.onDetached(recyclerView)
        lifecycleOwner.lifecycle.removeObserver(binding.container)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        binding.container.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        binding.container.onResume(owner)
    }

    inner class GameAdapter(
        context: Context,
        private val index: Int,
        private val exposureInvoke: (position: Int, gameEntity: GameEntity) -> Unit,
    ) : BaseRecyclerAdapter<CustomMelvoLioSlideViewHolder.GameAdapter.GameViewHolder>(context) {
        private val dataList = ArrayList<GameEntity>()

        override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
            if (dataList.isEmpty()) return
            // With 10 games, row 2 at position 3 shows game (9 + 2) % 10 = 1, and row 0 shows
            // games 0, 3, 6, 9, 2 and so on as it scrolls.
            val p = (3 * position + index) % dataList.size
            val game = dataList[p]
            // Runs on every bind, so each cell that comes into view reports an exposure.
            exposureInvoke(p, game)
            holder.bind(p, game)
        }

        override fun getItemCount(): Int {
            // Lets the row keep scrolling; onBindViewHolder wraps positions with the modulo.
            return Int.Companion.MAX_VALUE
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
            return GameViewHolder(
                ItemWithinMelvoLioSlideCustomBinding.inflate(
                    getLayoutInflater(
                        parent
                    ), parent, false
                )
            )
        }

        /**
         * Copies the games, so later changes to the subject's list do not reach the row until
         * setData is called again.
         */
        fun setData(data: List<GameEntity>) {
            dataList.clear()
            dataList.addAll(data)
            notifyDataSetChanged()
        }

        inner class GameViewHolder(val binding: ItemWithinMelvoLioSlideCustomBinding) :
            BaseViewHolder<Any>(binding.root) {

            fun bind(i: Int, gameEntity: GameEntity) {
                // Reads the outer holder's current subject for the subscript flag and passes the
                // wrapped index to the click handler.
                binding.iconIv.setGameIcon(gameEntity, subject?.showIndexIconSubscript ?: false)
                binding.iconIv.setOnClickListener { eventHelper.onGameSelected(i, gameEntity) }
            }
        }
    }
}
