/*
 * Shows a grid of game-collection cards with an optional explanatory header row and a trailing
 * loading footer, and reports clicks and exposure events for them. Adapter positions map to data
 * indices by subtracting one when the header exists, and the item count, the view types, the bound
 * cards and the exposure lookups all use that offset. Binding a card builds up to three game
 * previews, each with its own exposure event, and stores that list on the item so getExposuresAt
 * can return it later. Clicks on a game, the author or the card log analytics in either a
 * detail-mode or a hot-list form, then open the matching screen.
 */
package gamecollection

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getLayoutInflater
import app.analytics.setGone
import app.analytics.setVisibilityGone
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import app.download.exposure.ExposureProvider
import ui.holder.FooterViewHolder
import app.home.collection.GameCollectionListItemData
import app.json2.jsonObject
import app.paging.ListAdapter
import app.ui2.BaseViewHolder
import app.util2.ScreenUtil
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemGameCollectionHotListBinding
import com.gh.gamecenter.databinding.ItemGameCollectionPlayerCreationHeaderBinding
import com.gh.gamecenter.entity.GameCollectionListEntity
import com.gh.gamecenter.entity.GamesCollectionEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

/**
 * 游戏单热榜列表 adapter，包含可选的说明 header、游戏单 item 和加载 footer
 */
class GameCollectionAdapter(
    context: Context,
    private val position: Int,
    private val collectionEntity: GameCollectionListEntity? = null,
    private val viewModel: GameCollectionHotListViewModel,
    private val isFromDetail: Boolean = false,
    private val entrance: String,
    private val path: String,
    private val basicExposureSources: List<ExposureSource>,
) : ListAdapter<GameCollectionListItemData>(context), ExposureProvider {

    /**
     * Cover width hint for two columns: the screen width minus 40dp, halved. For example, on a
     * 1080px screen where 40dp is 120px, each cover is 480px.
     */
    private val itemWidth = (ScreenUtil.getScreenWidth() - dpToPx(40f)) / 2
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.layoutManager?.let { layoutManager ->
            if (layoutManager is GridLayoutManager) {
                // Header and footer rows take the full span count and each card takes one span, so
                // cards sit side by side while the header and footer stretch across. The lookup is
                // only installed when the layout manager is already a GridLayoutManager at attach
                // time.
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (getItemViewType(position) == TYPE_FOOTER || getItemViewType(position) == TYPE_HEADER)
                            layoutManager.spanCount
                        else 1
                    }
                }
            }
        }
    }

    /**
     * Branches by holder class rather than by view type; the three holder classes differ, so only
     * one branch runs per call. i is the adapter position, which is converted to a data index for
     * cards.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is PlayerCreationAdapter.HeaderViewHolder) {
            with(holder.binding) {
                // Extra 16dp of top padding is added only in detail mode; the bottom padding is
                // always 12dp.
                root.setPadding(0, if (isFromDetail) dpToPx(16f) else 0, 0, dpToPx(12f))
                tipsIv.setVisibility(View.GONE)
                tipsTv.text = collectionEntity?.explain
                tipsTv.setTextColor(getColor(R.color.text_tertiary, mContext))
            }
        }

        if (holder is HotListViewHolder) {
            // Data index: with a header, the card at adapter position 3 is list element 2. This
            // index also drives the rank and the game sequence.
            val position = getDataPosition(i)
            val item = mEntityList[position]
            val collection = item.gamesCollection
            holder.binding.apply {
                root.background = getDrawable(R.drawable.background_shape_white_radius_8, mContext)
                titleTv.setTextColor(getColor(R.color.text_primary, mContext))
                userTv.setTextColor(getColor(R.color.text_secondary, mContext))
                gameCountTv.setTextColor(getColor(R.color.text_tertiary, mContext))
                // 排行
                rankIv.setVisibilityGone(position > 2 || isFromDetail) {
                    rankIv.setImageResource(
                        when (position) {
                            0 -> R.drawable.icon_leaderboard_1
                            1 -> R.drawable.icon_leaderboard_2
                            else -> R.drawable.icon_leaderboard_3
                        }
                    )
                }
                // The numeric rank covers the opposite case from index 3 onward and shows index +
                // 1, so the fourth card reads 4. In detail mode neither rank view is shown.
                rankTv.setVisibilityGone(position < 3 || isFromDetail) {
                    rankTv.typeface = Typeface.createFromAsset(mContext.assets, "fonts/d_din_bold_only_number.ttf")
                    rankTv.text = (position + 1).toString()
                }
                // 印章
                stampIv.setGone(collection?.stamp.isNullOrEmpty())
                stampIv.setBackgroundResource(
                    if (collection?.stamp == "official") R.drawable.label_game_collection_official
                    else R.drawable.label_game_collection_special_choice
                )

                titleTv.text = collection?.title
                userTv.text = collection?.user?.name
                coverImage.setTag(ImageUtils.tagIdKey, itemWidth)
                ImageUtils.loadImageSimple(coverImage, collection?.cover)
                ImageUtils.loadImageSimple(userIv, collection?.user?.icon)
                val imageViews = listOf(gameImage1, gameImage2, gameImage3)
                val games = collection?.games ?: arrayListOf()
                val exposureEvents = arrayListOf<ExposureEvent>()
                // A slot is hidden when the collection has fewer games than its index + 1, so two
                // games hide gameImage3. Inside the block, games[gamePosition] is only reached for
                // slots that have a game.
                imageViews.forEachIndexed { gamePosition, imageView ->
                    imageView.setVisibilityGone(games.size < gamePosition + 1) {
                        // The outer sequence is the hosting section's position, and the inner
                        // sequence is this card's data index.
                        val gameEntity = games[gamePosition].toGameEntity().apply {
                            outerSequence = collectionEntity?.position
                            sequence = position
                        }
                        // Each preview's event adds a "游戏单" source, built from the collection
                        // title and id joined by " + ", on top of the shared sources. The same
                        // event is handed to the game detail screen on click.
                        val exposureEvent = ExposureEvent.buildExposureEvent(
                            eventPayload = gameEntity,
                            exposureSource = basicExposureSources,
                            appendExposureSource = listOf(
                                ExposureSource("游戏单", "${item.gamesCollection?.title} + ${item.gamesCollection?.id}")
                            )
                        )
                        exposureEvents.add(exposureEvent)
                        imageView.loadGameIcon(gameEntity)
                        imageView.setBorderColor(R.color.ui_surface)
                        // The listener captures this bind's i, data index and game entity. It is
                        // set again on every bind, so a recycled holder gets new values.
                        imageView.setOnClickListener {
                            // Every click first records the shared hot-rank event, passing the
                            // list name as both the first and third arguments, then a
                            // mode-specific event.
                            AnalyticsEvents.trackGameListHotRankClick(collectionEntity?.name.orEmpty(), collectionEntity?.id.orEmpty(), collectionEntity?.name.orEmpty(), "游戏")
                            if (isFromDetail) {
                                Analytics.trackCollectionEvent("合集详情", collectionEntity?.id.orEmpty(), collectionEntity?.name.orEmpty(), "游戏", mapOf("game_name" to (gameEntity.displayName
                                        ?: ""), "game_id" to gameEntity.gameId), position = i)
                            } else {
                                // The JSON carries the adapter's constructor position, qualified
                                // with this@ because the local data index shadows it. The
                                // detail-mode event above uses the adapter position i instead.
                                Analytics.trackEventWithJson("ViewGameCollectHotRankTabClick", jsonObject {
                                    put("position", this@GameCollectionAdapter.position)
                                    put("list_name", collectionEntity?.name)
                                    put("game_list_collection_name", collectionEntity?.name)
                                    put("game_list_collection_id", collectionEntity?.id)
                                    put("text", "游戏")
                                    put("game_name", gameEntity.displayName)
                                    put("game_id", gameEntity.gameId)
                                })
                            }
                            GameDetailActivity.openByIdFromEntrance(
                                context = mContext,
                                gameId = gameEntity.gameId,
                                entrance = BaseActivity.joinEntranceAndPath(entrance, path),
                                event = exposureEvent
                            )
                        }
                    }
                }
                // The item's list is replaced on each bind; getExposuresAt reads this list, so it
                // reflects the previews from the last bind of this item.
                item.exposureEventList = exposureEvents
                gameCountTv.setGone(games.isEmpty())
                // With no previews, the title may use two lines and sits 10dp from the top. With
                // any preview it is limited to one line with a 32dp top margin.
                titleTv.maxLines = if (games.isEmpty()) 2 else 1
                titleTv.layoutParams = (titleTv.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = dpToPx(if (games.isEmpty()) 10f else 32f)
                }
                // Shows how many games lie beyond the previews: 12 games with three shown reads
                // "+9". The text is left untouched when count is null.
                collection?.count?.let { count ->
                    gameCountTv.text = "+${count.game - games.size}"
                }
                // The avatar and the name both open the author's home, with i passed as the
                // position.
                listOf(userIv, userTv).forEach {
                    it.setOnClickListener {
                        onPersonalHomeClick(collection, i, it)
                    }
                }
                root.setOnClickListener {
                    onGameCollectionClick(collection, i, item, it)
                }
            }
        }
        if (holder is FooterViewHolder) {
            // The footer is reset before being re-initialised from the adapter's loading,
            // network-error and end flags. It is then forced to a full-width 48dp row.
            holder.reset()
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
            holder.hint.setTextColor(ContextCompat.getColor(mContext, R.color.text_B3B3B3))
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.height = ScreenUtil.dpToPx(48f)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.itemView.layoutParams = layoutParams
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than header or footer creates a card holder.
            TYPE_HEADER -> PlayerCreationAdapter.HeaderViewHolder(ItemGameCollectionPlayerCreationHeaderBinding.inflate(getLayoutInflater(parent), parent, false))
            TYPE_FOOTER -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            else -> HotListViewHolder(ItemGameCollectionHotListBinding.inflate(getLayoutInflater(parent), parent, false))
        }
    }

    /**
     * The header maps to data index -1 and the footer to the list size, so both fall outside the
     * range and return null. For example, with a header and five items, adapter position 6 is the
     * footer and maps to 5.
     */
    override fun getExposureAt(pos: Int): ExposureEvent? {
        val size = mEntityList.size
        val position = getDataPosition(pos)
        return if (position in 0 until size) mEntityList[position].exposureEvent else null
    }

    /**
     * Uses the same range check as getExposureAt, but returns the per-preview list set during
     * binding.
     */
    override fun getExposuresAt(pos: Int): List<ExposureEvent>? {
        val size = mEntityList.size
        val position = getDataPosition(pos)
        return if (position in 0 until size) mEntityList[position].exposureEventList else null
    }

    /**
     * Returns 0 or 1 so the result can be added or subtracted as the header offset; it uses the
     * same condition as hasHeaderText.
     */
    fun hasHeader(): Int = if (collectionEntity?.explain.isNullOrEmpty()) 0 else 1

    /**
     * An empty list shows nothing at all, neither header nor footer. Otherwise the count is the
     * items plus the footer plus the optional header, so five items with a header gives 7.
     */
    override fun getItemCount(): Int = if (mEntityList.isEmpty()) 0 else mEntityList.size + 1 + hasHeader()

    fun getDataPosition(position: Int): Int = position - hasHeader()

    fun hasHeaderText(): Boolean = !collectionEntity?.explain.isNullOrEmpty()

    override fun getItemViewType(position: Int): Int {
        return when {
            // The header test runs first. With a non-empty list the count is at least two, so
            // position 0 and the last position never coincide.
            hasHeaderText() && position == 0 -> TYPE_HEADER

            position == itemCount - 1 -> TYPE_FOOTER

            else -> TYPE_DATA
        }
    }

    /**
     * Logs the author click in the detail or hot-list form, keyed by the author's user id, then
     * opens the author's home with entrance and path passed separately.
     */
    private fun onPersonalHomeClick(gamesCollection: GamesCollectionEntity?, position: Int, view: View) {
        AnalyticsEvents.trackGameListHotRankClick(collectionEntity?.name.orEmpty(), collectionEntity?.id.orEmpty(), collectionEntity?.name.orEmpty(), "个人主页")
        if (isFromDetail) {
            Analytics.trackCollectionEvent("合集详情", collectionEntity?.id.orEmpty(), collectionEntity?.name.orEmpty(), "个人主页", mapOf("mongold_id" to (gamesCollection?.user?.id
                    ?: "")), position = position)
        } else {
            Analytics.trackEventWithJson("ViewGameCollectHotRankTabClick", jsonObject {
                put("position", this@GameCollectionAdapter.position)
                put("list_name", collectionEntity?.name)
                put("game_list_collection_name", collectionEntity?.name)
                put("game_list_collection_id", collectionEntity?.id)
                put("text", "个人主页")
                put("mongold_id", gamesCollection?.user?.id)
            })
        }
        GameNavigator.openUserHome(mContext, gamesCollection?.user?.id, 0, entrance, path)
    }

    /**
     * Logs the card click, then opens the collection detail from the clicked view's context; a
     * null collection id becomes an empty string. The exposure event passed along has no game
     * payload, only the shared sources plus this collection's source.
     */
    private fun onGameCollectionClick(gamesCollection: GamesCollectionEntity?, position: Int, item: GameCollectionListItemData, view: View) {
        AnalyticsEvents.trackGameListHotRankClick(collectionEntity?.name.orEmpty(), collectionEntity?.id.orEmpty(), collectionEntity?.name.orEmpty(), "游戏单")
        if (isFromDetail) {
            Analytics.trackCollectionEvent("合集详情", collectionEntity?.id.orEmpty(), collectionEntity?.name.orEmpty(), "游戏单", mapOf("game_collect_title" to (gamesCollection?.title
                    ?: ""), "game_collect_id" to (gamesCollection?.id ?: "")), position = position)
        } else {
            Analytics.trackEventWithJson("ViewGameCollectHotRankTabClick", jsonObject {
                put("position", this@GameCollectionAdapter.position)
                put("list_name", collectionEntity?.name)
                put("game_list_collection_name", collectionEntity?.name)
                put("game_list_collection_id", collectionEntity?.id)
                put("text", "游戏单")
                put("game_collect_title", gamesCollection?.title)
                put("game_collect_id", gamesCollection?.id)
            })
        }
        GameNavigator.openGameCollectionDetail(
            mContext = view.context,
            gameCollectionId = gamesCollection?.id.orEmpty(),
            entrance = entrance,
            path = path,
            eventPayload = ExposureEvent.buildExposureEvent(
                eventPayload = null,
                exposureSource = basicExposureSources,
                appendExposureSource = listOf(
                    ExposureSource("游戏单", "${item.gamesCollection?.title} + ${item.gamesCollection?.id}")
                )
            )
        )
    }

    /**
     * Holds the card binding that onBindViewHolder fills in.
     */
    class HotListViewHolder(val binding: ItemGameCollectionHotListBinding) : BaseViewHolder<Any>(binding.root)
    companion object {
        /**
         * View type ids. They only need to be distinct so that getItemViewType and
         * onCreateViewHolder agree.
         */
        private const val TYPE_DATA = 100
        private const val TYPE_FOOTER = 101
        private const val TYPE_HEADER = 102
    }
}
