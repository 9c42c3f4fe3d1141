/*
 * Turns a list of SearchItem into the rows of a search-results RecyclerView: topic rows, "first"
 * game rows, plain game rows, third-party feed ad rows, and one trailing footer that is either a
 * loading footer or an end-of-list footer with feedback buttons. setListData must run first: it
 * rebuilds entityIndexMap and a fresh exposure array before the base ListAdapter takes the list,
 * and the download callbacks later use that map to find the row to refresh. Plain game rows go
 * through bindGameItem, which builds an exposure event, stores it by position, then calls the
 * companion helpers bindContentTags, onSearchItemClick and bindSearchItem. Those helpers take
 * every value as a parameter, so SearchFirstViewHolder can reuse bindSearchItem through a
 * callback. searchMap and shownAdIds keep state across binds, so repeat clicks and repeat ad
 * impressions are reported differently from the first ones.
 */
package search

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseViewHolder
import app.adapter.SearchGameFooterHolder
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.SearchActivity
import com.gh.gamecenter.SearchType
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.entity.SimpleGameEntity
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.LayoutSearchGameContentTagBinding
import com.gh.gamecenter.databinding.SearchGameAdItemBinding
import com.gh.gamecenter.databinding.SearchGameFirstItemBinding
import com.gh.gamecenter.databinding.SearchGameFooterBinding
import com.gh.gamecenter.databinding.SearchGameIndexItemBinding
import com.gh.gamecenter.databinding.SearchSubjectItemBinding
import com.gh.gamecenter.entity.AdConfig
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBSearch
import com.gh.gamecenter.feature.databinding.GameItemBinding
import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import event.EventType
import app.download2.GameDownloadViews
import app.gameitem.GameItemViewHolder
import game.action.MiniAppLauncher
import app.download.exposure.ExposureProvider
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawableById
import app.analytics.setBusinessName
import app.analytics.setDrawableStart
import app.analytics.setGone
import app.region.RegionFilter
import download2.DownloadEntity
import app.util.KeyboardUtils
import org.greenrobot.eventbus.EventBus
import app.ui2.PageTracker
import app.helpfeedback.HelpAndFeedbackHelper
import ui.holder.FooterViewHolder
import app.analytics3.AnalyticsEvents
import app.analytics3.EventReporter
import app.analytics3.EventTracker2
import app.analytics3.GameDownloadHelper
import app.analytics3.GameNavigator
import app.paging.ListAdapter
import app.paging.LoadType
import app.util2.ScreenUtil
import app.util2.SettingsStore
import app.util2.VoidCallback
import app.analytics.buildString
import history.HistoryDao
import app.splash.SplashAdManager
import app.json2.json

class SearchResultAdapter(context: Context, val fragment: SearchResultFragment, private val dao: HistoryDao, val listViewModel: SearchResultViewModel, val entrance: String, var type: String, val sourceEntrance: String) : ListAdapter<SearchItem>(context), ExposureProvider {
    /**
     * Maps an adapter position to the exposure event built for that row. setListData replaces it
     * with an empty array sized to the list, so setListData must run before any game row binds or
     * getExposureAt is called, because both dereference it with !!.
     */
    private var exposureEvents: SparseArray<ExposureEvent>? = null
    /**
     * Set between onAttachedToRecyclerView and onDetachedFromRecyclerView and null otherwise. It
     * is handed to SearchFirstViewHolder when that holder's view attaches or detaches.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Game id to display name for games already clicked while this adapter lives. It is shared
     * with SearchFirstViewHolder and the companion click helpers, and it decides whether a click
     * posts an EBSearch "search" event (first time) or a "click" event (repeat).
     */
    private var searchMap = ArrayMap<String, String>()
    /**
     * Current search text. It is read at bind time and again when a click happens, so it must be
     * set before rows bind.
     */
    var keyword: String = ""
    /**
     * Lookup key to list position for every game row, filled by setListData. Keys concatenate game
     * id, apk package names and position, so the download callbacks below find rows by substring
     * matching.
     */
    val entityIndexMap = HashMap<String, Int>()
    /**
     * Ad space ids already logged as shown. Only clearShownAds empties it, so a re-bound ad with
     * the same id is not logged again.
     */
    private val shownAdIds: MutableSet<String> = HashSet()

    /**
     * Holds an inflated ad row. Its adContainer's tag records which slot id is currently loaded
     * into it.
     */
    class AdViewHolder(var binding: SearchGameAdItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Exposes the base adapter's mIsOver flag, which also decides which footer type
     * getItemViewType returns.
     */
    val isListOver: Boolean
        get() {
            return mIsOver
        }

    /**
     * Every key that contains both the status's package name and game id is updated. The
     * platform's entry is removed from the game's entryMap and the row is redrawn. Example: key
     * "g1com.a.b3" matches packageName "com.a.b" with gameId "g1" and refreshes position 3. The
     * index is checked against entityList's size first, because the map can hold positions from an
     * earlier list.
     */
    fun notifyItemByDownloadStatus(status: EBDownloadStatus) {
        for (key in entityIndexMap.keys) {
            if (key.contains(status.packageName) && key.contains(status.gameId)) {
                val index = entityIndexMap[key]
                if (index != null && entityList != null && index < entityList.size && entityList[index].game != null) {
                    val gameEntity = entityList[index].game!!
                    gameEntity.entryMap.remove(status.platform)
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Uses the same substring lookup as notifyItemByDownloadStatus. It does not call
     * notifyItemChanged itself; it hands the download, this adapter and the row index to
     * GameDownloadHelper.updateDownloadQueue.
     */
    fun notifyItemByDownload(download: DownloadEntity) {
        for (key in entityIndexMap.keys) {
            if (key.contains(download.packageName) && key.contains(download.gameId)) {
                val index = entityIndexMap[key]
                if (index != null && entityList != null && index < entityList.size && entityList[index].game != null) {
                    val gameEntity = entityList[index].game!!
                    GameDownloadHelper.updateDownloadQueue(gameEntity, download, this, index)
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Dispatches on holder class rather than on view type. The order of the checks matters only in
     * that each holder class has its own branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchSubjectViewHolder) {
            val item = entityList[position]
            // A topic with no data hides every part of its row instead of being removed, so row
            // positions stay in step with entityList.
            if (item.subject == null || item.subject!!.data.isEmpty()) {
                holder.binding.topDivider.visibility = View.GONE
                holder.binding.bottomDivider.visibility = View.GONE
                holder.binding.headContainer.root.visibility = View.GONE
                holder.binding.subjectRv.visibility = View.GONE
                return
            }
            holder.binding.headContainer.root.visibility = View.VISIBLE
            holder.binding.subjectRv.visibility = View.VISIBLE
            val binding = holder.binding
            // At position 0 there is nothing above, so the top divider is always hidden there.
            if (position == 0) {
                binding.topDivider.visibility = View.GONE
            } else if (position > 0) {
                // The divider depends on the row above. It shows only when that row is a game
                // whose content tag strip is not visible, so two separators never stack.
                val previousGame = entityList[position - 1].game
                if (previousGame != null) {
                    // The divider is hidden when the game above already shows content tags
                    var hasContentTag = false
                    if (previousGame.contentTag != null) {
                        val contentTag = previousGame.contentTag!!
                        // Tags count as present if there are custom tags, a zone link, or the
                        // dorsaniaExists flag; otherwise the server flag decides.
                        hasContentTag = if (contentTag.custom.isNotEmpty()) {
                            true
                        } else if (contentTag.zoneEntity.link.isNotEmpty()) {
                            true
                        } else if (contentTag.dorsaniaExists) {
                            true
                        } else {
                            contentTag.server
                        }
                    }
                    // For a game showing mirror info, tags stay counted only when they were
                    // already present and the mirror game's contentTagSwitch equals "on"; a null
                    // mirror game counts as off.
                    if (previousGame.resolveUseMirrorInfo()) {
                        hasContentTag = if (hasContentTag) {
                            val mirrorGame = previousGame.mirrorGame
                            mirrorGame?.contentTagSwitch == "on"
                        } else {
                            false
                        }
                    }
                    binding.topDivider.visibility = if (hasContentTag) View.GONE else View.VISIBLE
                } else {
                    // The row above is not a game (for example a topic or an ad), so the top
                    // divider is hidden.
                    binding.topDivider.visibility = View.GONE
                }
            }
            binding.bottomDivider.visibility = View.VISIBLE
            // The search type is converted with SearchType.fromValue(type).toChinese() before
            // binding. type is a var, so a changed type shows on the next bind.
            holder.bindItem(
                context,
                item,
                SearchType.fromValue(type).toChinese(),
                keyword,
                dao,
                sourceEntrance
            )
            return
        }
        if (holder is SearchFirstViewHolder) {
            val item = entityList[position]
            // A first-item row without a game is left as it was bound before. No views are reset
            // here.
            if (item.game == null) {
                return
            }
            // The holder builds or fetches its own exposure event, using the shared exposureEvents
            // array. It then runs this callback, which binds the download button through the same
            // bindSearchItem used by plain game rows.
            holder.bindGame(keyword, item, exposureEvents) { exposureEvent: ExposureEvent ->
                bindSearchItem(
                    entrance,
                    type,
                    keyword,
                    searchMap,
                    exposureEvent,
                    position,
                    holder.binding.gameItemIncluded,
                    item,
                    context,
                    this
                )
            }
        } else if (holder is SearchGameViewHolder) {
            bindGameItem(holder)
        } else if (holder is AdViewHolder) {
            val openAppInfo = entityList[position].ad
            val adConfig = entityList[position].adConfig
            // A row without ad info gets an empty slot id, which still passes through the tag
            // check below once.
            val slotId = openAppInfo?.slotId ?: ""
            val adContainer = holder.binding.adContainer
            val statusHeight = ScreenUtil.getStatusBarHeight(fragment.resources)
            // The ad is requested only when the container is not already tagged with this slot id.
            // Re-binding a recycled holder for the same slot keeps the loaded ad and does not
            // request a new one. Example: tag "s1" with slotId "s1" skips the request; with slotId
            // "s2" the container is re-tagged and a new ad is requested.
            if (adContainer.tag !is String || adContainer.tag != slotId) {
                adContainer.tag = slotId
                // Runs when the feed ad reports that it is shown. The id is recorded after the
                // check, so later show callbacks for the same ad space id skip the log until
                // clearShownAds.
                val showCallback: () -> Unit = {
                    // Each ad space is reported as shown only once until the list is cleared
                    if (!shownAdIds.contains(adConfig?.id)) {
                        Analytics.logEvent(
                            "ThirdPartyAdShow",
                            json {
                                put("ad_source", openAppInfo?.sourceName)
                                put("ad_id", slotId)
                                put("ad_format", adConfig?.typeName)
                                put("ad_placement", "搜索结果")
                                put("ad_space_id", adConfig?.id)
                                put("ad_space_name", adConfig?.location)
                                put("position", adConfig?.position)
                            }
                        )
                    }
                    shownAdIds.add(adConfig?.id ?: "")
                }
                // Unlike the show callback, every click is logged; there is no de-duplication.
                val clickCallback: () -> Unit = {
                    Analytics.logEvent(
                        "ThirdPartyAdClick",
                        json {
                            put("ad_source", openAppInfo?.sourceName)
                            put("ad_id", slotId)
                            put("ad_format", adConfig?.typeName)
                            put("ad_placement", "搜索结果")
                            put("ad_space_id", adConfig?.id)
                            put("ad_space_name", adConfig?.location)
                            put("position", adConfig?.position)
                        }
                    )
                }
                // Loads the feed ad into adContainer, passing the status bar height as a float.
                // The trailing result callback ignores its Boolean.
                SplashAdManager.showCsjFeedAd(
                    fragment,
                    slotId,
                    adContainer,
                    statusHeight.toFloat(),
                    showCallback,
                    clickCallback
                ) { _: Boolean -> }
            }
        } else if (holder is FooterViewHolder) {
            // The footer click retries loading only when the last load failed with a network
            // error; in other states the click does nothing.
            holder.initFooterViewHolder(
                mIsLoading,
                mIsNetworkError,
                mIsOver
            ) { if (mIsNetworkError) listViewModel.loadData(LoadType.RETRY) }
        } else if (holder is SearchGameFooterHolder) {
            // End-of-list footer, used when mIsOver is true.
            bindFooter(holder)
        }
    }

    /**
     * View types come from getItemViewType: 19 is a topic row, 100 a plain game row, 101 the
     * loading footer, and AD_VIEW_TYPE and FIRST_ITEM_VIEW_TYPE their own rows. Anything else,
     * which in practice is FOOTER_VIEW_TYPE (109), becomes the end-of-list footer.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FIRST_ITEM_VIEW_TYPE -> {
                SearchFirstViewHolder(
                    type,
                    searchMap,
                    entrance,
                    sourceEntrance,
                    fragment,
                    SearchGameFirstItemBinding.inflate(mLayoutInflater, viewGroup, false),
                    dao
                )
            }
            19 -> {
                SearchSubjectViewHolder(
                    SearchSubjectItemBinding.bind(
                        mLayoutInflater.inflate(
                            R.layout.search_subject_item,
                            viewGroup,
                            false
                        )
                    )
                )
            }
            100 -> {
                SearchGameViewHolder(
                    SearchGameIndexItemBinding.bind(
                        mLayoutInflater.inflate(
                            R.layout.search_game_index_item,
                            viewGroup,
                            false
                        )
                    )
                )
            }
            101 -> {
                FooterViewHolder(
                    mLayoutInflater.inflate(
                        R.layout.refresh_footerview,
                        viewGroup,
                        false
                    )
                )
            }
            AD_VIEW_TYPE -> {
                AdViewHolder(
                    SearchGameAdItemBinding.bind(
                        mLayoutInflater.inflate(
                            R.layout.search_game_ad_item,
                            viewGroup,
                            false
                        )
                    )
                )
            }
            else -> {
                SearchGameFooterHolder(
                    SearchGameFooterBinding.bind(
                        mLayoutInflater.inflate(
                            R.layout.search_game_footer,
                            viewGroup,
                            false
                        )
                    )
                )
            }
        }
    }

    /**
     * Clears the field before the list is gone. clearOnScrollListeners removes every scroll
     * listener on that RecyclerView, not only ones this adapter added.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
        recyclerView.clearOnScrollListeners()
    }

    /**
     * SearchFirstViewHolder is told about attach and detach with the current recyclerView, which
     * is null after the adapter is detached.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is SearchFirstViewHolder) {
            holder.attachToRecycler(recyclerView)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is SearchFirstViewHolder) {
            holder.detachFromRecycler(recyclerView)
        }
    }

    /**
     * Returns null for positions where no exposure event was stored. That includes topic, ad and
     * footer rows, and game rows that have not been bound yet.
     */
    override fun getExposureAt(pos: Int): ExposureEvent? {
        return exposureEvents!![pos]
    }

    /**
     * A null list still resets exposureEvents, to an empty array, but leaves entityIndexMap and
     * the game fields as they were before delegating to the base class.
     */
    override fun setListData(list: List<SearchItem>?) {
        exposureEvents = SparseArray(list?.size ?: 0)
        if (list != null) {
            entityIndexMap.clear()
            for (i in list.indices) {
                val gameEntity = list[i].game
                if (gameEntity != null) {
                    // Lookup key: game id, the package names of its apks and its position
                    var id = gameEntity.gameId
                    val apkIterator: Iterator<ApkEntity> = gameEntity.validApkList.iterator()
                    while (apkIterator.hasNext()) {
                        id = id + (apkIterator.next() as ApkEntity).packageName
                    }
                    // The game's sequence is set to its list position so later code can read where
                    // it sits.
                    gameEntity.sequence = i
                    entityIndexMap[id + i] = i
                    val category = gameEntity.category ?: ""
                    // Only sets useMirrorInfo to true for region-controlled categories. It never
                    // clears the flag, so a flag already set on the entity stays set.
                    if (RegionFilter.isCategoryControlled(category)) {
                        gameEntity.useMirrorInfo = true
                    }
                }
            }
        }
        super.setListData(list)
    }

    /**
     * Per-row exposure list comes from the item itself, not from exposureEvents.
     */
    override fun getExposuresAt(pos: Int): List<ExposureEvent>? {
        return entityList[pos].exposureEventList
    }

    /**
     * Two topic items match when both id and data are equal. If either side lacks a topic, game
     * items are compared by GameEntity equality, and anything else falls back to the base
     * comparison.
     */
    override fun areItemsTheSame(oldItem: SearchItem?, newItem: SearchItem?): Boolean {
        if (oldItem?.subject != null && newItem?.subject != null) {
            return oldItem.subject!!.id == newItem.subject!!.id && oldItem.subject!!
                .data == newItem.subject!!.data
        }
        return if (oldItem?.game == null || newItem?.game == null) {
            super.areItemsTheSame(oldItem, newItem)
        } else {
            oldItem.game == newItem.game
        }
    }

    /**
     * Uses exactly the same rule as areItemsTheSame, so an item judged the same is also treated as
     * unchanged in content.
     */
    override fun areContentsTheSame(oldItem: SearchItem?, newItem: SearchItem?): Boolean {
        if (oldItem?.subject != null && newItem?.subject != null) {
            return oldItem.subject!!.id == newItem.subject!!.id && oldItem.subject!!
                .data == newItem.subject!!.data
        }
        return if (oldItem?.game == null || newItem?.game == null) {
            super.areContentsTheSame(oldItem, newItem)
        } else {
            oldItem.game == newItem.game
        }
    }

    /**
     * Wires the two feedback buttons on the end-of-list footer and lets the fragment place its
     * empty-result ad using hintText.
     */
    fun bindFooter(holder: SearchGameFooterHolder) {
        holder.binding.skipFunction.setOnClickListener { view: View ->
            onAskFunctionClick(
                view
            )
        }
        holder.binding.skipGame.setOnClickListener { view: View ->
            onAskGamesClick(
                view
            )
        }
        fragment.showEmptyAd(holder.binding.hintText, true)
    }

    /**
     * Reports the request, then opens feedback of type FUNCTION with the keyword in the prefilled
     * text. The clicked view is not used.
     */
    private fun onAskFunctionClick(view: View) {
        EventReporter.reportSearchDefault(
            "ask_more_func",
            " 搜索页",
            keyword,
            SearchType.fromValue(type).toChinese()
        )
        HelpAndFeedbackHelper.openFeedbackWithHint(
            context,
            SuggestType.FUNCTION,
            "",
            "求功能：$keyword"
        )
    }

    /**
     * Reports the request, then opens game feedback with a SimpleGameEntity whose name is the
     * search keyword.
     */
    private fun onAskGamesClick(view: View) {
        EventReporter.reportSearchDefault(
            "ask_more_games",
            " 搜索页",
            keyword,
            SearchType.fromValue(type).toChinese()
        )
        HelpAndFeedbackHelper.openFeedbackForGame(
            context,
            SuggestType.UPDATE,
            null,
            null,
            SimpleGameEntity(name = keyword)
        )
    }

    /**
     * One extra slot for the footer whenever there is data. Example: 10 items give 11 rows, and
     * position 10 is the footer. An empty list gives 0, so no footer shows at all.
     */
    override fun getItemCount(): Int {
        return if (entityList.isNotEmpty()) entityList.size + 1 else 0
    }

    /**
     * Binds a plain game row. It fills the game info, builds and stores the exposure event, shows
     * or hides the content tags, then wires the row click and the download button.
     */
    fun bindGameItem(holder: SearchGameViewHolder) {
        val binding = holder.binding
        // Reads the item at the holder's current binding position rather than the position passed
        // to onBindViewHolder.
        val item = entityList[holder.getBindingAdapterPosition()]
        val gameEntity = item.game ?: return
        val included = binding.gameItemIncluded
        included.iconView.loadGameIcon(gameEntity)
        // The rating only counts as shown when commentCount > 3. Example: 3 comments give 10sp
        // text, no star icon, no right padding, empty text and the primary color. 4 comments give
        // 12sp, the star icon, 8dp padding and the star value in the text color.
        included.gameRating.textSize = (if (gameEntity.commentCount > 3) 12 else 10).toFloat()
        GameDownloadViews.setGameName(included.gameName, gameEntity, false)
        GameDownloadViews.bindGameTags(included.labelList, gameEntity)
        included.gameRating.setDrawableStart(
            if (gameEntity.commentCount > 3) getDrawableById(R.drawable.game_horizontal_rating) else null
        )
        included.gameRating.setPadding(
            0,
            0,
            if (gameEntity.commentCount > 3) dpToPx(8.0f) else 0,
            0
        )
        included.gameRating.setText(
            if (gameEntity.commentCount > 3)
                (if (gameEntity.star == 10.0f) "10" else gameEntity.star.toString())
            else
                ""
        )
        included.gameRating.setTextColor(
            if (gameEntity.commentCount > 3)
                getColor(R.color.text_theme, context)
            else
                getColor(
                    R.color.primary_theme,
                    context
                )
        )
        included.gameDes.setText(gameEntity.descriptionText)
        included.ratingBar.rating = gameEntity.recommendStar.toFloat()
        GameItemViewHolder.applySubtitleWithCallback(
            gameEntity,
            included.gameSubtitleTv,
            included.tagLayout,
            included.gameName,
            gameEntity.isAdIconActive,
            included.firstText
        )
        MiniAppLauncher.bindPlayCount(included.gamePlayCount, gameEntity)
        binding.gameItemIncluded.root.setPadding(
            dpToPx(16.0f),
            dpToPx(16.0f),
            dpToPx(16.0f),
            dpToPx(16.0f)
        )
        val included1 = binding.gameItemIncluded
        SearchGameViewHolder.bindTag(gameEntity, included1)
        // Two exposure sources: the fixed home-search source with an empty value, then the search
        // type label paired with the keyword.
        val exposureSources: MutableList<ExposureSource> = ArrayList<ExposureSource>()
        exposureSources.add(ExposureSource("首页搜索", ""))
        exposureSources.add(
            ExposureSource(
                SearchType.fromValue(type).toChinese(),
                keyword
            )
        )
        val exposureEvent =
            ExposureEvent.create(
                gameEntity,
                exposureSources,
                null,
                EventType.EXPOSURE
            )
        // Stored under getAdapterPosition, while the other calls here use
        // getBindingAdapterPosition.
        exposureEvents!!.put(holder.getAdapterPosition(), exposureEvent)
        var isContentTagVisible = false
        // Tags show when any of custom tags, a zone link, dorsaniaExists, server or bbsExists is
        // set. For mirrored games they show only if the mirror game's contentTagSwitch equals
        // "on".
        if (gameEntity.contentTag != null) {
            val contentTag = gameEntity.contentTag
            isContentTagVisible = if (contentTag!!.custom.isNotEmpty()) {
                true
            } else if (contentTag.zoneEntity.link.isNotEmpty()) {
                true
            } else if (contentTag.dorsaniaExists) {
                true
            } else if (contentTag.server) {
                true
            } else {
                contentTag.bbsExists
            }
        }
        if (gameEntity.resolveUseMirrorInfo()) {
            isContentTagVisible = if (isContentTagVisible) {
                val mirrorGame = gameEntity.mirrorGame
                mirrorGame?.contentTagSwitch == "on"
            } else {
                false
            }
        }
        setGone(binding.tagContainer, !isContentTagVisible)
        // Tags are rebuilt on every bind while visible, so a recycled holder never keeps views
        // bound to a previous game.
        if (isContentTagVisible) {
            binding.bottomDivider.visibility = View.VISIBLE
            bindContentTags(
                entrance,
                type,
                keyword,
                holder.getBindingAdapterPosition(),
                exposureEvent,
                gameEntity,
                binding.tagContainer,
                sourceEntrance,
                item.gamePosition
            )
        } else {
            // Without visible tags the bottom divider is hidden.
            binding.bottomDivider.visibility = View.GONE
        }
        // A click saves the keyword to search history before opening the game, passing the row's
        // current binding position.
        binding.root.setOnClickListener {
            dao.addKeyword(keyword)
            onSearchItemClick(
                entrance,
                type,
                keyword,
                searchMap,
                exposureEvent,
                item,
                holder.getBindingAdapterPosition(),
                context,
                sourceEntrance
            )
        }
        // Binds the download button with the same exposure event used by the row click.
        bindSearchItem(
            entrance,
            type,
            keyword,
            searchMap,
            exposureEvent,
            holder.getBindingAdapterPosition(),
            binding.gameItemIncluded,
            item,
            context,
            this
        )
    }

    /**
     * The last row is the footer: FOOTER_VIEW_TYPE once the list is over, otherwise 101 for the
     * loading footer. Other rows are checked in order: topic, then ad, then first-setting text,
     * otherwise a plain game. So an item carrying both a topic and an ad becomes a topic row.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == itemCount - 1) {
            return if (mIsOver) {
                FOOTER_VIEW_TYPE
            } else {
                101
            }
        }
        val item: SearchItem = entityList[position]
        if (item.subject != null) {
            return 19
        }
        if (item.ad != null) {
            return AD_VIEW_TYPE
        }
        return if (item.hasFirstSettingText()) {
            FIRST_ITEM_VIEW_TYPE
        } else {
            100
        }
    }

    /**
     * Lets later ad shows for previously seen ad space ids be logged again.
     */
    fun clearShownAds() {
        shownAdIds.clear()
    }

    /**
     * View type numbers must stay distinct from each other and from the literal types 19, 100 and
     * 101 used above.
     */
    companion object {
        const val FOOTER_VIEW_TYPE = 109
        const val AD_VIEW_TYPE = 923
        const val FIRST_ITEM_VIEW_TYPE = 924

        /**
         * Handles a tap on a game result. It posts an EBSearch event, logs the click, opens the
         * game, reports the search click, and finally logs an ad click if the item came from an ad
         * config. Items without a game do nothing.
         */
        fun onSearchItemClick(
            entrance: String,
            type: String,
            key: String,
            searchMap: ArrayMap<String, String>,
            exposureEvent: ExposureEvent,
            item: SearchItem,
            position: Int,
            context: Context,
            sourceEntrance: String
        ) {
            val gameEntity: GameEntity = item.game ?: return
            // The first click on a game in this search posts "search" and records the game; later
            // clicks on it post "click".
            if (searchMap[gameEntity.gameId] == null) {
                EventBus.getDefault()
                    .post(EBSearch("search", gameEntity.gameId, gameEntity.displayName))
                searchMap[gameEntity.gameId] = gameEntity.displayName
            } else {
                EventBus.getDefault()
                    .post(EBSearch("click", gameEntity.gameId, gameEntity.displayName))
            }
            // Mini games open as mini apps and are reported to their own list; other games open
            // the detail page.
            if (gameEntity.hasMiniGameAppId()) {
                Analytics.logSearchMiniGameClick(
                    PageTracker.getCurrentPage().pageId,
                    PageTracker.getCurrentPage().pageName,
                    sourceEntrance,
                    key,
                    SearchActivity.getSearchLabel(type),
                    gameEntity.gameId,
                    gameEntity.displayName ?: "",
                    gameEntity.gameType
                )
                MiniAppLauncher.launchMiniApp(gameEntity)
                MiniAppLauncher.reportTabClick(
                    gameEntity,
                    location = "小游戏搜索结果列表",
                    searchContent = key
                )
            } else {
                Analytics.logSearchGameClick(
                    PageTracker.getCurrentPage().pageId,
                    PageTracker.getCurrentPage().pageName,
                    sourceEntrance,
                    key,
                    SearchActivity.getSearchLabel(type),
                    gameEntity.gameId,
                    gameEntity.displayName ?: "",
                    gameEntity.gameType
                )
                GameDetailActivity.openWithEntity(
                    context,
                    gameEntity,
                    buildString(entrance, "+(搜索-列表[", key, "=", type, "=", (position + 1).toString(), "])"),
                    exposureEvent
                )
            }
            EventReporter.reportSearch(
                "search_click",
                "搜索页",
                key,
                SearchType.fromValue(type).toChinese(),
                gameEntity.gameId,
                gameEntity.displayName,
                gameEntity.regionSettingValue,
                gameEntity.isAdIconActive,
                gameEntity.adSpaceId,
                gameEntity.gameAdSourceId
            )
            // The ad click is only tracked after the normal reporting, and only for items that
            // carry an ad config.
            val openAppInfo: AdConfig = item.adConfig ?: return
            AnalyticsEvents.trackGameAdClick(
                openAppInfo.id,
                openAppInfo.location,
                "游戏搜索",
                openAppInfo.typeName,
                openAppInfo.ownerAd?.id ?: "",
                openAppInfo.ownerAd?.sourceName ?: "",
                gameEntity.gameId,
                gameEntity.displayName ?: ""
            )
        }

        /**
         * Rebuilds the tag strip in a fixed order: custom tags, zone, dorsania, forum, then
         * server. It stops at four tags. The caller must only call it when contentTag is non-null,
         * because every check dereferences it with !!.
         */
        fun bindContentTags(
            entrance: String,
            type: String,
            key: String,
            position: Int,
            exposureEvent: ExposureEvent,
            gameEntity: GameEntity,
            tagContainer: LinearLayout,
            sourceEntrance: String,
            gamePosition: Int
        ) {
            val context = tagContainer.context
            val inflater = LayoutInflater.from(context)
            // At most four tags share the row width
            val tagWidth =
                (context.resources.displayMetrics.widthPixels - dpToPx(56.0f)) / 4
            // Old tags are removed first so a recycled row never keeps tags from another game.
            tagContainer.removeAllViews()
            for (tag in gameEntity.contentTag!!.custom) {
                // The right margin is 0 for the tag added when three already exist, so the fourth
                // tag sits flush; the others get 8dp.
                tagContainer.addView(
                    createTagView(
                        -1,
                        tag.icon.url,
                        tag.text,
                        tagWidth,
                        if (tagContainer.childCount == 3) 0 else dpToPx(8.0f),
                        inflater
                    ) { v: View ->
                        GameNavigator.openLink(
                            context,
                            tag.link,
                            entrance,
                            "",
                            sourceEntrance + "搜索-搜索结果-内容标签"
                        )
                        EventTracker2.trackSearchResultClick(
                            SearchType
                                .fromValue(type).toChinese(),
                            key,
                            gameEntity.gameId,
                            gameEntity.displayName ?: "",
                            tag.id,
                            tag.text,
                            tag.link.link ?: "",
                            tag.link.type ?: "",
                            tag.link.text ?: ""
                        )
                        Analytics.logEvent(
                            "GameSearchContentLabelClick",
                            json {
                                put("game_id", gameEntity.gameId)
                                put("game_name", gameEntity.displayName)
                                put("game_position", gamePosition)
                                // link_position is read when the tag is clicked, as the view's
                                // index in the container.
                                put("link_position", tagContainer.indexOfChild(v))
                                put("link_type", tag.link.type)
                                put("link_id", tag.link.link)
                                put("link_text", tag.link.text)
                                put("button_name", tag.text)
                            }
                        )
                    })
                // Custom tags alone can fill all four slots, leaving no room for the built-in tags
                // below.
                if (tagContainer.childCount >= 4) {
                    break
                }
            }
            if (tagContainer.childCount < 4 && gameEntity.contentTag!!.zoneEntity
                    .link.isNotEmpty()
            ) {
                val zoneTitle: String = gameEntity.contentTag!!.zoneEntity.customName
                // The zone tag falls back to the label "攻略" when the zone has no custom name.
                val zoneTitleFinal = if (zoneTitle.isEmpty()) "攻略" else zoneTitle
                tagContainer.addView(
                    createTagView(
                        R.drawable.ic_label_zone,
                        "",
                        zoneTitleFinal,
                        tagWidth,
                        if (tagContainer.childCount == 3) 0 else dpToPx(
                            8.0f
                        ),
                        inflater
                    ) { v: View ->
                        GameDetailActivity.openWithTab(
                            context,
                            gameEntity,
                            buildString(entrance, "+(搜索-列表[", key, "=", type + "=", (position + 1).toString(), "])"),
                            defaultTab = "专区",
                            event = exposureEvent
                        )
                        EventTracker2.trackSearchResultClick(
                            SearchType.fromValue(type).toChinese(),
                            key,
                            gameEntity.gameId,
                            gameEntity.displayName ?: "",
                            "",
                            "攻略"
                        )
                        Analytics.logEvent(
                            "GameSearchContentLabelClick",
                            json {
                                put("game_id", gameEntity.gameId)
                                put("game_name", gameEntity.displayName)
                                put("game_position", gamePosition)
                                put("link_position", tagContainer.indexOfChild(v))
                                put("button_name", zoneTitleFinal)
                            }
                        )
                    })
            }
            if (tagContainer.childCount < 4 && gameEntity.contentTag!!.dorsaniaExists) {
                tagContainer.addView(
                    createTagView(
                        R.drawable.ic_label_dorsania,
                        "",
                        "礼包",
                        tagWidth,
                        if (tagContainer.childCount == 3) 0 else dpToPx(8.0f),
                        inflater
                    ) { v: View ->
                        GameDetailActivity.openWithTab(
                            context,
                            gameEntity,
                            buildString(entrance, "+(搜索-列表[", key, "=", type + "=", (position + 1).toString(), "])"),
                            showToDorsaNia = true,
                            event = exposureEvent
                        )
                        EventTracker2.trackSearchResultClick(
                            SearchType.fromValue(type).toChinese(),
                            key,
                            gameEntity.gameId,
                            gameEntity.displayName ?: "",
                            "",
                            "礼包"
                        )
                        Analytics.logEvent(
                            "GameSearchContentLabelClick",
                            json {
                                put("game_id", gameEntity.gameId)
                                put("game_name", gameEntity.displayName)
                                put("game_position", gamePosition)
                                put("link_position", tagContainer.indexOfChild(v))
                                put("button_name", "礼包")
                            }
                        )
                    })
            }
            // The forum tag is skipped for games that use mirror info, even when bbsExists is set.
            if (tagContainer.childCount < 4 && gameEntity.contentTag!!.bbsExists && !gameEntity.resolveUseMirrorInfo()) {
                tagContainer.addView(
                    createTagView(
                        R.drawable.ic_label_bbs,
                        "",
                        "论坛",
                        tagWidth,
                        if (tagContainer.childCount == 3) 0 else dpToPx(8.0f),
                        inflater
                    ) { v: View ->
                        GameDetailActivity.openWithTab(
                            context,
                            gameEntity,
                            buildString(entrance, "+(搜索-列表[", key, "=", type + "=", (position + 1).toString(), "])"),
                            defaultTab = "论坛",
                            event = exposureEvent
                        )
                        EventTracker2.trackSearchResultClick(
                            SearchType.fromValue(type).toChinese(),
                            key,
                            gameEntity.gameId,
                            gameEntity.displayName ?: "",
                            "",
                            "论坛"
                        )
                        Analytics.logEvent(
                            "GameSearchContentLabelClick",
                            json {
                                put("game_id", gameEntity.gameId)
                                put("game_name", gameEntity.displayName)
                                put("game_position", gamePosition)
                                put("link_position", tagContainer.indexOfChild(v))
                                put("button_name", "论坛")
                            }
                        )
                    })
            }
            // A mirrored game only shows the server tag when its mirror has servers
            if (tagContainer.childCount < 4 && gameEntity.contentTag!!.server && (!gameEntity.resolveUseMirrorInfo() || gameEntity.mirrorGame?.mirrorServer?.calendar?.isNotEmpty() == true)) {
                tagContainer.addView(
                    createTagView(
                        R.drawable.ic_label_server,
                        "",
                        "开服表",
                        tagWidth,
                        if (tagContainer.childCount == 3) 0 else dpToPx(8.0f),
                        inflater
                    ) { v: View ->
                        GameDetailActivity.openWithTab(
                            context,
                            gameEntity,
                            buildString(entrance, "+(搜索-列表[", key, "=", type + "=", (position + 1).toString(), "])"),
                            scrollToServer = true,
                            event = exposureEvent
                        )
                        EventTracker2.trackSearchResultClick(
                            SearchType.fromValue(type).toChinese(),
                            key,
                            gameEntity.gameId,
                            gameEntity.displayName ?: "",
                            "",
                            "开服表"
                        )
                        Analytics.logEvent(
                            "GameSearchContentLabelClick",
                            json {
                                put("game_id", gameEntity.gameId)
                                put("game_name", gameEntity.displayName)
                                put("game_position", gamePosition)
                                put("link_position", tagContainer.indexOfChild(v))
                                put("button_name", "开服表")
                            }
                        )
                    })
            }
        }

        /**
         * Binds the download button of a game item. Teenager mode hides the button entirely and
         * binds nothing else. Otherwise it wires exposure and download handling, binds the game
         * holder and sets the business name. Items without a game do nothing.
         */
        fun bindSearchItem(
            entrance: String,
            type: String,
            key: String,
            searchMap: ArrayMap<String, String>,
            exposureEvent: ExposureEvent,
            position: Int,
            binding: GameItemBinding,
            item: SearchItem,
            context: Context,
            adapter: SearchResultAdapter
        ) {
            val gameEntity: GameEntity = item.game ?: return
            if (SettingsStore.getBoolean("teenager_mode")) {
                binding.downloadBtn.visibility = View.GONE
            } else {
                val openAppInfo = item.adConfig
                binding.downloadBtn.visibility = View.VISIBLE
                val downloadButton = binding.downloadBtn
                val addEntrance =
                    buildString(entrance, "+(搜索-列表[", key, "=", type, "=", (position + 1).toString(), "])")
                val location = "搜索-列表:${gameEntity.displayName ?: ""}"
                GameDownloadHelper.bindDownloadButtonExposure(
                    context,
                    downloadButton,
                    gameEntity,
                    position,
                    adapter,
                    addEntrance,
                    location = location,
                    exposureEvent = exposureEvent,
                    handleDownloadCallBack = VoidCallback {
                        // When a download is triggered, the ad click is tracked first, then the
                        // search click.
                        trackAdClick(
                            openAppInfo,
                            gameEntity,
                            key
                        )
                        trackSearchClick(
                            context,
                            binding,
                            searchMap,
                            gameEntity,
                            key,
                            type
                        )
                    }
                )
                // Wraps the same binding in an app.adapter.GameItemViewHolder so the download
                // helper can update the row's views.
                GameDownloadHelper.bindGameHolder(
                    context,
                    gameEntity,
                    app.adapter.GameItemViewHolder(binding)
                )
                setBusinessName(
                    binding.downloadBtn,
                    "搜索列表"
                )
            }
        }

        /**
         * Inflates one tag view with a fixed width and a height of 28dp. A non-empty iconUrl wins
         * over iconRes, and iconRes -1 together with an empty URL leaves the icon unset.
         */
        fun createTagView(
            iconRes: Int,
            iconUrl: String,
            label: String,
            tagWidth: Int,
            rightMargin: Int,
            inflater: LayoutInflater,
            clickListener: (View) -> Unit
        ): View {
            val viewBinding = LayoutSearchGameContentTagBinding.inflate(inflater)
            val root = viewBinding.root
            val layoutParams = LinearLayout.LayoutParams(tagWidth, dpToPx(28.0f))
            layoutParams.rightMargin = rightMargin
            root.layoutParams = layoutParams
            if (iconUrl.isNotEmpty()) {
                ImageUtils.loadImageSimple(viewBinding.tagIcon, iconUrl)
            } else if (iconRes != -1) {
                ImageUtils.setImageRes(viewBinding.tagIcon, iconRes)
            }
            viewBinding.tagText.setText(label)
            viewBinding.root.setOnClickListener { v: View -> clickListener(v) }
            return viewBinding.root
        }

        /**
         * Logs the ad click only when an ad config is present. Mini games also report a tab click
         * for the mini game result list.
         */
        private fun trackAdClick(
            openAppInfo: AdConfig?,
            gameEntity: GameEntity,
            key: String
        ) {
            if (openAppInfo != null) {
                AnalyticsEvents.trackGameAdClick(
                    openAppInfo.id,
                    openAppInfo.location,
                    "游戏搜索",
                    openAppInfo.typeName,
                    openAppInfo.ownerAd?.id ?: "",
                    openAppInfo.ownerAd?.sourceName ?: "",
                    gameEntity.gameId,
                    gameEntity.displayName ?: ""
                )
            }
            if (gameEntity.hasMiniGameAppId()) {
                MiniAppLauncher.reportTabClick(
                    gameEntity,
                    location = "小游戏搜索结果列表",
                    searchContent = key
                )
            }
        }

        /**
         * Hides the keyboard, then posts "search" only for the first click on this game. Unlike
         * onSearchItemClick, it posts nothing on repeats. It always reports search_click.
         */
        private fun trackSearchClick(
            context: Context,
            binding: GameItemBinding,
            searchMap: ArrayMap<String, String>,
            gameEntity: GameEntity,
            key: String,
            type: String
        ) {
            KeyboardUtils.hideSoftInputFromToken(context, binding.downloadBtn.windowToken)
            if (searchMap[gameEntity.gameId] == null) {
                EventBus.getDefault()
                    .post(EBSearch("search", gameEntity.gameId, gameEntity.displayName))
                searchMap[gameEntity.gameId] = gameEntity.displayName
            }
            EventReporter.reportSearch(
                "search_click",
                "搜索页",
                key,
                SearchType.fromValue(type)
                    .toChinese(),
                gameEntity.gameId,
                gameEntity.displayName,
                gameEntity.regionSettingValue,
                gameEntity.isAdIconActive,
                gameEntity.adSpaceId,
                gameEntity.gameAdSourceId
            )
        }
    }
}
