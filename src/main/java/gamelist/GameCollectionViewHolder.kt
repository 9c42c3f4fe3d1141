/*
 * Renders one home-page block that cycles through a list of game collections, showing the current
 * collection's author, title and games in a horizontal RecyclerView. Each bind stores the item
 * list, and updateViews picks the entry at refreshIndex modulo the list size, filling the shared
 * fields currentItem, collectionEntity, gameEntities and spanCount. The layout and adapter code
 * run after updateViews and read those fields. The style chooses between a linear list and a grid
 * whose row count follows the number of games. A tap on the refresh animation advances
 * refreshIndex and re-renders in place unless the caller's refreshAction claims it; every other
 * tap records analytics and navigates.
 */
package gamelist

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.DarkModeManager
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getOrNullSafe
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import app.home.collection.GameCollectionListItemData
import app.json2.jsonObject
import app.ui2.BaseViewHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.FixLinearLayoutManager
import com.gh.gamecenter.databinding.HomeGameCollectionRefreshItemBinding
import com.gh.gamecenter.entity.GameListCollection
import com.gh.gamecenter.entity.HomeGameCollectionEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.game.vertical.GridSnapHelper

class GameCollectionViewHolder(val binding: HomeGameCollectionRefreshItemBinding) : BaseViewHolder<RecyclerView.ViewHolder>(binding.root) {
    /**
     * Style of the layout currently installed in the RecyclerView, compared with each incoming
     * style to decide whether the layout manager and adapter must be rebuilt.
     */
    private var refreshX = false
    private var spanCount: Int = 0
    /**
     * Advanced by one on each accepted refresh tap and never reset here; it keeps growing while
     * the modulo in updateViews wraps it around the list.
     */
    var refreshIndex: Int = 0
    /**
     * Replaced with a new helper whenever a grid is built or its span count changes.
     */
    private var snapHelper: GridSnapHelper? = null
    private var collectionList: List<GameCollectionListItemData>? = null
    private var currentItem: GameCollectionListItemData? = null
    private var collectionEntity: HomeGameCollectionEntity? = null
    private var gameEntities: List<GameEntity> = emptyList()

    /**
     * Theme seen at the last bind, so colours and the refresh animation are reapplied only when
     * the system mode has flipped since then.
     */
    private var isDarkMode = DarkModeManager.isSystemDarkMode(binding.root.context)

    fun bindData(
        gameListCollection: GameListCollection,
        entrance: String,
        blockId: String = "",
        blockName: String = "",
        refreshAction: () -> Boolean
    ) {
        // Must be stored before updateViews, which reads it to choose the current item.
        collectionList = gameListCollection.gameCollectionItemDataList

        // Runs before the layout code below, so spanCount and gameEntities already describe the
        // item being shown.
        updateViews()

        if (DarkModeManager.isSystemDarkMode(binding.root.context) != isDarkMode) {
            isDarkMode = DarkModeManager.isSystemDarkMode(binding.root.context)
            binding.titleTv.setTextColor(R.color.text_primary.getColor(binding.root.context))
            binding.userTv.setTextColor(R.color.text_tertiary.getColor(binding.root.context))
            // The running animation is cancelled and its progress reset, so the newly themed
            // animation rests on its first frame.
            binding.refreshLottie.cancelAnimation()
            binding.refreshLottie.setAnimation(
                if (DarkModeManager.isSystemDarkMode(binding.root.context)) "lottie/icon_title_change_dark.json" else "lottie/icon_title_change_light.json"
            )
            binding.refreshLottie.progress = 0f
        }

        // This local value shadows the field; the code below refers to the field as this.refreshX.
        val refreshX = gameListCollection.style == "refresh-x"

        // The adapter and layout manager are rebuilt only on first bind or when the style flips
        // between horizontal list and grid; every other bind swaps the data.
        if (binding.recyclerView.adapter !is GameListAdapter || this.refreshX != refreshX) {
            this.refreshX = refreshX

            binding.refreshLottie.setAnimation(
                if (DarkModeManager.isSystemDarkMode(binding.root.context)) "lottie/icon_title_change_dark.json" else "lottie/icon_title_change_light.json"
            )

            // Scrolling is stopped and the fling listener cleared before the layout manager is
            // swapped, so no fling or snapping left from the previous layout acts on the new one.
            binding.recyclerView.stopScroll()
            binding.recyclerView.onFlingListener = null
            if (refreshX) {
                // The linear list sits 16dp below the header and the grid 8dp below it; change
                // animations are on only for the linear list.
                binding.recyclerView.updateLayoutParams<ConstraintLayout.LayoutParams> { topMargin = 16F.dpToPx() }
                (binding.recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = true
                binding.recyclerView.layoutManager = FixLinearLayoutManager(binding.recyclerView.context, RecyclerView.HORIZONTAL, false)
                // The linear adapter gets a span count of 0, while the grid adapter gets the
                // computed spanCount.
                binding.recyclerView.adapter = GameListAdapter(
                    binding.recyclerView.context,
                    this.refreshX,
                    0,
                    gameEntities,
                    entrance,
                    blockId,
                    blockName,
                    gameListCollection.id,
                    gameListCollection.name
                )
            } else {
                binding.recyclerView.updateLayoutParams<ConstraintLayout.LayoutParams> { topMargin = 8F.dpToPx() }
                // The snap helper and the grid both use the row count that updateViews derived
                // from the current game list.
                snapHelper = GridSnapHelper(spanCount, true)
                (binding.recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
                binding.recyclerView.layoutManager = GridLayoutManager(
                    binding.recyclerView.context, spanCount, RecyclerView.HORIZONTAL, false
                )

                binding.recyclerView.adapter = GameListAdapter(
                    binding.recyclerView.context,
                    this.refreshX,
                    spanCount,
                    gameEntities,
                    entrance,
                    blockId,
                    blockName,
                    gameListCollection.id,
                    gameListCollection.name
                )
                snapHelper?.attachToRecyclerView(binding.recyclerView)
                // Nested scrolling is turned off only for the grid branch.
                binding.recyclerView.isNestedScrollingEnabled = false
            }
        } else if (!this.refreshX) {
            // Same layout style as before: only the data is swapped
            updateGridLayout()
            (binding.recyclerView.adapter as GameListAdapter).updateGameList(gameEntities, spanCount)
        } else {
            (binding.recyclerView.adapter as GameListAdapter).updateGameList(gameEntities, spanCount)
        }

        // The click listeners are set on every bind, so they capture the entrance, block,
        // collection and refresh action of the collection now bound.
        listOf(binding.moreTv, binding.arrowIv).forEach { view ->
            view.setOnClickListener {
                AnalyticsEvents.trackBlockCollectionEvent(
                    entrance,
                    blockName,
                    blockId,
                    gameListCollection.name,
                    gameListCollection.id,
                    "全部"
                )
                Analytics.sendEvent("GameListCollectionClick", jsonObject {
                    // The location is derived from the entrance text: a home entrance wins over a
                    // section entrance, and any other entrance sends an empty string.
                    put("location", if (entrance.contains("首页")) "首页" else if (entrance.contains("版块")) "版块" else "")
                    put("block_name", blockName)
                    put("block_id", blockId)
                    put("game_list_collection_name", gameListCollection.name)
                    put("game_list_collection_id", gameListCollection.id)
                    put("text", "游戏单")
                    put("game_collect_title", collectionEntity?.title)
                    put("game_collect_id", collectionEntity?.id)
                })
                // When no collection is loaded, an empty id is passed to the navigator.
                GameNavigator.openGameCollectionDetail(
                    it.context, collectionEntity?.id ?: "", entrance, "游戏单合集",
                    currentItem?.exposureEvent
                )
            }
        }

        listOf(binding.userIconCv, binding.userTv).forEach { view ->
            view.setOnClickListener {
                AnalyticsEvents.trackBlockCollectionEvent(
                    entrance,
                    blockName,
                    blockId,
                    gameListCollection.name,
                    gameListCollection.id,
                    "个人主页"
                )
                Analytics.sendEvent("GameListCollectionClick", jsonObject {
                    put("location", if (entrance.contains("首页")) "首页" else if (entrance.contains("版块")) "版块" else "")
                    put("block_name", blockName)
                    put("block_id", blockId)
                    put("game_list_collection_name", gameListCollection.name)
                    put("game_list_collection_id", gameListCollection.id)
                    put("text", "个人主页")
                    put("mongold_id", collectionEntity?.user?.id)
                })
                GameNavigator.openUserHome(
                    binding.root.context, collectionEntity?.user?.id, 0, entrance, "游戏单合集"
                )
            }
        }

        binding.refreshLottie.setOnClickListener {
            // Taps that arrive while the animation is still playing are ignored, so one animation
            // advances refreshIndex only once.
            if (!binding.refreshLottie.isAnimating) {
                binding.refreshLottie.playAnimation()
                ++refreshIndex
                // A true result from refreshAction skips the local update
                if (!refreshAction()) {
                    updateViews()

                    if (!this.refreshX) {
                        updateGridLayout()
                    }
                    (binding.recyclerView.adapter as? GameListAdapter)?.updateGameList(gameEntities, spanCount)
                }

                AnalyticsEvents.trackBlockCollectionEvent(
                    entrance,
                    blockName,
                    blockId,
                    gameListCollection.name,
                    gameListCollection.id,
                    "刷新"
                )
                Analytics.sendEvent("GameListCollectionClick", jsonObject {
                    put("location", if (entrance.contains("首页")) "首页" else if (entrance.contains("版块")) "版块" else "")
                    put("block_name", blockName)
                    put("block_id", blockId)
                    put("game_list_collection_name", gameListCollection.name)
                    put("game_list_collection_id", gameListCollection.id)
                    put("text", "刷新")
                })
            }
        }
    }

    /**
     * Rebuilds the grid only when the needed row count differs from the installed one; a new
     * GridLayoutManager and snap helper are created, because this code does not change the span
     * count of the existing grid in place.
     */
    private fun updateGridLayout() {
        // Example: going from an item with 2 games (span 2) to one with 5 games (span 3) rebuilds
        // the grid, but going from 5 games to 7 keeps it, since both cap at 3.
        if (spanCount != (binding.recyclerView.layoutManager as GridLayoutManager).spanCount) {
            binding.recyclerView.stopScroll()
            (binding.recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            binding.recyclerView.onFlingListener = null
            binding.recyclerView.layoutManager = GridLayoutManager(
                binding.recyclerView.context,
                spanCount,
                RecyclerView.HORIZONTAL,
                false
            )
            snapHelper = GridSnapHelper(spanCount, true)
            snapHelper?.attachToRecyclerView(binding.recyclerView)

        }
    }

    private fun updateViews() {
        collectionList?.apply {
            // The index wraps with modulo: with 3 collections and refreshIndex 5, the entry at
            // index 2 is shown.
            currentItem = getOrNullSafe(refreshIndex % size)
            collectionEntity = currentItem?.homeGameCollectionItem

            gameEntities = collectionEntity?.games ?: emptyList()

            // Grid rows are capped at three; 2 games give 2 rows, 7 games give 3 rows, and 0 games
            // give one row, as a grid needs a span count of at least 1.
            spanCount = gameEntities.size.coerceIn(1, 3)
        }

        // These lines run even when collectionList is null, and then they show whatever
        // collectionEntity the last successful update left behind.
        ImageUtils.loadImageSimple(binding.userIv, collectionEntity?.user?.icon)
        binding.userTv.text = "${collectionEntity?.user?.name} 游戏单"
        binding.titleTv.text = collectionEntity?.title
    }
}
