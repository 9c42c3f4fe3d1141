/*
 * Shows a subject's games as three horizontal rows inside a container whose scrolling can be
 * paused and resumed. bind stores the subject, the exposure sources, the entrance and the
 * callback, then gives each row its own adapter over one slice from getDividedGameList. Each
 * adapter claims an unbounded item count and wraps positions onto its slice. Every bound item
 * builds an exposure event, reports it and stores it on the game, so a later tap can pass it to
 * the game detail screen. A tap on a game that has a mini-app id launches the mini app instead.
 */
package app.melvolio

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import app.analytics.getColor
import app.analytics.getLayoutInflater
import app.config.dispatch
import app.ui2.BaseViewHolder
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.MelvoLioSlideItemBinding
import com.gh.gamecenter.databinding.ItemWithinMelvoLioSlideBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import game.action.MiniAppLauncher

class MelvoLioSlideViewHolder(
    val binding: MelvoLioSlideItemBinding
) : BaseViewHolder<Any>(binding.root) {

    /**
     * This is the subject last bound, and bind compares it by equality to decide whether to
     * rebuild the rows.
     */
    private var subject: SubjectEntity? = null
    private var recyclerViews: ArrayList<RecyclerView>? = null
    private var exposureClosure: ((ExposureEvent) -> Unit)? = null
    private var exposureSources: List<ExposureSource>? = null
    private var entrance: String = ""

    fun bind(
        subject: SubjectEntity,
        exposureSources: List<ExposureSource>,
        entrance: String,
        exposureClosure: (ExposureEvent) -> Unit
    ) {
        // Without filteredData the holder does nothing, and scrolling is not resumed either.
        if (subject.filteredData == null) return
        resumeScrolling()
        // Rebinding an equal subject keeps the existing adapters and their scroll positions, but
        // scrolling is still resumed above.
        if (subject == this.subject) return
        this.entrance = entrance
        this.exposureClosure = exposureClosure
        this.exposureSources = exposureSources
        this.subject = subject
        recyclerViews = arrayListOf(
            binding.firstRecyclerView,
            binding.secondRecyclerView,
            binding.thirdRecyclerView
        )
        recyclerViews!!.forEachIndexed { index, recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            // getDividedGameList recomputes all three slices on every pass, and index 0 to 2 picks
            // this row's slice.
            recyclerView.adapter = GameSlideAdapter(binding.root.context, getDividedGameList()[index])
            recyclerView.isNestedScrollingEnabled = false
        }
        binding.container.resumeScrolling()
        // The view's context must be a ComponentActivity, otherwise this cast throws.
        binding.container.setLifeCycleOwner((binding.root.context as ComponentActivity).lifecycle)
        binding.cardView.setCardBackgroundColor(getColor(R.color.text_FAFAFA, binding.root.context))
    }

    fun getDividedGameList(): ArrayList<ArrayList<GameEntity>> {
        val games = ArrayList<ArrayList<GameEntity>>()
        val filteredData = subject!!.filteredData!!
        val gameCount = filteredData.size
        // For example, 10 games give groupSize 3 and rows 0–3, 3–6 and 6–10, so the last row takes
        // the remainder. 4 games give groupSize 1 and rows [0], [1] and [2, 3]. 2 games give
        // groupSize 0, which falls to the else branch.
        val groupSize = filteredData.size / 3

        if (groupSize > 1) {
            games.add(ArrayList(filteredData.subList(0, groupSize)))
            games.add(ArrayList(filteredData.subList(groupSize, groupSize * 2)))
            games.add(ArrayList(filteredData.subList(groupSize * 2, gameCount)))
        } else if (groupSize == 1) {
            games.add(ArrayList(filteredData.subList(0, 1)))
            games.add(ArrayList(filteredData.subList(1, 2)))
            games.add(ArrayList(filteredData.subList(2, gameCount)))
        } else {
            // With fewer than three games, all three rows share this one list: it holds the first
            // game, or nothing when the data is empty.
            val arrayList = ArrayList<GameEntity>()
            if (filteredData.isNotEmpty()) arrayList.add(filteredData.first())
            games.add(arrayList)
            games.add(arrayList)
            games.add(arrayList)
        }
        return games
    }

    fun pauseScrolling() {
        binding.container.pauseScrolling()
    }

    fun resumeScrolling() {
        binding.container.resumeScrolling()
    }

    inner class GameSlideAdapter(context: Context, var gameList: ArrayList<GameEntity>) :
        BaseRecyclerAdapter<GameSlideAdapter.GameCardViewHolder>(context) {

        override fun getItemCount(): Int {
            // The huge count lets each row keep scrolling without end. onBindViewHolder maps every
            // position back onto gameList.
            return Int.MAX_VALUE
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameCardViewHolder {
            // the item binding is inflated through its static inflate method
            val binding = ItemWithinMelvoLioSlideBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, parent.getLayoutInflater(), parent, false) as ItemWithinMelvoLioSlideBinding
            return GameCardViewHolder(binding)
        }

        override fun onBindViewHolder(holder: GameCardViewHolder, position: Int) {
            // This guard avoids a modulo by zero when the slice is empty.
            if (gameList.isEmpty()) return
            // For example, position 7 with 3 games picks index 1.
            val game = gameList[position % gameList.size]
            dispatch(true) {
                val event = ExposureEvent.createEvent(
                    game,
                    exposureSources!!,
                    listOf(ExposureSource("专题", "${subject?.name}-图集滚动"))
                )

                exposureClosure?.invoke(event)
                // The event is kept on the game entity so that onGameClick can pass it to
                // GameDetailActivity.
                game.exposureEvent = event
            }
            holder.bindGame(game)
        }

        inner class GameCardViewHolder(val binding: ItemWithinMelvoLioSlideBinding) : BaseViewHolder<Any>(binding.root) {
            private fun onGameClick(gameEntity: GameEntity, v: View) {
                if (gameEntity.hasMiniGameAppId()) {
                    MiniAppLauncher.launchMiniApp(gameEntity)
                } else {
                    GameDetailActivity.openByIdFromEntrance(binding.root.context, gameEntity.gameId, entrance, gameEntity.exposureEvent)
                }
            }

            fun bindGame(gameEntity: GameEntity) {
                binding.iconIv.loadGameIcon(gameEntity)
                // The listener is set again on every bind, so a recycled holder acts on the game
                // it now shows.
                binding.iconIv.setOnClickListener { v -> onGameClick(gameEntity, v) }
            }
        }
    }
}
