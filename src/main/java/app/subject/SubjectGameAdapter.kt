/*
 * Shows a subject's game list in a RecyclerView as one of three row kinds: an optional header
 * image at row 0, game rows, and a loading footer as the last row. getItemViewType picks the kind
 * and onCreateViewHolder inflates it. onBindViewHolder fills each row, builds its exposure event,
 * stores it by adapter position in exposureEvents, and wires click and download-button tracking.
 * setData rebuilds positionKeys, and the download callbacks use those keys to find rows by game ID
 * and package name, update each matching entity's entryMap and refresh it.
 */
package app.subject

import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseViewHolder
import app.adapter.GameImageViewHolder
import app.analytics.Analytics
import app.analytics.throwExceptionInDebug
import app.analytics.dpToPx
import app.analytics.fromHtmlToSpanned
import app.analytics.getColorById
import app.analytics.setBusinessName
import app.analytics.setGone
import app.analytics3.EventTracker2
import app.analytics3.GameDownloadHelper
import app.analytics3.GameNavigator
import app.analytics3.TrackingEvents
import app.custom.item.CardItem
import app.download.exposure.ExposureProvider
import app.download2.GameDownloadViews
import ui.holder.FooterViewHolder
import app.gameitem.GameItemViewHolder
import app.paging.ListAdapter
import app.util2.PageParamHolder
import app.analytics.buildString
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.GameImageItemBinding
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.feature.databinding.GameItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import download2.DownloadEntity
import game.action.MiniAppLauncher

/**
 * Collection-column mode (isColumnCollection) changes the number badge styling, the header
 * padding, the exposure source chain and which click events are sent; collectionId, collectionName
 * and collectionStyle feed only those collection-mode events.
 */
class SubjectGameAdapter(context: Context,
                         private val viewModel: SubjectListViewModel,
                         private val subjectViewModel: SubjectViewModel?,
                         private val entrance: String?,
                         private val isColumnCollection: Boolean, // 表类型是合集栏位
                         private val collectionId: String, // 合集栏位 ID
                         private val collectionName: String, // 合集栏位名称
                         private val collectionStyle: String // 合集栏位样式
) : ListAdapter<GameEntity>(context), ExposureProvider {

    /**
     * Exposure events keyed by adapter position; a position's entry is replaced each time that row
     * is bound, and getExposureAt reads it back.
     */
    private val exposureEvents = SparseArray<ExposureEvent?>()
    /**
     * Read once at construction, so the adapter keeps the SubjectData instance the view model held
     * at that time.
     */
    private val subjectData: SubjectData = viewModel.subjectData
    // 游戏 ID + 包名 + 位置 -> 列表位置
    val positionKeys = HashMap<String, Int>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is GameItemViewHolder -> {

                // The first row gets 16dp top padding and every other row 12dp, so the list starts
                // with a slightly larger gap.
                val paddingTop = dpToPx(if (position == 0) 16F else 12F)
                // isOrder must be non-null here because !! throws otherwise; numbered rows drop
                // the 20dp start padding and the number view supplies its own side margins.
                val paddingStart = if(subjectData.isOrder!!) 0 else dpToPx(20F)
                holder.itemView.setPadding(paddingStart, paddingTop, dpToPx(20F), dpToPx(12F))
                val gameEntity = mEntityList[position]

                holder.bindWithOptions(gameEntity, subjectData.showDetailSubtitle, subjectData.showDetailIconSubscript)
                holder.binding.downloadBtn.setBusinessName("专题列表")
                holder.bindServerType(gameEntity)

                /* 专题游戏是否显示序号 */
                if (subjectData.isOrder!!) {
                    // When the first item has no image it is a plain game row, so numbering
                    // starts at 1 from position 0; when it has one, row 0 is the header and the
                    // first game (position 1) is also numbered 1.
                    val firstItemEmptyImage = if (TextUtils.isEmpty(mEntityList[0].image)) 1 else 0
                    // The badge's padding, size and margins are reset on every bind because
                    // holders are recycled and collection mode changes them for the first three
                    // ranks.
                    holder.binding.fifthText.setVisibility(View.VISIBLE)
                    // Example: with a header image at row 0, position 1 gives 1 + 0 = 1; without
                    // one, position 0 gives 0 + 1 = 1.
                    val number = position + firstItemEmptyImage
                    holder.binding.fifthText.text = number.toString()

                    holder.binding.fifthText.setPadding(0, 0, 0, 0)
                    val layoutParams = holder.binding.fifthText.layoutParams
                    // The 24dp size and 4dp margins are the default badge layout; if the params
                    // are not MarginLayoutParams the margins are skipped and throwExceptionInDebug
                    // runs.
                    layoutParams?.also {
                        it.height = dpToPx(24F)
                        it.width = dpToPx(24F)

                        (it as? ViewGroup.MarginLayoutParams)?.apply {
                            leftMargin = dpToPx(4F)
                            rightMargin = dpToPx(4F)
                        } ?: throwExceptionInDebug()
                    }
                    // Ranks 1 to 3 are styled individually: in collection mode they get white
                    // text, a rank-specific background, 9sp text and a 16dp box with 8dp margins;
                    // otherwise only the text colour changes.
                    when (number) {
                        1 -> {
                            if (isColumnCollection) {
                                holder.binding.fifthText.setTextColor(getColorById(R.color.white))
                                holder.binding.fifthText.setBackgroundResource(R.drawable.subject_top_first)
                                holder.binding.fifthText.setTextSize(9f)
                                holder.binding.fifthText.setPadding(0, dpToPx(2f), 0, 0)
                                val params = holder.binding.fifthText.getLayoutParams()
                                if (params != null) {
                                    params.height = dpToPx(16f)
                                    params.width = dpToPx(16f)

                                    if (params is ViewGroup.MarginLayoutParams) {
                                        params.leftMargin = dpToPx(8f)
                                        params.rightMargin = dpToPx(8f)
                                    }
                                }
                            } else {
                                holder.binding.fifthText.setTextColor(getColorById(R.color.text_ff5151))
                            }
                        }

                        2 -> {
                            if (isColumnCollection) {
                                holder.binding.fifthText.setTextColor(getColorById(R.color.white))
                                holder.binding.fifthText.setBackgroundResource(R.drawable.subject_top_second)
                                holder.binding.fifthText.setTextSize(9f)
                                holder.binding.fifthText.setPadding(0, dpToPx(2f), 0, 0)
                                val params2 = holder.binding.fifthText.getLayoutParams()
                                if (params2 != null) {
                                    params2.height = dpToPx(16f)
                                    params2.width = dpToPx(16f)

                                    if (params2 is ViewGroup.MarginLayoutParams) {
                                        params2.leftMargin = dpToPx(8f)
                                        params2.rightMargin = dpToPx(8f)
                                    }
                                }
                            } else {
                                holder.binding.fifthText.setTextColor(getColorById(R.color.text_f67722))
                            }
                        }

                        3 -> {
                            if (isColumnCollection) {
                                holder.binding.fifthText.setTextColor(getColorById(R.color.white))
                                holder.binding.fifthText.setBackgroundResource(R.drawable.subject_top_third)
                                holder.binding.fifthText.setTextSize(9f)
                                holder.binding.fifthText.setPadding(0, dpToPx(2f), 0, 0)
                                val params3 = holder.binding.fifthText.getLayoutParams()
                                if (params3 != null) {
                                    params3.height = dpToPx(16f)
                                    params3.width = dpToPx(16f)

                                    if (params3 is ViewGroup.MarginLayoutParams) {
                                        params3.leftMargin = dpToPx(8f)
                                        params3.rightMargin = dpToPx(8f)
                                    }
                                }
                            } else {
                                holder.binding.fifthText.setTextColor(getColorById(R.color.text_ffbf00))
                            }
                        }

                        else -> {
                            // Ranks above 3 clear any background and text size a recycled rank 1
                            // to 3 badge may have set, but only in collection mode, where those
                            // were applied.
                            if (isColumnCollection) {
                                holder.binding.fifthText.setBackground(null)
                                holder.binding.fifthText.setTextSize(12f)
                            }
                            holder.binding.fifthText.setTextColor(getColorById(R.color.text_989898))
                        }
                    }
                } else {
                    // Non-numbered subjects hide the badge entirely, so none of the sizing above
                    // applies.
                    holder.binding.fifthText.setVisibility(View.GONE)
                }
                // Without a subject setting, style stays empty and the filter counts as off, which
                // sends createExposureEvent into its last branch.
                val mSubjectSettingEntity = subjectViewModel?.subjectSetting?.value
                var style = ""
                var isFilterSortOn = false
                mSubjectSettingEntity?.let {
                    style = it.typeEntity.layout
                    isFilterSortOn = it.filter == "on"
                }

                // The event built here is stored for getExposureAt, passed to the detail page on
                // click and handed to the download button helper, so all three share one object.
                val exposureEvent = createExposureEvent(gameEntity, style, isFilterSortOn)
                // i is the 1-based position used in the entrance strings; for example, position 4
                // gives 5.
                val i = position + 1
                exposureEvents.put(position, exposureEvent)
                // The click reports the item first, then opens a mini app or the game detail page
                // depending on hasMiniGameAppId.
                holder.itemView.setOnClickListener {
                    TrackingEvents.reportItemClick(mContext, "列表", subjectData.subjectName, gameEntity.displayName)
                    // Mini-game rows launch the mini app and report the tab click with the page
                    // location instead of opening the detail page.
                    if (gameEntity.hasMiniGameAppId()) {
                        MiniAppLauncher.launchMiniApp(gameEntity)
                        val location = viewModel.pageLocation
                        MiniAppLauncher.reportTabClick(gameEntity,
                                location.bottomTabName, location.multiTabNavId, location.multiTabNavName, location.tabIndex, location.tabName,
                                location.customPageId, location.customPageName, subjectData.subjectId ?: "",
                                subjectData.subjectName ?: "", "专题详情", CardItem.refreshTypeTitles[collectionStyle] ?: collectionStyle)
                    } else {
                        // The entrance string is built from the entrance, the subject name, the
                        // filter, 最新 when sort contains "publish" (otherwise 最热) and the 1-based
                        // position i.
                        GameDetailActivity.openWithEntity(mContext, gameEntity,
                                buildString(entrance, "+(", subjectData.subjectName, ":列表[", subjectData.filter, "=",
                                        if (subjectData.sort.contains("publish")) "最新" else "最热", "=", i.toString(), "])"),
                                exposureEvent)
                        // Collection columns report through trackColumnClick below instead of
                        // the subject click event.
                        if (!isColumnCollection) {
                            val bsId = subjectData.subjectId ?: ""
                            val bsName = subjectData.subjectName ?: ""
                            val gameId = gameEntity.gameId
                            val gameName = gameEntity.displayName ?: ""
                            Analytics.trackSubjectDetailClick(bsId, bsName, gameId, gameName, "游戏专题详情", "游戏")
                        }
                    }

                    // This runs after both branches, so in collection mode the column click is
                    // reported for mini-game and normal games alike.
                    if (isColumnCollection) {
                        val subjectName: String = subjectData.subjectName ?: ""
                        val subjectId: String = subjectData.subjectId ?: ""
                        val gameId = gameEntity.gameId
                        val gameName: String = gameEntity.displayName ?: ""
                        // Looks collectionStyle up in refreshTypeTitles and falls back to the raw
                        // style when there is no entry; for example, a style missing from the map
                        // is sent unchanged.
                        val clickType: String? = CardItem.refreshTypeTitles[collectionStyle] ?: collectionStyle
                        Analytics.trackColumnClick("合集详情", null, null,
                                collectionName, collectionId, 0,
                                subjectName, subjectId, "游戏", clickType, gameId = gameId, gameName = gameName)
                    }
                }
                // The trailing block is handed to the helper with the same entrance string and
                // exposure event as the row click, and it records the button-type tracking events.
                GameDownloadHelper.bindDownloadButtonExposure(mContext, holder.binding.downloadBtn, gameEntity, position, this,
                        buildString(entrance, "+(", subjectData.subjectName, ":列表[", subjectData.filter, "=",
                                if (subjectData.sort.contains("publish")) "最新" else "最热", "=", i.toString(), "])"),
                        location = buildString(subjectData.subjectName, ":", gameEntity.displayName),
                        exposureEvent = exposureEvent) {

                    // Button taps are tracked with type 按钮 here, either as a column click in
                    // collection mode or as a subject detail click otherwise.
                    if (isColumnCollection) {
                        val subjectName: String = subjectData.subjectName ?: ""
                        val subjectId: String = subjectData.subjectId ?: ""
                        val gameId = gameEntity.gameId
                        val gameName: String = gameEntity.displayName ?: ""
                        val clickType: String? = CardItem.refreshTypeTitles[collectionStyle] ?: collectionStyle
                        Analytics.trackColumnClick("合集详情", null, null,
                                collectionName, collectionId, 0,
                                subjectName, subjectId, "按钮", clickType, gameId = gameId, gameName = gameName)
                    } else {
                        val bsId = subjectData.subjectId ?: ""
                        val bsName = subjectData.subjectName ?: ""
                        val gameId = gameEntity.gameId
                        val gameName = gameEntity.displayName ?: ""
                        Analytics.trackSubjectDetailClick(bsId, bsName, gameId, gameName, "游戏专题详情", "按钮")
                    }

                    // Unlike the row click, the mini-game tab report for the button is sent only
                    // outside collection mode.
                    if (gameEntity.hasMiniGameAppId() && !isColumnCollection) {
                        val location = viewModel.pageLocation
                        MiniAppLauncher.reportTabClick(gameEntity,
                                location.bottomTabName, location.multiTabNavId, location.multiTabNavName, location.tabIndex, location.tabName,
                                location.customPageId, location.customPageName, subjectData.subjectId ?: "",
                                subjectData.subjectName ?: "", "专题详情", CardItem.refreshTypeTitles[collectionStyle] ?: collectionStyle)
                    }
                }

                // Wraps the same binding in app.adapter.GameItemViewHolder, a different class from
                // the app.gameitem holder matched above, for bindHolderEntrance together with
                // briefStyle.
                GameDownloadHelper.bindHolderEntrance(mContext, gameEntity, app.adapter.GameItemViewHolder(holder.binding), subjectData.briefStyle)
            }

            is GameImageViewHolder -> {
                val entity = mEntityList[position]
                val bindingProvider = holder.binding
                // The game strip under the header image is hidden unless the entity is of type
                // "game" and has at least one valid APK.
                val isFrame = entity.type != "game" || entity.validApkList.isEmpty()
                setGone(bindingProvider.gameContainer, isFrame)

                bindingProvider.gameIcon.loadGameIcon(entity)
                bindingProvider.gameName.text = entity.displayName
                // Shows the first valid APK's size, or an empty string when there is no APK, so
                // the index is never read on an empty list.
                bindingProvider.gameSize.text = if (entity.validApkList.isEmpty()) "" else "${entity.validApkList[0].size}"
                GameDownloadViews.bindDownloadButton(bindingProvider.progressBar, entity, null, null, null, "")

                val paddingBottom: Int
                // The image width starts as the full screen width; collection mode subtracts 40dp
                // to match the 20dp left and right padding set below.
                var layoutWidth = mContext.resources.displayMetrics.widthPixels
                if (isColumnCollection) {
                    // With a description, the bottom padding shrinks to 2dp because the
                    // description view carries its own 13dp vertical padding; without one it is
                    // 16dp.
                    if (entity.des.isNullOrEmpty()) {
                        paddingBottom = dpToPx(16F)
                    } else {
                        holder.binding.gameDes.setPadding(0, dpToPx(13F), 0, dpToPx(13F))
                        paddingBottom = dpToPx(2F)
                    }
                    holder.itemView.setPadding(dpToPx(20F), dpToPx(12F), dpToPx(20F), paddingBottom)
                    layoutWidth -= dpToPx(40F)
                } else {
                    holder.itemView.setPadding(dpToPx(0F), dpToPx(0F), dpToPx(0F), dpToPx(0F))
                }

                ImageUtils.loadImageWithRatio(bindingProvider.gameImageIcon, entity.image, layoutWidth)
                // An exposure event is stored only for "game" headers; for other types nothing is
                // stored here and the click below passes whatever the array holds for that
                // position.
                if ("game" == entity.type) {
                    val sourceList = mutableListOf<ExposureSource>()
                    sourceList.add(ExposureSource("专题", subjectData.subjectName.toString()))
                    sourceList.add(ExposureSource("专题详情", "头图"))
                    // The header entity's id is overwritten with link so the exposure event
                    // refers to the linked game.
                    entity.id = entity.link ?: ""
                    val exposureEvent = ExposureEvent.create(entity, sourceList)
                    exposureEvents.put(position, exposureEvent)
                }

                // The description is shown and parsed from HTML only when non-empty; this branch
                // never hides it again.
                if (!TextUtils.isEmpty(entity.des)) {
                    holder.binding.gameDes.visibility = View.VISIBLE
                    holder.binding.gameDes.text = entity.des.fromHtmlToSpanned()
                }

                // A header click copies the entity's link fields into a LinkEntity, saves pending
                // page params, opens the link and then sends tracking events.
                holder.itemView.setOnClickListener {
                    TrackingEvents.reportItemClick(mContext, "头图", subjectData.subjectName)
                    "${subjectData.subjectName}:${entity.displayName}".run {
                        val linkEntity = LinkEntity()
                        linkEntity.run {
                            link = entity.link
                            type = entity.type
                            text = entity.text
                            name = entity.displayName
                            display = entity.display
                            community = entity.community
                        }

                        // The pending page params are saved just before openLink, tagging the
                        // opened page with the 游戏专题-头图 business type and the subject name.
                        PageParamHolder.savePendingParams(mapOf("page_business_type" to "游戏专题-头图", "page_business_name" to (subjectData.subjectName
                                ?: "")))
                        // The exposure passed is the one stored for this position, which exists
                        // only when type is "game".
                        GameNavigator.openLink(mContext, linkEntity, "$entrance(${subjectData.subjectName}:头图)", "游戏专题", exposureEvents[position])

                        val bsName = subjectData.subjectName ?: ""
                        val bsId = subjectData.subjectId ?: ""
                        val jumpUrl = linkEntity.link ?: ""
                        val jumpContent = linkEntity.text ?: ""
                        val jumpType = linkEntity.type ?: ""
                        // The picture-click event is sent on every header click, before the
                        // collection-specific or subject-specific click event.
                        EventTracker2.trackColumnPictureClick("头图", bsName, bsId, jumpUrl,
                                jumpType, jumpContent, "专题详情", "")

                        if (isColumnCollection) {
                            val subjectName: String = subjectData.subjectName ?: ""
                            val subjectId: String = subjectData.subjectId ?: ""
                            val gameId = entity.gameId
                            val gameName: String = entity.displayName ?: ""
                            val clickType: String? = CardItem.refreshTypeTitles[collectionStyle] ?: collectionStyle
                            Analytics.trackColumnClick("合集详情", null, null,
                                    collectionName, collectionId, 0,
                                    subjectName, subjectId, "头图", clickType, gameId = gameId, gameName = gameName)
                        } else {

                            val bsId = subjectData.subjectId ?: ""
                            val bsName = subjectData.subjectName ?: ""
                            val gameId = entity.gameId
                            val gameName = entity.displayName ?: ""
                            val jumpUrl = linkEntity.link ?: ""
                            val jumpContent = linkEntity.text ?: ""
                            val jumpType = linkEntity.type ?: ""

                            // Outside collection mode the subject detail click also carries the
                            // jump type, URL and content taken from the header's link.
                            Analytics.trackSubjectDetailClick(bsId, bsName, gameId, gameName, "游戏专题详情", "头图", jumpType, jumpUrl, jumpContent)
                        }
                    }
                }
            }

            is FooterViewHolder -> {
                // The footer's content comes entirely from the adapter's loading, network-error
                // and over flags.
                holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
            }
        }
    }

    /**
     * View types map to 4 for the header, 2 for game rows, and everything else (101 from
     * getItemViewType) for the footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            4 -> {
                val binding = GameImageItemBinding.bind(mLayoutInflater.inflate(R.layout.game_image_item, parent, false))
                GameImageViewHolder(binding)
            }

            2 -> {
                val binding = GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false))
                GameItemViewHolder(binding)
            }

            else -> {
                val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(view)
            }
        }
    }

    /**
     * Returns null for positions never bound or never given an event, such as the footer or a
     * non-game header.
     */
    override fun getExposureAt(pos: Int): ExposureEvent? {
        return exposureEvents.get(pos)
    }

    /**
     * positionKeys is rebuilt before super.setData so the keys line up with the indices of the new
     * list; a null list leaves the map empty.
     */
    override fun setData(list: List<GameEntity>?) {
        positionKeys.clear()
        if (list != null) {
            for (i in list.indices) {

                val gameEntity = list[i]
                // Key = gameId + every valid APK package name + index; for example, gameId "g",
                // packages "a" and "b", index 3 give "g" + "ab" + "3" = "gab3".
                var compositeKey = gameEntity.gameId
                gameEntity.validApkList.forEach { compositeKey += it.packageName }


                positionKeys[compositeKey + i] = i
            }
        }
        super.setData(list)
    }

    /**
     * Items are treated as the same only by gameId; two null items, or two items with null IDs,
     * also compare equal.
     */
    override fun areItemsTheSame(oldItem: GameEntity?, newItem: GameEntity?): Boolean {
        return oldItem?.gameId == newItem?.gameId
    }

    /**
     * Builds the exposure source chain in order: the view model's own sources, then either the
     * collection chain or the subject chain with a 专题详情 entry depending on the layout style.
     */
    private fun createExposureEvent(gameEntity: GameEntity, subjectStyle: String, isFilterOn: Boolean): ExposureEvent {
        val list = mutableListOf<ExposureSource>()

        if (!viewModel.exposureSources.isNullOrEmpty()) list.addAll(viewModel.exposureSources!!)

        if (isColumnCollection) {
            // Example: collectionName "C", a style with no title entry "x" and collectionId "7"
            // give "C+x+7".
            val typeTitle = CardItem.refreshTypeTitles[collectionStyle] ?: collectionStyle
            list.add(ExposureSource("专题合集", "$collectionName+$typeTitle+$collectionId"))
            list.add(ExposureSource("合集详情"))
            list.add(ExposureSource("专题", "${subjectData.subjectName}+${subjectData.subjectStyleLabel}+${subjectData.subjectId}"))
        } else {
            var exposureSort = ""
            var exposureSubjectSort = "" // 专题筛选
            list.add(ExposureSource("专题", "${subjectData.subjectName}+${subjectData.subjectStyleLabel}+${subjectData.subjectId}"))

            // The tile layout uses the filter with its "type:" prefix removed and defaults the
            // sort label to 最热; the other layouts default to 推荐.
            if (subjectStyle == "tile") {
                val exposureFilter = subjectData.filter.replace("type:", "")
                if (isFilterOn) {
                    val sort = when {
                        subjectData.sort.contains("publish") -> "最新"
                        subjectData.sort.contains("star") -> "评分"
                        else -> "最热"
                    }
                    val size = viewModel.sizeFilter.text

                    // Example: filter "type:A", sort containing "star" and size text "S" give
                    // "A+评分+S"; an empty filter gives "评分+S".
                    exposureSubjectSort = if (exposureFilter.isNotEmpty()) "$exposureFilter+$sort+$size" else "$sort+$size"
                } else {
                    exposureSubjectSort = exposureFilter
                }

                list.add(ExposureSource("专题详情", exposureSubjectSort))
            } else if (subjectStyle == "rows") {
                // Selected tags are joined with "+"; for example, tags "a" and "b" give "a+b".
                for (tag in viewModel.selectedTags) {
                    exposureSort = if (exposureSort.isNullOrEmpty()) tag else "$exposureSort+$tag"
                }

                if (isFilterOn) {
                    val sort = when {
                        subjectData.sort.contains("publish") -> "最新"
                        subjectData.sort.contains("star") -> "评分"
                        else -> "推荐"
                    }
                    val size = viewModel.sizeFilter.text

                    // Example: tags "a", sort without "publish" or "star" and size "S" give
                    // "a+推荐+S"; with no tags it is "推荐+S".
                    exposureSort = if (exposureSort.isNullOrEmpty()) "$sort+$size" else "$exposureSort+$sort+$size"
                }

                list.add(ExposureSource("专题详情", exposureSort))
            } else {
                val sort = when {
                    subjectData.sort.contains("publish") -> "最新"
                    subjectData.sort.contains("star") -> "评分"
                    else -> "推荐"
                }
                val size = viewModel.sizeFilter.text

                // exposureSort is still empty in this branch, so the label is "$sort+$size" when
                // the filter is on and empty when it is off.
                exposureSubjectSort = if (isFilterOn) {
                    if (exposureSort.isNullOrEmpty()) "$sort+$size" else "+$sort+$size"
                } else {
                    exposureSort
                }

                list.add(ExposureSource("专题详情", exposureSubjectSort))
            }
        }

        val exposureEvent = ExposureEvent.create(gameEntity, list)
        // When the view model has last-page data, its business type, ID and name fill the event
        // payload's source page fields.
        viewModel.lastPageData?.let {
            exposureEvent.payload.apply {
                sourcePage = it["page_business_type"]
                sourcePageId = it["page_business_id"]
                sourcePageName = it["page_business_name"]
            }
        }

        return exposureEvent
    }

    /**
     * Clears the status's platform entry from every row whose key contains both the package name
     * and the game ID, then refreshes those rows.
     */
    fun onDownloadStatusChanged(status: EBDownloadStatus) {
        for (s in positionKeys.keys) {
            val packageName = status.packageName
            val gameId = status.gameId

            // Matching is by substring, so several keys, including duplicate games at different
            // indices, can each match and be refreshed.
            if (s.contains(packageName) && s.contains(gameId)) {
                val index = positionKeys[s]
                // Skips indices outside the current list, so a key pointing past the list changes
                // nothing.
                if (index != null && index < mEntityList.size) {
                    mEntityList[index].entryMap.remove(status.platform)
                    notifyItemChanged(index)
                }
            }
        }
    }


    /**
     * Stores the download under its platform in the entryMap of each matching row and refreshes
     * it, using the same key matching as onDownloadStatusChanged.
     */
    fun onDownloadUpdated(download: DownloadEntity) {
        for (s in positionKeys.keys) {
            val packageName = download.packageName
            val gameId = download.gameId

            if (s.contains(packageName) && s.contains(gameId)) {
                val index = positionKeys[s]
                if (index != null && index < mEntityList.size) {
                    mEntityList[index].entryMap[download.platform] = download
                    notifyItemChanged(index)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // One extra row is added for the footer; an empty or null list gives 0 rows, with no
        // footer.
        return if (mEntityList.isNullOrEmpty()) 0 else mEntityList.size + 1
    }

    /**
     * Only single events per position are provided, through getExposureAt; this always returns
     * null.
     */
    override fun getExposuresAt(pos: Int): List<ExposureEvent>? {
        return null
    }

    override fun getItemViewType(position: Int): Int {
        // 101: 底部加载栏，4: 头图，2: 游戏
        if (position == itemCount - 1) return 101

        // Example: if the first entity's image is non-empty, row 0 is the header (4) and numbering
        // starts at position 1; otherwise row 0 is a game row.
        if (position == 0) {
            // Row 0 becomes the header image only when the first game has an image; otherwise it
            // is an ordinary game row and numbering shifts by one.
            if (mEntityList.size > 0 && !TextUtils.isEmpty(mEntityList[0].image)) {
                return 4
            }
        }

        // Every row that is neither the footer nor a header is a game row.
        return 2
    }
}
