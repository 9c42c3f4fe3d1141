/*
 * Binds a subject's filtered game list into horizontal game items for a RecyclerView. The
 * ColumnMode decides how many items appear, whether grid margins and game-detail click tracking
 * apply, and whether download buttons are wired. Every position lookup adds headerOffset, which
 * skips the first game when it carries an image. updateSubject swaps in a new subject and compares
 * a stored (size, concatenated ids) pair to choose between a range refresh and a full refresh.
 * notifyPackageChanged and notifyGameChanged refresh the single item matching a package or
 * download. Callers set the track fields and exposureEvents before binding; they feed the entrance
 * strings and the analytics sent on click.
 */
package app.subject.column2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GameItemViewHolder
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics.getDimensionPx
import app.analytics.layoutInflater
import app.analytics.setGone
import app.analytics3.EventTracker2
import app.analytics3.GameDownloadHelper
import app.analytics3.TrackingEvents
import app.custom.item.CardItem
import app.subject.column2.ColumnMode.DefaultMode
import app.subject.column2.ColumnMode.GridMode
import app.subject.column2.ColumnMode.ListMode
import app.ui2.PageTracker
import app.adapter.BaseRecyclerAdapter
import download2.DownloadEntity
import game.action.MiniAppLauncher
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.GameHorizontalItemBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

/**
 * type picks item count and click behavior; trackColumnClick only gates the logColumnClick call in
 * GridMode clicks.
 */
class GameColumnAdapter(context: Context,
    private var mSubjectEntity: SubjectEntity,
    private var type: ColumnMode = DefaultMode,
    private val trackColumnClick: Boolean = true) : BaseRecyclerAdapter<GameColumnHolder>(context) {

    /**
     * A non-blank trackId makes each item WRAP_CONTENT wide instead of MATCH_PARENT; it also
     * appears in the GridMode entrance string and click events.
     */
    var trackId = ""
    var trackName = ""
    /**
     * Only read on GridMode clicks, for its download status and category label; null sends empty
     * strings.
     */
    var currentGame: GameEntity? = null
    var trackPage = ""
    var trackPosition= ""
    /**
     * Indexed by adapter position, not data index, both for download binding and for opening the
     * detail page.
     */
    var exposureEvents: ArrayList<ExposureEvent>? = null

    /**
     * Lazy so the dimension is resolved on first GridMode bind; used as the outer margin of the
     * first and last items.
     */
    val padding by lazy {
        getDimensionPx(R.dimen.game_detail_item_horizontal_padding)
    }

    /**
     * Holds the game count and all gameIds joined with no separator, e.g. games 12 and 34 give (2,
     * "1234").
     */
    private var lastState: Pair<Int, String>? = null // 如果更新时为同一个专题的，如果有没有增加或删除行，则只刷新部分数据即可；否则为刷新整个数据集

    /**
     * Seeds lastState from the initial subject; if the joined ids are empty it stays null, so the
     * first updateSubject with games takes the full-refresh branch.
     */
    init {
        var ids = ""
        mSubjectEntity.filteredData?.forEach {
            ids += it.gameId
        }
        if (ids.isNotEmpty()) {
            lastState = Pair(mSubjectEntity.filteredData?.size?: 0, ids)
        }
    }

    /**
     * Requires filteredData to be non-null, since it is dereferenced with !!; getItemCount and
     * onBindViewHolder both rely on it.
     */
    val headerOffset: Int
        get() {
            // Returns 1 when the first game carries image. That game is treated as a header and
            // skipped by shifting adapter positions by one.
            return if (mSubjectEntity.filteredData!!.isNotEmpty()) {
                val image = mSubjectEntity.filteredData!![0].image
                if (image.isNullOrEmpty()) 0 else 1
            } else 0
        }

    /**
     * Example: lastState (3, "123") and a new subject of 3 games with ids "124" gives a range
     * refresh; the same ids give no notify; 4 games give notifyDataSetChanged. lastState is
     * replaced in every case.
     */
    fun updateSubject(subjectEntity: SubjectEntity) {
        var ids = ""
        subjectEntity.filteredData?.forEach {
            ids += it.gameId
        }

        this.mSubjectEntity = subjectEntity
        // Same count but different ids means the rows stay in place, so only their contents are
        // rebound.
        if (lastState?.first == subjectEntity.filteredData?.size && lastState?.second != ids) {
            notifyItemRangeChanged(0, itemCount)
        } else if (lastState?.first != subjectEntity.filteredData?.size) {
            notifyDataSetChanged()
        }
        lastState = Pair(subjectEntity.filteredData?.size ?: 0, ids)
    }

    /**
     * The return leaves the whole function after the first game whose valid APK list holds the
     * package, so at most one item is refreshed.
     */
    fun notifyPackageChanged(packageName: String) {
        mSubjectEntity.filteredData?.forEachIndexed { index, gameEntity ->
            gameEntity.validApkList.forEach { apk ->
                if (apk.packageName == packageName) {
                    // Converts the data index to an adapter position by removing the header shift.
                    notifyItemChanged(index - headerOffset)
                    return
                }
            }
        }
    }

    fun notifyGameChanged(downloadEntity: DownloadEntity?) {
        when {
            // Without a download to match, every item is rebound.
            downloadEntity == null -> notifyDataSetChanged()
            else -> {
                mSubjectEntity.filteredData?.forEachIndexed { index, gameEntity ->
                    if (downloadEntity.gameId == gameEntity.gameId) {
                        // Only the first game with the download's gameId is refreshed; the return
                        // ends the search.
                        notifyItemChanged(index - headerOffset)
                        return
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameColumnHolder {
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection,
        // passing false so the row is not attached to the parent here.
        val binding = GameHorizontalItemBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, parent.layoutInflater, parent, false) as GameHorizontalItemBinding
        return GameColumnHolder(binding)
    }

    override fun onBindViewHolder(holder: GameColumnHolder, i: Int) {
        val layoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams
        layoutParams.width = if (!trackId.isNullOrBlank()) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        if (type == GridMode) {
            // In GridMode the first item gets the outer padding on its left and every later one an
            // 8dp gap. Only the last item gets the padding on its right.
            layoutParams.leftMargin = if (i == 0) {
                padding
            } else {
                8f.dpToPx()
            }
            layoutParams.rightMargin = if (i == itemCount - 1) {
                padding
            } else {
                0f.dpToPx()
            }
        }
        holder.binding.root.layoutParams = layoutParams

        // Adds headerOffset so position 0 maps past the header game, which is data index 1 when
        // the first game has image.
        val gameEntity = mSubjectEntity.filteredData!![i + headerOffset]
        val simpleHolder = holder.binding.simpleGameContainer
        simpleHolder.gameIcon.loadGameIcon(gameEntity)
        // Display name goes through the shared helper rather than a plain setText.
        GameSimpleItemHolder.setTrimmedText(
            simpleHolder.gameName,
            gameEntity.displayName
        )
        // 下载按钮
        simpleHolder.downloadBtn.setGone(!mSubjectEntity.showDownload)
        // 有下载按钮的显示一行
        val maxLines = if (mSubjectEntity.showDownload) 1 else 2
        simpleHolder.gameName.maxLines = maxLines
        holder.bind(gameEntity, mSubjectEntity)

        // Positions are reported 1-based: in GridMode with trackPage "P", trackId "7",
        // trackPosition "T" and i = 0 the string is P+(游戏详情[7]:T[1]); other modes embed the
        // subject name and i + 1.
        val entranceResult = if (type == GridMode) {
            "$trackPage+${"(游戏详情[${trackId}]:$trackPosition[${i + 1}])"}"
        } else {
            "(游戏-专题:${mSubjectEntity.name}-列表[${i + 1}])" // 来自专题-名称-列表位置
        }

        // GridMode never binds download buttons, even when the subject has showDownload set.
        if (mSubjectEntity.showDownload && type != GridMode) {
            // Elvis binds tighter than >, so a null or too short list yields no exposure event
            // instead of an index error.
            val exposureEvent = if (exposureEvents?.size ?: 0 > i) exposureEvents?.get(i) else null
            GameDownloadHelper.bindDownloadButtonEvent(
                mContext,
                holder.binding.simpleGameContainer.downloadBtn,
                gameEntity,
                i,
                this,
                entranceResult,
                location = "游戏-专题-${mSubjectEntity.name}:${gameEntity.displayName}",
                exposureEvent = exposureEvent
            )
            // Wraps the shared simple-game views in a GameItemViewHolder so the common download
            // helper can update the button, lottie tip and multi-version label.
            val baseViewHolder = GameItemViewHolder(holder.binding.simpleGameContainer.root)
            baseViewHolder.downloadButton = holder.binding.simpleGameContainer.downloadBtn
            baseViewHolder.lottieView = holder.binding.simpleGameContainer.downloadTipsLottie
            baseViewHolder.infoText = holder.binding.simpleGameContainer.multiVersionDownloadTv
            GameDownloadHelper.bindGameHolder(mContext, gameEntity, baseViewHolder)
        }

        // GridMode clicks first send the item, popular-click and detail-click events; every mode
        // then launches the mini app or opens the detail page.
        holder.itemView.setOnClickListener {
            if (type == GridMode) {
                TrackingEvents.reportItemClick(mContext, trackPosition, "游戏详情", gameEntity.displayName)
                EventTracker2.trackGamePopularClick(
                    trackId,
                    trackName,
                    "game",
                    gameEntity.displayName.orEmpty()
                )

                Analytics.trackGameDetailClick(
                    trackName,
                    trackId,
                    PageTracker.getCurrentPage().pageName,
                    PageTracker.getCurrentPage().pageId,
                    PageTracker.getCurrentPage().pageBusinessId,
                    PageTracker.getPreviousPage().pageName,
                    PageTracker.getPreviousPage().pageId,
                    PageTracker.getPreviousPage().pageBusinessId,
                    currentGame?.downloadStatus ?: "",
                    currentGame?.categoryLabel ?: "",
                    gameEntity.gameId,
                    gameEntity.displayName.orEmpty(),
                    gameEntity.categoryLabel
                )

                // The column click is logged only for non-mini games and only when the adapter was
                // built with trackColumnClick true.
                if (!gameEntity.hasMiniGameAppId() && trackColumnClick) {
                    Analytics.logColumnClick(
                        exposureSource = trackId,
                        exposureEvent = trackName,
                        moduleName = "游戏详情",
                        bbsDownloadFilter =
                        CardItem.cardStyleTitles[mSubjectEntity.type].orEmpty(),
                        originalGames = "游戏",
                        gameId = mSubjectEntity.id.orEmpty(),
                        topicName = mSubjectEntity.name.orEmpty(),
                    )
                }
            }
            if (gameEntity.hasMiniGameAppId()) {
                MiniAppLauncher.launchMiniApp(gameEntity)
            } else {
                GameDetailActivity.openByIdFromEntrance(
                    mContext,
                    gameEntity.gameId,
                    entranceResult,
                    exposureEvents?.getOrNull(i)
                )
            }
        }
    }

    /**
     * Every mode starts from the game count minus the header. Default mode keeps counts below 4 as
     * they are, rounds 4 to 7 down to 4 and caps 8 or more at 8: 3 games give 3, 6 give 4, 10 give
     * 8.
     */
    override fun getItemCount(): Int {
        var count = mSubjectEntity.filteredData!!.size - headerOffset
        when (type) {
            // GridMode shows every game after the header.
            GridMode -> {}
            ListMode -> {
                // List mode counts every game, except one that headerOffset treats as the
                // header.
                count = mSubjectEntity.filteredData!!.size - headerOffset
            }
            else -> {
                if (count >= 4) {
                    count = if (count < 8) 4 else 8
                }
            }
        }
        return count
    }
}
