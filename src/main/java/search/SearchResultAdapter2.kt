/*
 * Binds a search result list into three row layouts: subject rows, full game cards for positions 0
 * to 2, and compact history-style game rows after that. setListData must run before any binding,
 * because it creates the per-position exposure array that onBindViewHolder fills and getExposureAt
 * reads. It also builds entityIndexMap, which the two download callbacks scan to find the rows to
 * refresh. Every game click path shares mClickedGames to tell a first click from a repeat, saves
 * the current keyword through searchDao and reports with keyword and type. Game cards also build
 * up to four content tag buttons through createTagView.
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
import app.gameitem.GameItemViewHolder
import app.adapter.SearchHistoryViewHolder
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.SearchType
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.FmSearchHistoryItemBinding
import com.gh.gamecenter.databinding.LayoutSearchGameContentTagBinding
import com.gh.gamecenter.databinding.SearchGameIndexItemBinding
import com.gh.gamecenter.databinding.SearchSubjectItemBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBSearch
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawableById
import app.analytics.setCompoundDrawableEnd
import app.analytics.setGone
import history.HistoryDao
import download2.DownloadEntity
import event.EventType
import app.download.exposure.ExposureProvider
import app.download2.GameDownloadViews
import app.analytics3.GameDownloadHelper
import app.analytics3.EventTracker2
import app.util2.VoidCallback
import app.analytics3.EventReporter
import app.analytics3.GameNavigator
import app.json2.jsonObject
import app.util.KeyboardUtils
import game.action.MiniAppLauncher
import org.greenrobot.eventbus.EventBus
import app.paging.ListAdapter
import app.region.RegionFilter
import app.util2.SettingsStore
import app.util2.TextUtil

/**
 * Adapter for search results that also acts as the ExposureProvider for its rows. entrance, type
 * and keyword are folded into every navigation and report string built below, and type is always
 * read through SearchType.fromValue.
 */
class SearchResultAdapter2(
    context: Context,
    val fragment: SearchResultFragment,
    private val searchDao: HistoryDao,
    val entrance: String,
    val type: String,
    val sourceEntrance: String
) : ListAdapter<SearchItem>(context), ExposureProvider {


    /**
     * Exposure event per adapter position. It is null until the first setListData call and is
     * replaced on each call. Entries appear only when a game row is bound, so positions that have
     * not been bound, and subject rows, have no entry.
     */
    private var mExposureEvents: SparseArray<ExposureEvent>? = null
    /**
     * Records which game ids were already clicked in this adapter's lifetime, so the first click
     * posts a "search" EBSearch and later ones post "click". The lookup compares the stored value
     * with null, so a game whose displayName is null never counts as clicked.
     */
    private var mClickedGames =
        ArrayMap<String, String?>() // <gameId, gameName>

    /**
     * Current search keyword. It is empty until the caller sets it and is read at click time, not
     * at bind time.
     */
    var keyword: String = ""

    // Key: GameId + PackageName + index
    val entityIndexMap = HashMap<String, Int>()


    /**
     * Subject takes priority: an item with a subject is a subject row even at positions 0 to 2.
     * Otherwise the first three positions use the full game card, and every later position uses
     * the history-style row.
     */
    override fun getItemViewType(position: Int): Int {
        val searchResultItem = mEntityList[position]
        return when {
            searchResultItem.subject != null -> TYPE_SUBJECT
            position == 0 || position == 1 || position == 2 -> TYPE_GAME_INDEX
            else -> TYPE_SEARCH_HISTORY
        }
    }


    /**
     * Maps each view type from getItemViewType to its holder. Any value other than the two named
     * types falls through to the history row.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SUBJECT -> {
                // Inflated with the parent but not attached, so the row keeps the RecyclerView's
                // layout params, then bound through view binding.
                val binding =
                    SearchSubjectItemBinding.bind(
                        LayoutInflater.from(viewGroup.context)
                            .inflate(R.layout.search_subject_item, viewGroup, false)
                    )
                SearchSubjectViewHolder(binding)
            }

            TYPE_GAME_INDEX -> {
                val binding =
                    SearchGameIndexItemBinding.bind(
                        LayoutInflater.from(viewGroup.context)
                            .inflate(R.layout.search_game_index_item, viewGroup, false)
                    )
                SearchGameViewHolder(binding)
            }

            else -> {
                // Uses the adapter's shared inflater, not the parent's context like the other two
                // branches.
                val inflate = FmSearchHistoryItemBinding.inflate(mLayoutInflater, viewGroup, false)
                SearchHistoryViewHolder(inflate)
            }
        }
    }

    /**
     * Subject rows delegate to their holder. Every other row must carry a non-null game, gets an
     * exposure event stored at its position, and is then filled as either a full game card or a
     * history row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchSubjectViewHolder) {
            // The divider above a row is hidden only for the very first row in the list.
            setGone(holder.binding.topDivider, position == 0)
            holder.bindItem(
                mContext,
                mEntityList[position],
                SearchType.fromValue(type).toChinese(),
                keyword,
                searchDao,
                sourceEntrance
            )
        } else {
            // gamePosition is kept as searchIndex and reported as game_position by every tag click
            // below. The adapter position is read separately at click time.
            val gameEntity = mEntityList[position].game!!
            val searchIndex = mEntityList[position].gamePosition
            // Two exposure sources: a fixed home-search source with no value, then the readable
            // search type paired with the keyword.
            val exposureSource = ArrayList<ExposureSource>()
            exposureSource.add(ExposureSource("首页搜索", ""))
            exposureSource.add(ExposureSource(SearchType.fromValue(type).toChinese(), keyword))
            val exposureEvent = ExposureEvent.create(gameEntity, exposureSource, null, EventType.EXPOSURE)
            // Overwrites any earlier event at this position, so a rebound row always exposes the
            // event for its current game.
            mExposureEvents!!.put(position, exposureEvent)
            if (holder is SearchGameViewHolder) {
                val binding = holder.binding
                val gameItemBinding = binding.gameItemIncluded

                gameItemBinding.iconView.loadGameIcon(gameEntity)
                // Every rating property below keys off the same threshold. With more than 3
                // comments the star score shows at 12sp with an end drawable, 8dp right padding
                // and the text_theme colour. Otherwise the text is empty at 10sp, with no
                // drawable, no padding and primary_theme.
                gameItemBinding.gameRating.textSize = if (gameEntity.commentCount > 3) 12f else 10f

                GameDownloadViews.setGameName(gameItemBinding.gameName, gameEntity, false)

                //标签样式
                GameDownloadViews.bindGameTags(gameItemBinding.labelList, gameEntity)

                //设置评分
                gameItemBinding.gameRating.setCompoundDrawableEnd(
                    if (gameEntity.commentCount > 3) getDrawableById(R.drawable.game_horizontal_rating) else null
                )
                gameItemBinding.gameRating.setPadding(
                    0,
                    0,
                    if (gameEntity.commentCount > 3) dpToPx(8f) else 0,
                    0
                )
                gameItemBinding.gameRating.text =
                    if (gameEntity.commentCount > 3) {
                        // A perfect score prints as "10" rather than Float.toString's "10.0".
                        // Other values keep one or more decimals, for example 8.5f gives "8.5".
                        if (gameEntity.star == 10f) "10" else gameEntity.star.toString()
                    } else ""
                gameItemBinding.gameRating.setTextColor(
                    if (gameEntity.commentCount > 3) {
                        getColor(R.color.text_theme, mContext)
                    } else {
                        getColor(R.color.primary_theme, mContext)
                    }
                )

                gameItemBinding.gameDes.text = gameEntity.descriptionText
                gameItemBinding.ratingBar.rating = gameEntity.recommendStar.toFloat()
                GameItemViewHolder.applySubtitleWithCallback(
                    gameEntity,
                    gameItemBinding.gameSubtitleTv,
                    gameItemBinding.tagLayout,
                    gameItemBinding.gameName,
                    gameEntity.isAdIconActive,
                    gameItemBinding.firstText
                )
                MiniAppLauncher.bindPlayCount(gameItemBinding.gamePlayCount, gameEntity)
                // Same first-row divider rule as the subject rows.
                setGone(binding.topDivider, position == 0)
                // Resets the card padding to 16dp on every side each time the row is bound.
                gameItemBinding.root.setPadding(
                    dpToPx(16f),
                    dpToPx(16f),
                    dpToPx(16f),
                    dpToPx(16f)
                )
                SearchGameViewHolder.bindTag(gameEntity, gameItemBinding)
                // hasTag is true when at least one tag source exists: custom links, a zone link,
                // dorsania, server or bbs. The checks stop at the first match, but the result is
                // the same as an OR of all five.
                var hasTag = false
                val tag = gameEntity.contentTag
                if (tag?.custom?.isNotEmpty() == true) {
                    hasTag = true
                } else if (tag?.zoneEntity?.link?.isNotEmpty() == true) {
                    hasTag = true
                } else if (tag?.dorsaniaExists == true) {
                    hasTag = true
                } else if (tag?.server == true) {
                    hasTag = true
                } else if (tag?.bbsExists == true) {
                    hasTag = true
                }
                // For games shown through mirror info, tags also need the mirror's
                // contentTagSwitch to be exactly "on". A missing mirrorGame hides them.
                if (gameEntity.resolveUseMirrorInfo()) {
                    hasTag = hasTag && gameEntity.mirrorGame?.contentTagSwitch == "on"
                }
                // The container is only visibility-toggled here. Its old children are cleared only
                // when it will be refilled, so a hidden container may still hold views from an
                // earlier game.
                setGone(binding.tagContainer, !hasTag)
                if (hasTag) {
                    // Splits the screen width, minus 56dp, into four equal slots for up to four
                    // tags. For example, at 1080px wide and density 3: (1080 - 168) / 4 = 228px
                    // per tag, with 8dp (24px) between tags.
                    val space = dpToPx(8f)
                    val totalWidth = mContext.resources.displayMetrics.widthPixels - dpToPx(56f)
                    val maxWidth = totalWidth / 4
                    binding.tagContainer.removeAllViews()
                    // 自定义标签
                    for (link in gameEntity.contentTag!!.custom) {
                        // The right margin is checked before adding. When three children already
                        // exist, the new view is the fourth and last, so it gets no trailing gap.
                        binding.tagContainer.addView(
                            createTagView(
                                -1,
                                link.icon.url,
                                link.text,
                                maxWidth,
                                if (binding.tagContainer.childCount == 3) 0 else space
                            ) {
                                // Every tag click first saves the keyword to history, then
                                // navigates, then sends the tracker event and the analytics event.
                                searchDao.addKeyword(keyword)
                                GameNavigator.openLink(
                                    mContext,
                                    link.link,
                                    entrance,
                                    ""
                                )
                                EventTracker2.trackSearchResultClick(
                                    SearchType.fromValue(type).toChinese(),
                                    keyword,
                                    gameEntity.gameId,
                                    gameEntity.displayName ?: "",
                                    link.id,
                                    link.text,
                                    link.link.link ?: "",
                                    link.link.type ?: "",
                                    link.link.text ?: ""
                                )
                                Analytics.logEvent("GameSearchContentLabelClick", jsonObject {
                                    put("game_id", gameEntity.gameId)
                                    put("game_name", gameEntity.displayName)
                                    put("game_position", searchIndex)
                                    // it is the clicked tag view, so link_position is its index in
                                    // the container at click time (0 to 3).
                                    put("link_position", binding.tagContainer.indexOfChild(it))
                                    put("link_type", link.link.type)
                                    put("link_id", link.link.link)
                                    put("link_text", link.link.text)
                                    put("button_name", link.text)
                                })
                            }
                        )
                        // Custom links alone can fill all four slots. The fixed tags below all
                        // check childCount < 4 and are skipped once this happens.
                        if (binding.tagContainer.childCount >= 4) {
                            break
                        }
                    }
                    // 攻略
                    if (binding.tagContainer.childCount < 4 && gameEntity.contentTag!!.zoneEntity.link.isNotEmpty()) {
                        // An empty customName falls back to the fixed default label. The analytics
                        // event below uses the same fallback.
                        val name = gameEntity.contentTag!!.zoneEntity.customName
                        binding.tagContainer.addView(
                            createTagView(
                                R.drawable.ic_label_zone,
                                "",
                                name.ifEmpty { "攻略" },
                                maxWidth,
                                if (binding.tagContainer.childCount == 3) 0 else space
                            ) {
                                searchDao.addKeyword(keyword)
                                // The entrance string is entrance + fixed prefix + keyword + "=" +
                                // type + "=" + one-based position + "])". For example, keyword
                                // "abc", type "auto" and adapter position 2 end in "abc=auto=3])".
                                // The position is read when the tag is clicked.
                                GameDetailActivity.openWithTab(
                                    mContext,
                                    gameEntity,
                                    TextUtil.concat(
                                        entrance,
                                        "+(搜索-列表[",
                                        keyword, "=",
                                        type + "=",
                                        (holder.getAdapterPosition() + 1).toString(),
                                        "])"
                                    ),
                                    defaultTab = "专区",
                                    event = exposureEvent
                                )
                                EventTracker2.trackSearchResultClick(
                                    SearchType.fromValue(type).toChinese(),
                                    keyword,
                                    gameEntity.gameId,
                                    gameEntity.displayName ?: "",
                                    "",
                                    "攻略"
                                )
                                Analytics.logEvent("GameSearchContentLabelClick", jsonObject {
                                    put("game_id", gameEntity.gameId)
                                    put("game_name", gameEntity.displayName)
                                    put("game_position", searchIndex)
                                    put("link_position", binding.tagContainer.indexOfChild(it))
                                    put("button_name", gameEntity.contentTag!!.zoneEntity.customName.ifEmpty { "攻略" })
                                })
                            }
                        )
                    }
                    // 礼包
                    if (binding.tagContainer.childCount < 4 && gameEntity.contentTag!!.dorsaniaExists) {
                        // Opens the game detail with showToDorsaNia set instead of a default tab.
                        binding.tagContainer.addView(
                            createTagView(
                                R.drawable.ic_label_dorsania,
                                "",
                                "礼包",
                                maxWidth,
                                if (binding.tagContainer.childCount == 3) 0 else space
                            ) {
                                searchDao.addKeyword(keyword)
                                GameDetailActivity.openWithTab(
                                    mContext,
                                    gameEntity,
                                    TextUtil.concat(
                                        entrance,
                                        "+(搜索-列表[",
                                        keyword, "=",
                                        type + "=",
                                        (holder.getAdapterPosition() + 1).toString(),
                                        "])"
                                    ),
                                    showToDorsaNia = true,
                                    event = exposureEvent
                                )
                                EventTracker2.trackSearchResultClick(
                                    SearchType.fromValue(type).toChinese(),
                                    keyword,
                                    gameEntity.gameId,
                                    gameEntity.displayName ?: "",
                                    "",
                                    "礼包"
                                )
                                Analytics.logEvent("GameSearchContentLabelClick", jsonObject {
                                    put("game_id", gameEntity.gameId)
                                    put("game_name", gameEntity.displayName)
                                    put("game_position", searchIndex)
                                    put("link_position", binding.tagContainer.indexOfChild(it))
                                    put("button_name", "礼包")
                                })
                            }
                        )
                    }
                    // 论坛
                    if (binding.tagContainer.childCount < 4 && gameEntity.contentTag!!.bbsExists) {
                        // The bbs tag is never added for games shown through mirror info, even
                        // when bbsExists is true.
                        if (!gameEntity.resolveUseMirrorInfo()) {
                            binding.tagContainer.addView(
                                createTagView(
                                    R.drawable.ic_label_bbs,
                                    "",
                                    "论坛",
                                    maxWidth,
                                    if (binding.tagContainer.childCount == 3) 0 else space
                                ) {
                                    searchDao.addKeyword(keyword)
                                    GameDetailActivity.openWithTab(
                                        mContext,
                                        gameEntity,
                                        TextUtil.concat(
                                            entrance,
                                            "+(搜索-列表[",
                                            keyword, "=",
                                            type + "=",
                                            (holder.getAdapterPosition() + 1).toString(),
                                            "])"
                                        ),
                                        defaultTab = "论坛",
                                        event = exposureEvent
                                    )
                                    EventTracker2.trackSearchResultClick(
                                        SearchType.fromValue(type).toChinese(),
                                        keyword,
                                        gameEntity.gameId,
                                        gameEntity.displayName ?: "",
                                        "",
                                        "论坛"
                                    )
                                    Analytics.logEvent("GameSearchContentLabelClick", jsonObject {
                                        put("game_id", gameEntity.gameId)
                                        put("game_name", gameEntity.displayName)
                                        put("game_position", searchIndex)
                                        put("link_position", binding.tagContainer.indexOfChild(it))
                                        put("button_name", "论坛")
                                    })
                                }
                            )
                        }
                    }
                    // 开服表
                    if (binding.tagContainer.childCount < 4 && gameEntity.contentTag!!.server) {
                        // For mirrored games the server tag needs a non-empty mirror server
                        // calendar. Non-mirrored games need only contentTag.server.
                        val calendar = gameEntity.mirrorGame?.mirrorServer?.calendar
                        if (!gameEntity.resolveUseMirrorInfo() || calendar?.isNotEmpty() == true) {
                            binding.tagContainer.addView(
                                createTagView(
                                    R.drawable.ic_label_server,
                                    "",
                                    "开服表",
                                    maxWidth,
                                    if (binding.tagContainer.childCount == 3) 0 else space
                                ) {
                                    searchDao.addKeyword(keyword)
                                    // Opens the game detail with scrollToServer set rather than a
                                    // named tab.
                                    GameDetailActivity.openWithTab(
                                        mContext,
                                        gameEntity,
                                        TextUtil.concat(
                                            entrance,
                                            "+(搜索-列表[",
                                            keyword, "=",
                                            type + "=",
                                            (holder.getAdapterPosition() + 1).toString(),
                                            "])"
                                        ),
                                        scrollToServer = true,
                                        event = exposureEvent
                                    )
                                    EventTracker2.trackSearchResultClick(
                                        SearchType.fromValue(type).toChinese(),
                                        keyword,
                                        gameEntity.gameId,
                                        gameEntity.displayName ?: "",
                                        "",
                                        "开服表",
                                        "",
                                        ""
                                    )
                                    Analytics.logEvent("GameSearchContentLabelClick", jsonObject {
                                        put("game_id", gameEntity.gameId)
                                        put("game_name", gameEntity.displayName)
                                        put("game_position", searchIndex)
                                        put("link_position", binding.tagContainer.indexOfChild(it))
                                        put("button_name", "开服表")
                                    })
                                }
                            )
                        }
                    }
                }
                // The whole card opens game detail. Tag views keep their own listeners, so taps on
                // them do not reach this one.
                holder.itemView.setOnClickListener {
                    onGameItemClick(gameEntity, holder, exposureEvent, it)
                }
                // With the "teenager_mode" setting on, the download button is hidden and none of
                // its download bindings run for this row.
                if (SettingsStore.getBoolean("teenager_mode")) {
                    gameItemBinding.downloadBtn.visibility = View.GONE
                } else {
                    gameItemBinding.downloadBtn.visibility = View.VISIBLE
                    // The location label is a fixed prefix followed by the game name, or by an
                    // empty string when the name is null.
                    val title = "搜索-列表:${gameEntity.displayName ?: ""}"
                    // Binds the download button with this adapter as exposure provider and the
                    // same entrance format as the tag clicks. type and "=" are passed as separate
                    // pieces, which gives the same text. Download handling calls back into
                    // onSearchItemClick.
                    GameDownloadHelper.bindDownloadButtonExposure(
                        mContext, gameItemBinding.downloadBtn,
                        gameEntity, holder.getAdapterPosition(), this@SearchResultAdapter2,
                        TextUtil.concat(
                            entrance,
                            "+(搜索-列表[",
                            keyword, "=",
                            type, "=",
                            (holder.getAdapterPosition() + 1).toString(),
                            "])"
                        ),
                        location = title,
                        exposureEvent = exposureEvent,
                        handleDownloadCallBack = VoidCallback { onSearchItemClick(binding, gameEntity) }
                    )
                    // Wraps the included card binding in the download-side holder so the download
                    // state is applied to the same views.
                    GameDownloadHelper.bindGameHolder(
                        mContext,
                        gameEntity,
                        app.adapter.GameItemViewHolder(binding.gameItemIncluded)
                    )
                }
            } else if (holder is SearchHistoryViewHolder) {
                // History rows show only the subtitle, ad label and name. They get no rating, tags
                // or download button.
                val vb = holder.binding
                GameItemViewHolder.applySubtitleWithCallback(
                    gameEntity,
                    vb.gameSubtitle,
                    vb.gameNameContainer,
                    vb.historyName,
                    gameEntity.isAdIconActive,
                    vb.adLabel
                )
                vb.historyName.text = gameEntity.displayName

                // The row click follows the same path as onGameItemClick, through
                // onHistoryItemClick.
                vb.root.setOnClickListener {
                    onHistoryItemClick(gameEntity, holder, exposureEvent, it)
                }
            }
        }
    }

    /**
     * Handles a click on a full game card: posts EBSearch, opens game detail with the entrance
     * string and this row's exposure event, saves the keyword, then reports search_click. v is not
     * read.
     */
    private fun onGameItemClick(
        gameEntity: GameEntity,
        holder: RecyclerView.ViewHolder,
        exposureEvent: ExposureEvent,
        v: View?
    ) {
        val gameId = gameEntity.gameId
        val gameName = gameEntity.displayName
        // The first click on a game id posts "search" and records the id. Later clicks on the same
        // id post "click".
        if (mClickedGames[gameId] == null) {
            EventBus.getDefault().post(EBSearch("search", gameId, gameName))
            mClickedGames[gameId] = gameName
        } else {
            EventBus.getDefault().post(EBSearch("click", gameId, gameName))
        }
        GameDetailActivity.openWithEntity(
            mContext, gameEntity, TextUtil.concat(
                entrance,
                "+(搜索-列表[",
                keyword, "=",
                type + "=",
                (holder.getAdapterPosition() + 1).toString(),
                "])"
            ), exposureEvent
        )
        // The keyword is saved on every card click, whatever the search type.
        searchDao.addKeyword(keyword)
        EventReporter.reportSearch(
            "search_click", "搜索页", keyword,
            SearchType.fromValue(type).toChinese(), gameId, gameEntity.displayName,
            gameEntity.regionSettingValue, gameEntity.isAdIconActive,
            gameEntity.adSpaceId, gameEntity.gameAdSourceId
        )
    }

    /**
     * Download-button path. It hides the soft keyboard, posts "search" only on a first click (a
     * repeat posts nothing), saves the keyword only for SearchType.AUTO, and always reports
     * search_click. It does not navigate.
     */
    private fun onSearchItemClick(vb: SearchGameIndexItemBinding, gameEntity: GameEntity) {
        KeyboardUtils.hideSoftInputFromToken(mContext, vb.gameItemIncluded.downloadBtn.windowToken)
        val gameId = gameEntity.gameId
        val gameName = gameEntity.displayName
        // Copies the property into a local, so every check and report below reads the same value.
        val type = type
        if (mClickedGames[gameId] == null) {
            EventBus.getDefault().post(EBSearch("search", gameId, gameName))
            mClickedGames[gameId] = gameName
        }
        if (SearchType.fromValue(type) == SearchType.AUTO) {
            searchDao.addKeyword(keyword)
        }
        EventReporter.reportSearch(
            "search_click", "搜索页", keyword,
            SearchType.fromValue(type).toChinese(), gameId, gameEntity.displayName,
            gameEntity.regionSettingValue, gameEntity.isAdIconActive,
            gameEntity.adSpaceId, gameEntity.gameAdSourceId
        )
    }


    /**
     * Same flow as onGameItemClick for history-style rows. The entrance string is built with type
     * and "=" as separate pieces, which gives the same text.
     */
    private fun onHistoryItemClick(
        game: GameEntity,
        holder: RecyclerView.ViewHolder,
        exposureEvent: ExposureEvent,
        v: View?
    ) {
        val gameId = game.gameId
        val gameName = game.displayName
        if (mClickedGames[gameId] == null) {
            EventBus.getDefault().post(EBSearch("search", gameId, gameName))
            mClickedGames[gameId] = gameName
        } else {
            EventBus.getDefault().post(EBSearch("click", gameId, gameName))
        }
        GameDetailActivity.openWithEntity(
            mContext, game, TextUtil.concat(
                entrance, "+(搜索-列表[",
                keyword, "=",
                type, "=", (holder.getAdapterPosition() + 1).toString(), "])"
            ), exposureEvent
        )

        searchDao.addKeyword(keyword)
        EventReporter.reportSearch(
            "search_click", "搜索页", keyword,
            SearchType.fromValue(type).toChinese(), gameId, game.displayName,
            game.regionSettingValue, game.isAdIconActive,
            game.adSpaceId, game.gameAdSourceId
        )
    }

    /**
     * Returns the event stored when this position was last bound. It is null for positions not
     * bound since the last setListData, and it throws if setListData has never run.
     */
    override fun getExposureAt(pos: Int): ExposureEvent? {
        return mExposureEvents!![pos]
    }

    /**
     * Rebuilds the per-position state before handing the list to the base class. A null list still
     * resets the exposure array, but leaves entityIndexMap as it was.
     */
    override fun setListData(list: List<SearchItem>?) {
        mExposureEvents = SparseArray(list?.size ?: 0)
        if (list != null) {
            entityIndexMap.clear()
            for (i in list.indices) {
                val gameEntity = list[i].game
                if (gameEntity != null) {
                    // The key is gameId, then every valid apk package name in list order, then the
                    // index. For example, id "g1" with packages "a.b" and "c.d" at index 4 gives
                    // "g1a.bc.d4". The download callbacks match these keys by substring.
                    var key: String = gameEntity.gameId
                    for (apkEntity in gameEntity.validApkList) {
                        key += apkEntity.packageName
                    }
                    // Each game records its list index as sequence.
                    gameEntity.sequence = i
                    entityIndexMap["$key$i"] = i
                    // Games in a region-controlled category are switched to mirror info. The flag
                    // is only ever set to true here, never cleared. A null category is checked as
                    // an empty string.
                    if (RegionFilter.isCategoryControlled(gameEntity.category ?: "")) {
                        gameEntity.useMirrorInfo = true
                    }
                }
            }
        }
        super.setListData(list)
    }

    /**
     * Unlike getExposureAt, this returns the list carried by the item itself, not one built during
     * binding.
     */
    override fun getExposuresAt(pos: Int): List<ExposureEvent>? {
        return mEntityList[pos].exposureEventList
    }

    /**
     * Builds one content tag button sized width by 28dp with the given right margin. An icon URL
     * takes priority over iconRes, and iconRes -1 means no local icon. The returned view is not
     * attached, so the caller adds it.
     */
    fun createTagView(
        iconRes: Int,
        iconUrl: String,
        text: String,
        width: Int,
        rightMargin: Int,
        onClick: (View) -> Unit
    ): View {
        // Inflated without a parent, so the layout params must be set explicitly below or the
        // container would apply its defaults.
        val view = LayoutSearchGameContentTagBinding.inflate(mLayoutInflater)
        view.root.layoutParams = LinearLayout.LayoutParams(
            width, dpToPx(28f)
        ).apply {
            // Qualified with this because the parameter has the same name.
            this.rightMargin = rightMargin
        }
        if (iconUrl.isNotEmpty()) {
            ImageUtils.loadImageSimple(view.tagIcon, iconUrl)
        } else if (iconRes != -1) {
            ImageUtils.setImageRes(view.tagIcon, iconRes)
        }
        view.tagText.text = text
        view.root.setOnClickListener {
            onClick(it)
        }
        return view.root
    }

    /**
     * Counts every item, including subject rows.
     */
    override fun getItemCount(): Int {
        return mEntityList.size
    }

    /**
     * 下载状态变更，移除对应平台的记录并刷新条目
     */
    fun onDownloadStatusChanged(event: EBDownloadStatus) {
        // Refreshes every row whose key contains both the package name and the game id. One event
        // can match several rows when the same game appears at more than one index.
        for (key in entityIndexMap.keys) {
            if (key.contains(event.packageName) && key.contains(event.gameId)) {
                val i = entityIndexMap[key]
                // Skips indices that are no longer valid for the current list.
                if (i == null || mEntityList == null || i >= mEntityList!!.size) continue

                mEntityList!![i].game?.let {
                    // Removes only the entry for the event's platform, then rebinds that row so
                    // its download state is read again.
                    it.entryMap.remove(event.platform)
                    notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * 下载任务变更，更新列表状态
     */
    fun onDownloadChanged(download: DownloadEntity) {
        // Uses the same key scan as onDownloadStatusChanged, but passes the download, this adapter
        // and the row index to GameDownloadHelper.updateDownloadQueue instead of notifying
        // directly.
        for (key in entityIndexMap.keys) {
            if (key.contains(download.packageName) && key.contains(download.gameId)) {
                val i = entityIndexMap[key]
                if (i == null || mEntityList == null || i >= mEntityList!!.size) continue

                mEntityList!![i].game?.let {
                    GameDownloadHelper.updateDownloadQueue(it, download, this, i)
                }
            }
        }
    }

    companion object {
        /**
         * View type ids returned by getItemViewType. Only their distinctness matters to the when
         * branches that compare them.
         */
        private const val TYPE_SUBJECT = 19
        private const val TYPE_SEARCH_HISTORY = 12
        private const val TYPE_GAME_INDEX = 2
    }
}
