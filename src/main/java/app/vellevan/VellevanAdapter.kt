/*
 * Feeds a RecyclerView of game server-opening entries wrapped between two load-state footers, so
 * row n maps to mDataList[n - 1] and rows 0 and size + 1 are footers. getItemViewType picks a time
 * header, game row or footer for each row, and onBindViewHolder fills each kind. Each game row
 * records an exposure event that the download button and detail screen later read back by adapter
 * position. onLoadStateChanged updates one of two flag sets and redraws only that footer, while
 * updateData swaps in the list and redraws.
 */
package app.vellevan

import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GameViewHolder
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getLayoutInflater
import app.analytics3.GameDownloadHelper
import app.adapter.BaseRecyclerAdapter
import app.download.exposure.ExposureProvider
import app.download2.GameDownloadViews
import app.gameitem.GameItemViewHolder
import app.paging.LoadState
import app.ui.DrawableFactory
import app.util2.ScreenUtil
import app.analytics.buildString
import ui.holder.FooterViewHolder
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.GameTestItemBinding
import com.gh.gamecenter.databinding.VellevanItemTimeBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import event.EventType
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * ExposureProvider lets exposure tracking ask for the event of a given row; only single events are
 * offered, and the list form returns null.
 */
class VellevanAdapter(
    context: Context,
    private val mViewModel: GameListViewModel,
    private val mBasicExposureSourceList: ArrayList<ExposureSource>?,
    private val mEntrance: String
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context), ExposureProvider {

    /**
     * Flags for the bottom footer, driven by any load state whose key is not "down"; after
     * onLoadStateChanged at most one of them is true.
     */
    private var upLoading = false
    private var upLoadOver = false
    private var upLoadFailed = false

    /**
     * Flags for the top footer at row 0, driven by load states keyed "down".
     */
    private var downLoading = false
    private var downLoadOver = false
    private var downLoadFailed = false

    /**
     * When set, the time header at row 1 shows its spacer view; no other row does.
     */
    private var showTopTime = false

    var mDataList = arrayListOf<GameEntity>()

    /**
     * Keyed by adapter position and filled in onBindViewHolder, so an entry holds the last game
     * bound at that position and is replaced when another game binds there.
     */
    private val exposureEvents = SparseArray<ExposureEvent>()

    /**
     * Read-only views of the loading and finished flags; the failed flags are not exposed.
     */
    val isUpLoading get() = upLoading
    val isUpLoadOver get() = upLoadOver
    val isDownLoading get() = downLoading
    val isDownLoadOver get() = downLoadOver

    companion object {
        const val TYPE_TIME = 0
        const val TYPE_GAME = 1
        const val TYPE_FOOTER = 2
    }

    /**
     * Returns null for positions not yet bound as a game row, such as the footers.
     */
    override fun getExposureAt(pos: Int): ExposureEvent? {
        return exposureEvents[pos]
    }

    override fun getExposuresAt(pos: Int): List<ExposureEvent>? = null

    /**
     * Only the flags change here; no footer is redrawn, so the footers keep their old look until
     * they are next bound.
     */
    fun resetLoadStates() {
        downLoadOver = false
        downLoadFailed = false
        downLoading = false
        upLoadOver = false
        upLoadFailed = false
        upLoading = false
    }

    /**
     * The list is adopted by reference rather than copied. A partial update passes 0 and position
     * to notifyItemRangeInserted instead of redrawing the whole list.
     */
    fun updateData(
        updateData: ArrayList<GameEntity>,
        showTopTime: Boolean,
        isPartial: Boolean = false,
        position: Int = 0
    ) {
        mDataList = updateData
        this.showTopTime = showTopTime
        if (isPartial) {
            notifyItemRangeInserted(0, position)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * The two footer rows are added only when there is data, so an empty list shows nothing,
     * footers included. For 3 entities the count is 5, with rows 1 to 3 holding data.
     */
    override fun getItemCount(): Int = if (mDataList.size != 0) mDataList.size + 2 else 0

    override fun getItemViewType(position: Int): Int {
        // The first and the last positions hold the load-state footers
        if (position == mDataList.size + 1 || position == 0) {
            return TYPE_FOOTER
        }

        // Row 1 maps to index 0, so the last data row, at position size, maps to index size - 1.
        val entity = mDataList[position - 1]
        // A non-null, non-zero time hint makes a time header; otherwise fixedTopHint decides, true
        // giving the hot header and false a game row. For example, a hint of 0 with fixedTopHint
        // false yields TYPE_GAME.
        return if (entity.vellevanTimeHint != null && entity.vellevanTimeHint != 0L) {
                TYPE_TIME
        } else if (!entity.fixedTopHint) {
                TYPE_GAME
        } else {
                TYPE_TIME
        }
    }

    /**
     * Each view type gets its own holder class, and onBindViewHolder dispatches on that class
     * rather than on the type number.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = if (viewType == TYPE_TIME) {
            VellevanTimeViewHolder(VellevanItemTimeBinding.inflate(parent.getLayoutInflater(), parent, false))
    } else if (viewType == TYPE_FOOTER) {
            FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
    } else {
            GameViewHolder(GameTestItemBinding.inflate(parent.getLayoutInflater(), parent, false))
    }

    /**
     * Builds the "开服" exposure label from the view model's filters: the day maps to a word,
     * followed by an optional hour and tag, with dashes in the tag turned into plus signs. For day
     * "today", hour "10" and tag "a-b" it yields "今日开服10时+a+b", and an unknown day gives "全部".
     */
    fun buildEntranceTitle() = buildString {
        when (mViewModel.day) {
            "tomorrow" -> append("明日")
            "after" -> append("后续")
            "today" -> append("今日")
            else -> append("全部")
        }

        append("开服")

        if (mViewModel.hour != null) {
            append(mViewModel.hour)
            append("时")
        }

        if (mViewModel.tag != null) {
            append("+")
            append(mViewModel.tag!!.replace("-", "+"))
        }
    }

    /**
     * Fills a game row from its entity and wires the download button and row click. It reads the
     * exposure event stored for the holder's position, so onBindViewHolder stores that event
     * before calling here.
     */
    fun bindGameItem(entity: GameEntity, viewHolder: GameViewHolder) {
        viewHolder.binding.contentContainer.apply {
            // Colors and background are set on every bind because holders are recycled.
            background = R.drawable.reuse_listview_item_style.getDrawable(mContext)
        }

        viewHolder.nameText.setTextColor(R.color.text_primary.getColor(mContext))
        viewHolder.tagText.setTextColor(R.color.text_tertiary.getColor(mContext))

        viewHolder.nameText.text = entity.name

        GameDownloadViews.bindGameIcon(viewHolder.gameIcon, entity)

        // The remark line appears only with a non-empty server remark; otherwise it is hidden so a
        // recycled holder does not keep an old remark.
        if (entity.serverEntity != null && !TextUtils.isEmpty(entity.serverEntity!!.remark)) {
            viewHolder.binding.home2TestTime.visibility = View.VISIBLE
            viewHolder.binding.home2TestTime.text = entity.serverEntity!!.remark
            viewHolder.binding.home2TestType.background = DrawableFactory.createSolidResColorDrawable(R.color.tag_orange)
        } else {
            viewHolder.binding.home2TestTime.visibility = View.GONE
        }

        GameItemViewHolder.applySubtitleWithCallback(entity, viewHolder.binding.gameSubtitleTv)

        // Pinned entries get the yellow "今日开服" tag whatever their server type or note.
        if (entity.fixedTop) {
            viewHolder.binding.home2TestType.visibility = View.VISIBLE
            viewHolder.binding.home2TestType.text = "今日开服"
            viewHolder.binding.home2TestType.background = DrawableFactory.createSolidResColorDrawable(R.color.tag_yellow)
        } else {
            // An entry without a server entity has no type, so its tag is hidden.
            val type = entity.serverEntity?.type
            if (TextUtils.isEmpty(type)) {
                viewHolder.binding.home2TestType.visibility = View.GONE
            } else {
                if (("不删档内测" == type || "删档内测" == type || "公测" == type) && TextUtils.isEmpty(entity.serverEntity!!.note)) {
                    if (!TextUtils.isEmpty(entity.serverEntity!!.note)) {
                        viewHolder.binding.home2TestType.text = if (type == "公测") entity.serverEntity!!.type + "：" + entity.serverEntity!!.note else entity.serverEntity!!.note
                        viewHolder.binding.home2TestType.background = DrawableFactory.createSolidResColorDrawable(R.color.tag_yellow)
                        viewHolder.binding.home2TestType.visibility = View.VISIBLE
                    } else {
                        viewHolder.binding.home2TestType.visibility = View.GONE
                    }
                } else {
                    viewHolder.binding.home2TestType.text = entity.serverEntity!!.note
                    viewHolder.binding.home2TestType.background = DrawableFactory.createSolidResColorDrawable(R.color.tag_yellow)
                    viewHolder.binding.home2TestType.visibility = View.VISIBLE
                }
            }
        }

        // With at least one valid APK, the size of the first one is shown before the brief,
        // separated by two spaces; otherwise only the brief is shown.
        if (entity.validApkList.isEmpty()) {
            viewHolder.tagText.text = entity.brief
        } else {
            viewHolder.tagText.text = String.format("%s  %s", entity.validApkList[0].size, entity.brief)
        }

        // The entrance string carries the row position, e.g. mEntrance + "+(开服表[5])" for row 5,
        // matching the string openGameDetail builds.
        GameDownloadHelper.bindDownloadButtonEvent(
            mContext, viewHolder.downloadButton, entity, viewHolder.getAdapterPosition(), this,
            buildString(mEntrance, "+(开服表[", viewHolder.getAdapterPosition().toString(), "])"),
            location = buildString("开服表:", entity.name), exposureEvent = exposureEvents[viewHolder.getAdapterPosition()]
        )

        GameDownloadHelper.bindGameHolder(mContext, entity, viewHolder)

        viewHolder.itemView.setOnClickListener { openGameDetail(entity, viewHolder, it) }
    }

    /**
     * The same position goes to the view model and to notifyItemChanged, so only that row is
     * redrawn here.
     */
    private fun onExpandClick(gameEntity: GameEntity, position: Int, view: View) {
        mViewModel.expandChildGames(gameEntity, position)
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameViewHolder) {
            // The exposure event is created and stored before bindGameItem runs, because
            // bindGameItem reads it by position.
            val entity = mDataList[position - 1]

            // An entry with a server entity whose time is 0 counts as hot and is labelled "热门开服";
            // all others fall back to the entrance title.
            val exposureSourceTitle = if (entity.serverEntity == null || entity.serverEntity!!.time != 0L) "" else "热门开服"

            // Each bind builds a fresh source list: the caller's base sources, then "开服表", then
            // one "开服" source.
            val localExposureSources = arrayListOf<ExposureSource>().apply {
                mBasicExposureSourceList?.let { addAll(it) }
                add(ExposureSource("开服表"))
                if (!TextUtils.isEmpty(exposureSourceTitle)) {
                    add(ExposureSource("开服", exposureSourceTitle))
                } else {
                    val entranceTitle = buildEntranceTitle()
                    add(ExposureSource("开服", entranceTitle))
                }
            }.also {
                ExposureEvent.createEvent(entity, it, null, event = EventType.EXPOSURE).also { event ->
                    exposureEvents.put(position, event)
                }
            }

            // A non-null serverRemaining list shows the expand bar with its count, e.g.
            // "展开剩余3条开服信息" for three items, while null hides the bar.
            val subChildGames = entity.serverRemaining

            if (subChildGames != null) {
                holder.binding.extendContainer.visibility = View.VISIBLE
                holder.binding.extendContainer.setBackgroundColor(R.color.ui_surface.getColor(mContext))
                holder.binding.extendContent.setTextColor(R.color.text_theme.getColor(mContext))
                holder.binding.extendContent.text = "展开剩余${subChildGames.size}条开服信息"

                // The listener reads the holder's current position at click time, and the expand call
                // uses that same value for both the view model and the change notification.
                holder.binding.extendContent.setOnClickListener { view ->
                    val currentPosition = holder.getAdapterPosition()
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        onExpandClick(entity, currentPosition, view)
                    }
                }
            } else {
                holder.binding.extendContainer.visibility = View.GONE
            }

            // Top padding is 4dp directly under a time header and 8dp otherwise. Bottom padding is
            // 16dp when the next row is a time header and this row is not under one, and 8dp in
            // every other case. Row 1 follows the top footer, so it never takes the 4dp case.
            if (position == 0 || getItemViewType(position - 1) != TYPE_TIME) {
                if (getItemViewType(position + 1) == TYPE_TIME) {
                    holder.binding.contentContainer.setPadding(ScreenUtil.dpToPx(16f), ScreenUtil.dpToPx(8f), ScreenUtil.dpToPx(18f), ScreenUtil.dpToPx(16f))
                } else {
                    holder.binding.contentContainer.setPadding(ScreenUtil.dpToPx(16f), ScreenUtil.dpToPx(8f), ScreenUtil.dpToPx(18f), ScreenUtil.dpToPx(8f))
                }
            } else {
                holder.binding.contentContainer.setPadding(ScreenUtil.dpToPx(16f), ScreenUtil.dpToPx(4f), ScreenUtil.dpToPx(18f), ScreenUtil.dpToPx(8f))
            }

            bindGameItem(entity, holder)
        } else if (holder is VellevanTimeViewHolder) {
            holder.binding.root.setBackgroundColor(R.color.ui_surface.getColor(mContext)); holder.binding.vellevanItemTimeTv.setTextColor(R.color.text_primary.getColor(mContext))

            if (showTopTime && position == 1) {
                holder.binding.emptyView.visibility = View.VISIBLE
            } else {
                holder.binding.emptyView.visibility = View.GONE
            }

            // A time row reads index position - 1, just as game rows do.
            val entity = mDataList[position - 1]

            if (entity.fixedTopHint) {
                holder.binding.vellevanItemHeader.setImageResource(R.drawable.ic_vellevan_hot)
                holder.binding.vellevanItemTimeTv.text =  "热门开服"
            } else {
                val sdf = SimpleDateFormat("yyyy-MM-dd (EEEE) HH:mm", Locale.CHINA)

                holder.binding.vellevanItemHeader.setImageResource(R.drawable.vellevan_time_icon)
                // The hint is in seconds, so it is multiplied by 1000 for the millisecond
                // formatter, and Locale.CHINA gives Chinese weekday names. A non-pinned time row
                // only gets this far with a non-null, non-zero hint, because that is how
                // getItemViewType chose TYPE_TIME.
                holder.binding.vellevanItemTimeTv.text = sdf.format(entity.vellevanTimeHint!! * 1000)
            }

        } else if (holder is FooterViewHolder) {
            holder.itemView.setBackgroundColor(R.color.ui_background.getColor(mContext))
            // Row 0 reflects the "down" flags and the last row reflects the other flags. Failed
            // takes precedence over finished, and the spinner shows for any other state, including
            // the initial all-false state.
            if (position == 0) {
                if (downLoadFailed) {
                    holder.loading.visibility = View.GONE
                    holder.hint.setText(R.string.loading_failed_retry)
                    // Failed and finished footers are clickable, while a loading footer is not.
                    holder.itemView.setClickable(true)
                } else if (downLoadOver) {
                    holder.loading.visibility = View.GONE
                    holder.hint.setText(R.string.load_over_hint)
                    holder.itemView.setClickable(true)
                } else {
                    holder.loading.visibility = View.VISIBLE
                    holder.hint.setText(R.string.loading)
                    holder.itemView.setClickable(false)
                }
            } else {
                if (upLoadFailed) {
                    holder.loading.visibility = View.GONE
                    holder.hint.setText(R.string.loading_failed_retry)
                    holder.itemView.setClickable(true)
                } else if (upLoadOver) {
                    holder.loading.visibility = View.GONE
                    holder.hint.setText(R.string.load_over_hint)
                    holder.itemView.setClickable(true)
                } else {
                    holder.loading.visibility = View.VISIBLE
                    holder.hint.setText(R.string.loading)
                    holder.itemView.setClickable(false)
                }
            }
        }
    }

    /**
     * The first element picks the footer: "down" updates the top flags and any other key updates
     * the bottom ones. INIT marks loading, INIT_OVER finished, INIT_FAILED failed, and INIT_LOADED
     * and INIT_EMPTY clear all three; other states leave the flags unchanged but still redraw the
     * footer.
     */
    fun onLoadStateChanged(pair: Pair<String, LoadState>) {
        if (pair.first == "down") {
            when (pair.second) {
                LoadState.INIT -> {
                    downLoading = true
                    downLoadOver = false
                    downLoadFailed = false
                }
                LoadState.INIT_OVER -> {
                    downLoading = false
                    downLoadOver = true
                    downLoadFailed = false
                }
                LoadState.INIT_LOADED,
                LoadState.INIT_EMPTY -> {
                    downLoading = false
                    downLoadOver = false
                    downLoadFailed = false
                }
                LoadState.INIT_FAILED -> {
                    downLoading = false
                    downLoadOver = false
                    downLoadFailed = true
                }
                else -> {}
            }

            notifyItemChanged(0)
        } else {
            when (pair.second) {
                LoadState.INIT -> {
                    upLoading = true
                    upLoadOver = false
                    upLoadFailed = false
                }
                LoadState.INIT_OVER -> {
                    upLoading = false
                    upLoadOver = true
                    upLoadFailed = false
                }
                LoadState.INIT_LOADED,
                LoadState.INIT_EMPTY -> {
                    upLoading = false
                    upLoadOver = false
                    upLoadFailed = false
                }
                LoadState.INIT_FAILED -> {
                    upLoading = false
                    upLoadOver = false
                    upLoadFailed = true
                }
                else -> {}
            }

            // When data exists, itemCount - 1 is the bottom footer row.
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Uses the position at click time for both the entrance text and the exposure event lookup, so
     * the two refer to the same row.
     */
    private fun openGameDetail(gameEntity: GameEntity, viewHolder: GameViewHolder, view: View) {
        val entrance = buildString(mEntrance, "+(开服表[", viewHolder.getAdapterPosition().toString(), "])")

        GameDetailActivity.openWithEntity(mContext, gameEntity, entrance, exposureEvents[viewHolder.getAdapterPosition()])
    }
}
