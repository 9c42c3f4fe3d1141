/*
 * Adapts a filtered category game list for a RecyclerView: each game row shows icon, name, tags,
 * rating, a server label and a download button, and a final footer row shows the loading, error or
 * end state. Binding a row also builds that position's exposure event, which is kept for
 * ExposureProvider lookups, passed to the detail page on click and handed to the download button
 * helper. setData records a key per game in keyPositionMap before passing the list on. The
 * download callbacks scan those keys to find matching rows, update each row's entryMap and redraw
 * it. setData only adds or overwrites keys; clearKeyPositions is what empties the map.
 */
package app.category

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import app.ui2.BaseViewHolder
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getDrawableById
import app.analytics.layoutInflater
import app.analytics.setBusinessName
import app.analytics.setCompoundDrawables
import app.analytics3.GameDownloadHelper
import app.download.exposure.ExposureProvider
import app.download2.GameDownloadViews
import ui.holder.FooterViewHolder
import app.gameitem.GameItemViewHolder
import app.paging.ListAdapter
import app.ui.DrawableFactory
import app.analytics.buildString
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.CategoryGameItemBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import download2.DownloadEntity
import event.EventType
import org.json.JSONException
import org.json.JSONObject

class CategoryGameAdapter(
    context:Context,
    val mViewModel: CategoryGameViewModel,
    val mCategoryViewModel: CategoryViewModel,
    val mEntrance: String?,
    var mLastPageDataMap: HashMap<String,String>? = null
) : ListAdapter<GameEntity>(context), ExposureProvider {

    /**
     * Keyed by adapter position and filled only in onBindViewHolder, so a position has an event
     * only after it has been bound; a rebind overwrites the entry and nothing removes it.
     */
    private val exposureEvents = SparseArray<ExposureEvent?>()
    override fun getExposureAt(pos: Int): ExposureEvent? = exposureEvents.get(pos)
    /**
     * Rows here register one event each through getExposureAt, so the list form returns null.
     */
    override fun getExposuresAt(pos: Int): List<ExposureEvent>? = null

    /**
     * Keys are gameId, then every valid apk package name, then the list index. For example, game
     * "g1" with packages "a.b" and "c.d" at index 3 gives "g1a.bc.d3" mapped to 3.
     */
    val keyPositionMap = HashMap<String, Int>()

    inner class GameBindingViewHolder(val binding: CategoryGameItemBinding): BaseViewHolder<Any?>(binding.root) {
        fun bindGame(gameEntity: GameEntity) {
            binding.gameIconView.loadGameIcon(gameEntity)
            // The rating only shows when commentCount is above 3. With 3 comments the text is
            // empty at 10f, with no star drawable, no end padding and primary_theme color; with 4
            // it shows the star at 12f in text_theme.
            binding.gameRating.textSize = if (gameEntity.commentCount > 3) 12f else 10f
            GameDownloadViews.setGameName(binding.gameName, gameEntity,false)
            GameDownloadViews.bindGameTags(binding.labelList, gameEntity)
            binding.gameRating.setCompoundDrawables(if (gameEntity.commentCount > 3) getDrawableById(R.drawable.game_horizontal_rating) else null)
            binding.gameRating.text = if (gameEntity.commentCount > 3) {
                // A star of exactly 10f prints "10" instead of "10.0"; other values use
                // Float.toString, so 8.5 prints "8.5".
                if (gameEntity.star == 10f) "10" else gameEntity.star.toString()
            } else ""
            binding.gameRating.setPadding(0, 0, if (gameEntity.commentCount > 3) dpToPx(8f) else 0, 0)
            binding.gameRating.setTextColor(getColor(if (gameEntity.commentCount > 3) R.color.text_theme else R.color.primary_theme, mContext))
            binding.gameDes.text = gameEntity.descriptionText
            GameItemViewHolder.applySubtitle(gameEntity, binding.gameSubtitleTv, onlyDownloadFont = false)
        }


        // A non-null test hides the label even if a server label exists. Otherwise a server label
        // shows with grey test styling or its hex color on a white-text badge, and with no label
        // it is hidden.
        fun bindColorLabel(gameEntity: GameEntity) {
            val nameLabelEntity = gameEntity.serverLabel
            if (gameEntity.test != null) {
                binding.gameVellevanType.isVisible = false
                binding.gameVellevanType.text = ""
            } else if (nameLabelEntity != null) {
                binding.gameVellevanType.isVisible = true
                binding.gameVellevanType.text = nameLabelEntity.name
                if (gameEntity.isTestLabel) {
                    binding.gameVellevanType.background = getDrawable(R.drawable.server_label_default_bg, binding.root.context)
                    binding.gameVellevanType.setTextColor(getColor(R.color.text_secondary, binding.root.context))
                } else {
                    binding.gameVellevanType.background = DrawableFactory.createSolidColorDrawableFromHex(nameLabelEntity.color)
                    binding.gameVellevanType.setTextColor(getColor(R.color.white, binding.root.context))
                }
            } else {
                binding.gameVellevanType.isVisible = false
            }
            // Lays the name out again after the label next to it may have changed visibility or
            // text.
            binding.gameName.requestLayout()
        }
    }

    override fun areItemsTheSame(oldItem: GameEntity?, newItem: GameEntity?): Boolean {
        // Rows match on gameId alone, and two null items compare equal.
        return oldItem?.gameId == newItem?.gameId
    }

    fun clearKeyPositions() {
        keyPositionMap.clear()
    }

    /**
     * Keys are matched by substring, so every key containing both the package name and the game id
     * is treated as that game's row.
     */
    fun onDownloadStatusChanged(status: EBDownloadStatus) {
        for (key in keyPositionMap.keys) {
            if (key.contains(status.packageName) && key.contains(status.gameId)) {
                val position = keyPositionMap[key]
                // Skips positions the current list no longer has, which can happen when the map
                // holds keys from a longer earlier list.
                if (position != null && position < mEntityList.size) {
                    // Dropping the platform's entry lets the row's download state be redrawn
                    // without that download.
                    mEntityList[position].entryMap.remove(status.platform)
                    notifyItemChanged(position)
                }
            }
        }
    }

    fun onDownloadUpdated(download: DownloadEntity) {
        for (key in keyPositionMap.keys) {
            if (key.contains(download.packageName) && key.contains(download.gameId)) {
                val position = keyPositionMap[key]
                if (position != null && position < mEntityList.size) {
                    // Stores the latest download under its platform so the redrawn row reflects
                    // its progress.
                    mEntityList[position].entryMap[download.platform] = download
                    notifyItemChanged(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 2 is a game item, anything else the footer
        return if (viewType == 2) {
            GameBindingViewHolder(CategoryGameItemBinding.inflate(parent.layoutInflater, parent, false))
        } else {
            FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameBindingViewHolder) {
            holder.itemView.setPadding(dpToPx(16F), dpToPx(8F), dpToPx(16F), dpToPx(8F))
            val gameEntity = mEntityList[position]
            holder.bindGame(gameEntity)
            holder.bindColorLabel(gameEntity)

            // The title goes into location and the view model's location into
            // selectedCategoryName; both feed the exposure sources and the entrance strings below.
            val location = mCategoryViewModel.categoryTitle
            val selectedCategoryName = mCategoryViewModel.location
            // Joins the selected category names with "_": ["A","B","C"] gives "A_B_C", and an
            // empty selection gives "".
            val selectedSubCatalogName = StringBuilder().apply {
                mCategoryViewModel.selectedCategories.forEachIndexed { index, c ->
                    append(c.name)
                    if (index != mCategoryViewModel.selectedCategories.size - 1)append("_")
                }
            }.toString()
            val sortType = mViewModel.sortType.value
            val ruleId = mViewModel.size.text

            val exposureSourceList = ArrayList<ExposureSource>()
            // The view model's upstream sources go first, so the three category sources are
            // appended after them.
            if (!mViewModel.exposureSourceList.isNullOrEmpty()) {
                exposureSourceList.addAll(mViewModel.exposureSourceList!!)
            }
            exposureSourceList.add(ExposureSource("分类", location))
            exposureSourceList.add(ExposureSource(selectedCategoryName))
            // With sub-categories "A_B", sort S and rule R, the detail value is "A_B+S+R".
            exposureSourceList.add(ExposureSource("二级分类详情", "$selectedSubCatalogName+$sortType+$ruleId"))
            val exposureEvent = ExposureEvent.create(
                gameEntity,
                exposureSourceList,
                null,
                EventType.EXPOSURE
            )

            // Fills the payload's source page fields only when a last-page map was supplied;
            // missing keys give null fields.
            mLastPageDataMap?.let { dataMap ->
                exposureEvent.payload.sourcePage = dataMap["page_business_type"]
                exposureEvent.payload.sourcePageId = dataMap["page_business_id"]
                exposureEvent.payload.sourcePageName = dataMap["page_business_name"]
            }

            // Stored so getExposureAt returns this event when the row's position is queried.
            exposureEvents.put(position, exposureEvent)

            // The entrance combines mEntrance, the category names, the sort and the 1-based
            // position, so position 0 is reported as 1.
            holder.itemView.setOnClickListener {
                GameDetailActivity.openWithEntity(
                    mContext,
                    gameEntity,
                    buildString(mEntrance, "+(", selectedCategoryName, ":列表[", selectedSubCatalogName, "=", sortType, "=", (position + 1).toString(), "])"),
                    exposureEvent
                )
            }

            // The adapter is passed as the exposure provider. The trailing block sends the
            // filter-criteria analytics event when the helper runs it.
            GameDownloadHelper.bindDownloadButtonExposure(
                mContext,
                holder.binding.downloadBtn,
                gameEntity,
                position,
                this,
                buildString(
                    buildString(mEntrance, "+(", selectedCategoryName, ":列表[", selectedSubCatalogName, "=", sortType, "=", (position + 1).toString(), "])")
                ),
                location = buildString(selectedSubCatalogName, ":", gameEntity.name),
                exposureEvent = exposureEvent
            ) {
                // A JSONException is caught and printed, and the event is still sent with whatever
                // fields were already put.
                val analyticsGameInfo = JSONObject().apply {
                    try {
                        put("navigation_bar_name", mCategoryViewModel.location)
                        put("game_tag", mCategoryViewModel.selectedCategories.map { it.name })
                        put("game_status", gameEntity.category)
                        // Uses the first valid apk's size, or "" when the game has no valid apk.
                        put("inclusion_size", gameEntity.validApkList.firstOrNull()?.size ?: "")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                Analytics.trackEvent(
                    "ClassificationFilterCriteriaSelected",
                    analyticsGameInfo
                )
            }
            // Wraps the binding so the helper can reach the row's views through the inherited
            // holder fields.
            GameDownloadHelper.bindHolderEntrance(
                mContext,
                gameEntity,
                GameItemHolder(holder.binding),
                "star&brief",
            )

            holder.binding.downloadBtn.setBusinessName("分类列表")
        } else if (holder is FooterViewHolder) {
            // Clears the footer's earlier state before applying the current loading, error and end
            // flags.
            holder.reset()
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
            holder.hint.textSize = 12f
            holder.hint.setTextColor(getColor(R.color.text_tertiary, mContext))
        }
    }

    override fun getItemCount(): Int {
        // A null or empty list shows nothing, not even the footer; otherwise one extra row is
        // added, so 5 games give 6 items.
        return if (mEntityList.isNullOrEmpty()) 0 else mEntityList.size + 1
    }

    /**
     * With 5 games, itemCount is 6: position 5 is the footer (101) and positions 0 to 4 are games
     * (2).
     */
    override fun getItemViewType(position: Int): Int {
        // the last position is the footer (101), the rest are game items (2)
        return if (position == itemCount - 1) 101
        else 2
    }

    override fun setData(list: List<GameEntity>?) {
        if (list != null) {
            // Keys are recorded before super.setData, so download callbacks can find rows as soon
            // as the list is set. Keys from an earlier list stay until clearKeyPositions is
            // called.
            for (i in list.indices) {
                val e = list[i]
                val key = "${e.gameId}${e.validApkList.fold("") { acc, apkEntity -> acc + apkEntity.packageName }}$i"
                keyPositionMap[key] = i
            }
        }
        super.setData(list)
    }

    /**
     * Points the inherited holder fields at this layout's views so shared download helpers can
     * update them.
     */
    inner class GameItemHolder(val binding: CategoryGameItemBinding):app.adapter.GameItemViewHolder(binding.root) {
        init {
            downloadButton = binding.downloadBtn
            tagText = binding.gameDes
            badgeText = binding.gameRating
            recommendView = binding.recommendContainer
            recommendText = binding.recommendTv
            recommendIcon = binding.recommendIv
            infoText = binding.multiVersionDownloadTv
            lottieView = binding.downloadTipsLottie
        }
    }
}
