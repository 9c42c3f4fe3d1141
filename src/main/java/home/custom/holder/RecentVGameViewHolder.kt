/*
 * Shows the games of a CustomRecentGamesItem as a card. bindItem first builds one exposure event
 * per game. It then either collapses the card when the list is empty, or sizes it, shows or hides
 * the square entry and submits the games to a VgameDownloadAdapter, which also serves as the bus
 * listener. After either branch, the binding adapter, if it is a CustomHomeAdapter, recomputes its
 * first empty position. Click handlers set once in init log the clicked label and open the
 * download manager or the game square, both tagged with pageLocation.
 */
package home.custom.holder

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.setGone
import app.analytics.setVisibleOrGone
import app.analytics3.AnalyticsEvents
import app.config.dispatch
import app.custom.item.CardItem
import app.custom.item.CustomRecentGamesItem
import app.ui.GridDividerDecoration
import app.detail.action.DetailActionPresenter
import app.exposure.CustomAdapter
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.ItemHomeRecentVgameCustomBinding
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.home.custom.adapter.CustomHomeAdapter
import com.gh.gamecenter.home.custom.adapter.VgameDownloadAdapter
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder
import com.gh.vspace.VDownloadManagerActivity
import com.gh.vspace.VHelper
import java.util.ArrayList

class RecentVGameViewHolder(
    private val showVGameSquare: Boolean,
    viewModel: CustomPageViewModel,
    var binding: ItemHomeRecentVgameCustomBinding
) : SubjectTitleViewHolder(viewModel, binding.root) {

    override val eventHelper: DetailActionPresenter by lazy { DetailActionPresenter(viewModel) }

    val adapter: VgameDownloadAdapter by lazy(LazyThreadSafetyMode.NONE) {
        VgameDownloadAdapter(itemView.context, eventHelper)
    }

    override val busListener: CustomAdapter get() {
        return adapter
    }

    init {
        // With no item animator, updates from submitList appear without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(GridDividerDecoration(binding.root.context, 4, 0, R.color.transparent))
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The divider is only shown once the list is scrolled to its last item
                (binding.recyclerView.layoutManager as? LinearLayoutManager)?.apply {
                    // With 6 items the divider shows only when index 5 is fully visible; with an
                    // empty adapter both sides are -1, so it shows as well.
                    val isLastItem = findLastCompletelyVisibleItemPosition() == binding.recyclerView.adapter!!.itemCount - 1
                    binding.divider.setVisibleOrGone(isLastItem)
                }
            }
        })
        binding.moreTv.setOnClickListener {
            eventHelper.onTextClick("更多", null)
            binding.root.context.startActivity(
                VDownloadManagerActivity.buildEntranceIntent(
                    binding.root.context,
                    "自定义页面",
                    pageLocation
                )
            )
        }

        binding.vspaceIv.setOnClickListener {
            eventHelper.onTextClick("畅玩广场", null)
            AnalyticsEvents.trackGenericEvent("halo_fun_manage_square_entrance_click")

            // The game square opens with an exposure event that holds no game and two sources. The
            // first source's value joins pageName and pageId with a plus, e.g. a page named home
            // with id 7 gives home+7.
            VHelper.openGameSquare(
                it.context, ExposureEvent.createEvent(
                    null,
                    listOf(
                        ExposureSource(
                            "自定义页面",
                            "${pageLocation.pageName}+${pageLocation.pageId}"
                        ),
                        ExposureSource("最近在玩")
                    )
                )
            )
        }
    }

    fun collectExposure(item: CustomRecentGamesItem) {
        // eventList is stored on the item as the same object the dispatch block fills, so
        // item.exposureEvents holds the events whether that block runs at once or later.
        val eventList = ArrayList<ExposureEvent>()

        dispatch(true) {
            item.data.forEachIndexed { index, game ->
                val entity =
                    listOf(
                        ExposureSource(
                            "最近在玩",
                            ""
                        )
                    )
                // Each game's download entity is turned into a game, and the loop index and the
                // item's componentPosition are passed as its positions.
                eventList.add(
                    ExposureEventFactory.createExposureEvent(
                        VHelper.getDownloadEntityToGame(game.downloadEntity),
                        entity,
                        pageInfo.exposureSourceList,
                        index,
                        item.componentPosition,
                        buildTrackData(item)
                    )
                )
            }
        }
        item.exposureEvents = eventList
    }

    override fun bindItem(item: CardItem) {
        // super.bindItem runs for every card type, before the type check.
        super.bindItem(item)
        if (item !is CustomRecentGamesItem) {
            return
        }
        collectExposure(item)

        // An empty list collapses the card: it is hidden, loses its top margin, and gets a height
        // of 0 or 1 depending on getBindingAdapterPosition().
        if (item.data.isEmpty()) {
            binding.clRoot.setGone(true)
            binding.clRoot.updateLayoutParams<ViewGroup.LayoutParams> {
                height = if (getBindingAdapterPosition() != 0) 0 else 1
                width = ViewGroup.LayoutParams.MATCH_PARENT
                if (this is ViewGroup.MarginLayoutParams) {
                    topMargin = 0
                }
            }
        } else {
            binding.clRoot.setGone(false)
            binding.clRoot.updateLayoutParams<ViewGroup.LayoutParams> {
                // Shown cards are 122 dp tall with a 16 dp top margin, e.g. 366 px and 48 px at a
                // density of 3.
                height = dpToPx(122f)
                width = ViewGroup.LayoutParams.MATCH_PARENT
                if (this is ViewGroup.MarginLayoutParams) {
                    topMargin = dpToPx(16f)
                }
            }
            // Both the divider and the square entry hide when showVGameSquare is false; the scroll
            // listener in init still sets the divider's visibility again on later scrolls.
            binding.divider.setGone(!showVGameSquare)
            binding.vspaceIv.setGone(!showVGameSquare)


            // The adapter and the more link are attached only on the first non-empty bind, so an
            // item that starts empty leaves the list without an adapter until then.
            if (binding.recyclerView.adapter == null) {
                binding.recyclerView.adapter = adapter
                binding.moreTv.visibility = View.VISIBLE
            }

            adapter.submitList(item.data)
        }

        (getBindingAdapter() as? CustomHomeAdapter)?.updateFirstEmptyPosition()
    }
}
