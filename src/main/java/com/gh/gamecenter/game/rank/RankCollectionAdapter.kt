/*
 * Shows a horizontal list of rank columns taken from one SubjectEntity, each item an
 * asynchronously inflated card holding a stack of game rows. Every holder created is kept in a
 * SparseArray, and updateData, rebindAllHolders and the download callbacks walk that array to
 * refresh rows in place rather than going through the adapter. onBindViewHolder sets margins,
 * background, title and click handling, then creates the rows once per container and binds them in
 * posts to the UI thread. Each holder keeps a key map built in bindSubject from game id, package
 * names and position, which onDownloadStatus and onDownload search to update one game and rebind
 * only its row.
 */
package com.gh.gamecenter.game.rank

import app.adapter.BaseRecyclerAdapter
import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.AsyncCell
import com.gh.gamecenter.databinding.RankCollectionItemBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.feature.exposure.ExposureEvent
import download2.DownloadEntity
import app.analytics3.GameNavigator
import app.config.dispatch
import app.config.runOnUiThread
import app.analytics.DarkModeManager
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getOrNullSafe
import app.ui2.BaseViewHolder

class RankCollectionAdapter (
    context: Context,
    private var mSubjectEntity: SubjectEntity,
    private var clickClosure : (SubjectEntity, Int) -> Unit) : BaseRecyclerAdapter<RankCollectionAdapter.RankCollectionViewHolder>(context) {

    /**
     * Handed to every row bind; stays null until setExposureEvents is called.
     */
    private var exposureEvents: ArrayList<ExposureEvent>? = null

    /**
     * Keyed 0, 1, 2… in order of creation, not by adapter position; entries are never removed, so
     * recycled holders stay in it too.
     */
    private val holders = SparseArray<RankCollectionViewHolder>()

    /**
     * Takes the in-place path only when the subject id is unchanged and the number of holders
     * equals the new column count, e.g. same id, 3 columns and 3 holders; with 4 holders or a new
     * id the whole list is rebound instead.
     */
    fun updateData(updateDate: SubjectEntity) {
        val prevId = mSubjectEntity.id
        val curId = updateDate.id
        this.mSubjectEntity = updateDate
        if (prevId == curId && holders.size() == updateDate.columns.size) {
            holders.forEach { i, extHolder ->
                extHolder.bindEntity(updateDate.columns.getOrNullSafe(extHolder.adapterPosition))
                // The cast holds because onCreateViewHolder only builds RankCollectionItemCell
                // views; binding stays null until the cell has inflated.
                val binding = (extHolder.itemView as RankCollectionItemCell).binding
                if (binding != null) {
                    // Placeholder and text colors are read again from resources so existing rows
                    // pick up the current values.
                    binding.background.hierarchy?.setPlaceholderImage(R.drawable.bg_rank_list.getDrawable(mContext))
                    binding.rankTitle.setTextColor(R.color.text_primary.getColor(binding.root.context))
                    binding.rankTitleIndicator.setTextColor(R.color.text_primary.getColor(binding.root.context))
                    extHolder.getItemCells().forEach {
                        it.rankItemUi.rankText.setTextColor(R.color.title.getColor(binding.root.context))
                        it.rankItemUi.titleText.setTextColor(R.color.text_primary.getColor(binding.root.context))
                    }
                }
            }
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Rebinds each holder's rows from the subject it last stored, without new data.
     */
    fun rebindAllHolders(){
        holders.forEach { _, extHolder ->
            extHolder.bindEntity()
        }
    }

    /**
     * Every holder gets the event and decides by its own key map whether any of its rows match.
     */
    fun onDownloadStatusChanged(status: EBDownloadStatus){
        holders.forEach { _, extHolder ->
            extHolder.onDownloadStatus(status)
        }
    }

    fun onDownloadChanged(download: DownloadEntity){
        holders.forEach { _, extHolder ->
            extHolder.onDownload(download)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankCollectionViewHolder {
        return RankCollectionItemCell(mContext).apply {
            inflateLayout()
        }.let {
            RankCollectionViewHolder(it)
        }.let {
            // Using the current size as key appends the holder to the end of the array.
            holders.put(holders.size(), it)
            it
        }
    }

    override fun onBindViewHolder(holder: RankCollectionViewHolder, position: Int) {
        // Position must be below columns.size, which getItemCount guarantees for adapter-driven
        // binds.
        val rankSubjectEntity = mSubjectEntity.columns[position]
        // Runs before inflation finishes, so the key map already matches this column when download
        // events arrive.
        holder.bindSubject(rankSubjectEntity)
        (holder.itemView as RankCollectionItemCell).bindWhenInflated {
            (holder.itemView as RankCollectionItemCell).binding?.let {
                // With 3 items: position 0 gets 16dp start and 0 end, position 1 gets 8dp and 0,
                // position 2 gets 8dp and 16dp; a single item gets 16dp on both sides.
                val startMargin = if (position == 0) {
                    dpToPx(16f)
                } else {
                    dpToPx(8f)
                }
                val endMargin = if (position == itemCount - 1) {
                    dpToPx(16f)
                } else {
                    0
                }

                // Assumes the root's layout params are MarginLayoutParams.
                it.root.layoutParams = (it.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = startMargin
                    rightMargin = endMargin
                }

                it.background.hierarchy?.setPlaceholderImage(R.drawable.bg_rank_list.getDrawable(mContext))
                // The column's image is loaded only when its URL is non-empty and the system is
                // not in dark mode; otherwise loadImageSimple gets an empty string instead of the
                // URL.
                if (rankSubjectEntity.background.isNotEmpty()) {
                    if (!DarkModeManager.isSystemDarkMode(mContext)) {
                        ImageUtils.loadImageSimple(it.background, rankSubjectEntity.background)
                    } else {
                        ImageUtils.loadImageSimple(it.background, "")
                    }
                } else {
                    ImageUtils.loadImageSimple(it.background, "")
                }
                it.rankTitle.text = rankSubjectEntity.name
                // Runs the caller's callback first, then opens the column collection for the
                // parent subject id (empty when null) with the column's name.
                it.rankTitle.setOnClickListener {
                    clickClosure(rankSubjectEntity, position)
                    GameNavigator.openColumnCollection(mContext, mSubjectEntity.id ?: "", -1,
                        "(专题合集-排行榜)", rankSubjectEntity.name ?: "")
                }
                val container = it.rankListContainer
                // A missing list counts as empty, so every row ends up hidden.
                val filteredData = rankSubjectEntity.filteredData ?: arrayListOf()
                // Create the game rows once per container, then show and bind them on the UI thread
                dispatch(true) {
                    // The childCount check keeps a recycled container from getting a second set of
                    // rows. itemCells is filled and the views are added in the same runOnUiThread
                    // post.
                    runOnUiThread {
                        if (container.childCount == 0) {
                            // The range is inclusive, so maxColumns + 1 = 6 rows are created.
                            for (i in 0..maxColumns) {
                                val ui = RankItemUi(container.context)
                                val gameItem = RankItemBinder(ui)
                                holder.getItemCells().add(gameItem)
                                container.addView(gameItem.rankItemUi.root)
                            }
                        }
                    }
                    // Indexes itemCells up to maxColumns, so it relies on the row-creating block
                    // having run first.
                    runOnUiThread {
                        for (gameIndex in 0..maxColumns) {
                            // With 4 games, rows 0 to 3 are shown and bound and rows 4 and 5 are
                            // hidden.
                            if (gameIndex < filteredData.size) {
                                holder.getItemCells()[gameIndex].rankItemUi.root.visibility = View.VISIBLE
                                holder.getItemCells()[gameIndex].bind(
                                    holder.getItemCells()[gameIndex].rankItemUi,
                                    filteredData[gameIndex],
                                    exposureEvents,
                                    gameIndex,
                                    rankSubjectEntity.name ?: ""
                                )
                            } else {
                                holder.getItemCells()[gameIndex].rankItemUi.root.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mSubjectEntity.columns.size
    }

    companion object {
        /**
         * Highest row index; loops run over 0..maxColumns.
         */
        const val maxColumns = 5
    }

    /**
     * binding is set in decorateView once the layout is inflated and stays null before that.
     */
    inner class RankCollectionItemCell(context: Context) : AsyncCell(context) {
        var binding: RankCollectionItemBinding? = null
        override fun decorateView(view: View): View? {
            binding = RankCollectionItemBinding.bind(view)
            return view.rootView
        }

        override val layoutId: Int = R.layout.rank_collection_item

        override var switchToWrapContentWhenInflated: Boolean = true
    }

    /**
     * Holds one column's subject, its rows and the key map that routes download events to those
     * rows.
     */
    inner class RankCollectionViewHolder(view: View) : BaseViewHolder<Any>(view) {
        private var subjectEntity: SubjectEntity? = null
        private val gameIndexMap: HashMap<String, Int> = hashMapOf()
        /**
         * Pair of game count and concatenated game ids, e.g. ids "12" and "34" give (2, "1234").
         */
        private var sectionInfo: Pair<Int, String>? = null
        private var itemCells = arrayListOf<RankItemBinder>()
        var sectionName = ""

        /**
         * Called with no argument it rebinds the last stored subject; it rebinds rows at matching
         * indexes but does not change row visibility or the key map.
         */
        fun bindEntity(entity: SubjectEntity? = subjectEntity) {
            entity?.let { ent ->
                subjectEntity = ent
                val gids = ent.filteredData?.fold("") { acc, game ->
                    "${acc}${game.gameId}"
                } ?: ""

                // A column without filteredData leaves the rows and sectionInfo as they are.
                // Games beyond the created itemCells end the whole method, which also skips the
                // sectionInfo update below.
                (subjectEntity?.filteredData ?: return).forEachIndexed { index, filteredGameEntity ->
                    if (index < itemCells.size) {
                        itemCells.getOrNullSafe(index)?.let {
                            it.bind(
                                it.rankItemUi,
                                filteredGameEntity,
                                exposureEvents,
                                index,
                                subjectEntity?.name ?: ""
                            )
                        }
                    } else {
                        return
                    }
                }

                sectionInfo = subjectEntity?.filteredData!!.size to gids
            }
        }

        fun getItemCells(): ArrayList<RankItemBinder> {
            return this.itemCells
        }

        fun setItemCells(cells: ArrayList<RankItemBinder>) {
            this.itemCells = cells
        }

        fun getSubjectEntity(): SubjectEntity? {
            return subjectEntity
        }

        fun setSubjectEntity(entity: SubjectEntity?) {
            this.subjectEntity = entity
        }

        fun getGameIndexMap(): HashMap<String, Int> {
            return this.gameIndexMap
        }

        /**
         * Stores the column, updates sectionInfo only when the concatenated ids are non-empty, and
         * rebuilds the key map; a null filteredData keeps the previous map.
         */
        fun bindSubject(rankSubjectEntity: SubjectEntity) {
            this.subjectEntity = rankSubjectEntity
            val gids = rankSubjectEntity.filteredData?.fold("") { acc, filteredGameEntity ->
                "${acc}${filteredGameEntity.gameId}"
            } ?: ""
            val filteredData = rankSubjectEntity.filteredData
            if (filteredData != null) {
                if (gids.isNotEmpty()) {
                    sectionInfo = filteredData.size to gids
                }
                gameIndexMap.clear()
                // Key: game id, then the package names of its apks, then the position
                filteredData.forEachIndexed { index, it ->
                    var key = it.gameId
                    it.validApkList.forEach { key += it.packageName }
                    // Game "g1" with apks "com.a" and "com.b" at index 2 gives key
                    // "g1com.acom.b2".
                    gameIndexMap["$key$index"] = index
                }
            }
        }

        /**
         * A key matches when it contains both the package name and the game id as substrings; the
         * platform's entry is removed and that row rebound, while indexes past the data size are
         * skipped.
         */
        fun onDownloadStatus(status: EBDownloadStatus) {
            val d = subjectEntity?.filteredData ?: return
            for (key in gameIndexMap.keys) {
                if (key.contains(status.packageName) && key.contains(status.gameId)) {
                    val value = gameIndexMap[key]
                    if (value != null && value < d.size) {
                        d[value].entryMap.remove(status.platform)
                        itemCells.getOrNullSafe(value)?.let {
                            it.bind(
                                it.rankItemUi,
                                d[value],
                                exposureEvents,
                                value,
                                subjectEntity?.name ?: ""
                            )
                        }
                    }
                }
            }
        }

        /**
         * Stores the download under its platform in the matching game's entryMap and rebinds that
         * row, using the same substring matching as onDownloadStatus.
         */
        fun onDownload(download: DownloadEntity) {
            val d = subjectEntity?.filteredData ?: return
            for (key in gameIndexMap.keys) {
                if (key.contains(download.packageName) && key.contains(download.gameId)) {
                    val value = gameIndexMap[key]
                    if (value != null && value < d.size) {
                        d[value].entryMap[download.platform] = download
                        itemCells.getOrNullSafe(value)?.let {
                            it.bind(
                                it.rankItemUi,
                                d[value],
                                exposureEvents,
                                value,
                                subjectEntity?.name ?: ""
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Only binds made after this call receive the new list.
     */
    fun setExposureEvents(events: ArrayList<ExposureEvent>?) {
        this.exposureEvents = events
    }

    fun getExposureEvents(): ArrayList<ExposureEvent>? {
        return this.exposureEvents
    }
}
