/*
 * Binds a home-page card whose selected section holds a list of games, shown as a 4-column
 * vertical grid when isMatrix is true and as a horizontal list otherwise. On the first bind,
 * bindItem installs the layout manager, the spacing decoration and the lazily built adapter. After
 * that, it compares the selected section with the one remembered from the last bind and either
 * pushes new games, asks eventHelper to refresh, or only redraws the current rows. The adapter's
 * callback builds exposure events from the current card and section and appends them to
 * currentItem.exposureEvents, which each bindItem clears first.
 */
package home.custom.holder

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.custom.item.CardItem
import app.custom.item.HomePageConfig
import app.custom.item.SubjectCollectionItem
import app.detail.action.GameItemPresenter
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.HomeGameCollectionRefreshItemCustomBinding
import com.gh.gamecenter.home.custom.adapter.CollectionGameAdapter
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder

/**
 * 游戏单/专题合集样式：矩阵模式为 4 列网格，否则为横向列表。
 */
class GameCollectionViewHolder(
    private val context: Context,
    viewModel: CustomPageViewModel,
    private val isMatrix: Boolean,
    val binding: HomeGameCollectionRefreshItemCustomBinding
) : SubjectTitleViewHolder(viewModel, binding.root) {
    override val eventHelper: GameItemPresenter by lazy(LazyThreadSafetyMode.NONE) { GameItemPresenter(viewModel) }

    private val adapter: CollectionGameAdapter by lazy {
        // The adapter invokes this with each game's position and entity. When no section is
        // selected it returns without recording anything. Column collections label the section
        // with its styleLabel, while game-list collections leave that out.
        CollectionGameAdapter(context, eventHelper) { position, entity ->
            val item = getSectionFromItem() ?: return@CollectionGameAdapter
            val collectionItem = currentItem as? SubjectCollectionItem
            if (collectionItem != null) {
                val pageSources = if (collectionItem.isColumnCollection) {
                    listOf(
                        ExposureSource("专题合集", "${collectionItem.data.nameOrEmpty}+${collectionItem.subtitle}+${collectionItem.data.idOrEmpty}"),
                        ExposureSource("专题", "${item.titleOrEmpty}+${item.styleLabel}+${item.idOrEmpty}")
                    )
                } else {
                    listOf(
                        ExposureSource("游戏单合集", "${collectionItem.data.nameOrEmpty}+${collectionItem.subtitle}+${collectionItem.data.idOrEmpty}"),
                        ExposureSource("游戏单", "${item.titleOrEmpty}+${item.idOrEmpty}")
                    )
                }
                // The section's ad-icon flag is copied onto the entity before the entity is handed
                // to the factory.
                entity.isAdIconActive = item.isAdIconActive
                val exposureEvent = ExposureEventFactory.createExposureEvent(
                    entity,
                    pageSources,
                    pageInfo.exposureSourceList,
                    position,
                    currentItem.componentPosition,
                    buildTrackData(currentItem)
                )
                // Events pile up here until the next bindItem clears the list.
                currentItem.exposureEvents.add(exposureEvent)
            }
        }
    }

    /**
     * Remembers the section from the last bind so that a rebind of the same section does not
     * reload the adapter.
     */
    private var previousSection: HomePageConfig.LinkColumnCollection.CustomSubject? = null

    /**
     * Lets a section that was empty on its last bind reload once its games arrive, even though its
     * id has not changed.
     */
    private var previousSectionHadGames = false

    init {
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    private fun getSectionFromItem(): HomePageConfig.LinkColumnCollection.CustomSubject? {
        val item = (currentItem as? SubjectCollectionItem) ?: return null
        return item.selectedItem
    }

    override fun bindItem(data: CardItem) {
        super.bindItem(data)
        if (data is SubjectCollectionItem) {
            currentItem.exposureEvents.clear()
            val column = data.data
            bindSubjectCollectionTitle(data, binding.layoutTitle, eventHelper, true)
            // Setup runs only while no adapter is attached, so rebinding never stacks a second
            // SpacingItemDecoration or replaces the layout manager.
            if (binding.recyclerView.adapter == null) {
                val layoutManager = create(context)
                binding.recyclerView.layoutManager = layoutManager
                if (isMatrix) {
                    binding.recyclerView.addItemDecoration(SpacingItemDecoration())
                }
                binding.recyclerView.adapter = adapter
            }

            // With no selected section, only the title is rebound and the adapter keeps whatever
            // rows it already had.
            val section = data.selectedItem ?: return
            // The games are reloaded when the selected section's id changes or when its games
            // arrive after an empty bind, and otherwise a rebind just refreshes the existing rows.
            if (section.idOrEmpty != previousSection?.idOrEmpty ||
                (!previousSectionHadGames && section.resolvedGames.isNotEmpty())
            ) {
                previousSection = section
                previousSectionHadGames = section.resolvedGames.isNotEmpty()
                // An empty section requests a refresh, and a later bind with the same id that is
                // still empty takes the else branch below.
                if (section.resolvedGames.isEmpty()) {
                    eventHelper.onRefresh()
                } else {
                    // data.visible works as a one-shot flag: when set, it is cleared and the list
                    // jumps back to its first game.
                    if (data.visible) {
                        data.visible = false
                        binding.recyclerView.scrollToPosition(0)
                    }

                    // The "refresh-icons-4x2" style caps the list at four games per row, so
                    // rowsNumValue 2 keeps the first 8 games; other styles show all games.
                    val gameList = if (column.styleOrEmpty == "refresh-icons-4x2") {
                        section.resolvedGames.take(column.styleSettingOrDefault.rowsNumValue * 4)
                    } else {
                        section.resolvedGames
                    }
                    adapter.updateCollection(column.nameOrEmpty, column.idOrEmpty, section, gameList)
                }
            } else {
                // Same section with games already loaded: the rows are only redrawn and the game
                // list is not replaced.
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }
    }

    /**
     * The return type can be LinearLayoutManager because GridLayoutManager extends it; the grid
     * has 4 spans and scrolls vertically.
     */
    private fun create(context: Context?): LinearLayoutManager {
        return if (isMatrix) {
            binding.recyclerView.isNestedScrollingEnabled = false
            GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false)
        } else {
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // Positions 0 to 3 make up the first row of the 4-column grid and get no top gap;
            // every later item is pushed down 16dp. A view with no adapter position (-1) also gets
            // 0.
            outRect.top = if (position > 3) dpToPx(16f) else 0
        }
    }
}
