/*
 * Adapts a list of played games to a RecyclerView with three row kinds: game rows, an optional
 * toggle row at the top, and a loading footer at the end. setListData prepares the list before it
 * is stored. It adds or drops an empty placeholder entity that becomes the toggle row, and records
 * each row's position under a key built from game id and package names. onDownloadStatusChanged
 * and onDownloadUpdate search that key map to refresh a single row. Binding a game row saves its
 * exposure event by position for getExposureAt, and wires clicks to the detail page and long
 * clicks to a clear-record dialog that calls the view model's deleteGame.
 */
package reservation

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsEvents
import app.analytics3.DialogHelper
import app.analytics3.GameDownloadHelper
import utils.UsageStatsHelper
import app.analytics.CommonDialogs
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getDrawableById
import app.analytics.layoutInflater
import app.analytics.setBusinessName
import app.analytics.setDrawableStart
import app.analytics.setGone
import app.analytics.setSwitchAnimation
import app.analytics.visibleIf
import app.config.AppExecutors
import app.download.exposure.ExposureProvider
import app.download2.GameDownloadViews
import ui.holder.FooterViewHolder
import app.adapter.GameItemViewHolder
import app.paging.ListAdapter
import app.platform.PlatformManager
import app.ui.DrawableFactory
import app.util2.CountFormatter
import app.util2.TextUtil
import app.util2.VoidCallback
import callback.ActionCallback
import callback.CancelCallback
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.ItemPlayedGameBinding
import com.gh.gamecenter.databinding.ViewSimpleToggleBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.feature.databinding.GameItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import download2.DownloadEntity
import java.util.HashMap

class PlayedGameAdapter(private val mContext: Context, private val mViewModel: PlayedGameViewModel, private val mIsMyPlayedGame: Boolean) : ListAdapter<GameEntity>(mContext), ExposureProvider {
    /**
     * Reset by onToggleClick, then set true by the dialog's go-to-settings action or by the first
     * cancel, so the cancel report is sent only when neither happened yet.
     */
    private var pendingSettings = false
    /**
     * Maps gameId plus every valid apk package name plus the position to that position; e.g.
     * gameId "g1", packages "a.b" and "c.d" at position 3 give key "g1a.bc.d3" → 3. Entries
     * persist across setListData calls until clearKeyPositions empties the map.
     */
    private val keyPositionMap = HashMap<String, Int>()
    private val entrance = if (mIsMyPlayedGame) "我的玩过" else "玩过的游戏"
    /**
     * Exposure events keyed by adapter position; append falls back to a normal put when the key is
     * not larger than the last one, so rebinding a position replaces its event.
     */
    private val exposureEvents = SparseArray<ExposureEvent>()

    /**
     * Dispatches on holder type; the placeholder at position 0 and the footer get their own
     * holders, so mEntityList[pos] is only read here for real game rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        if (holder is PlayedGameViewHolder) {
            val item = mEntityList[pos]
            holder.bindEntity(item)
            val rootContext = holder.binding.gameItemIncluded.root.getContext()

            holder.binding.gameItemIncluded.root.background = getDrawable(R.drawable.reuse_listview_item_style, rootContext)
            holder.binding.gameItemIncluded.gameName.setTextColor(getColor(R.color.text_primary, holder.binding.gameItemIncluded.root.getContext()))
            holder.binding.gameItemIncluded.gameDes.setTextColor(getColor(R.color.text_tertiary, holder.binding.gameItemIncluded.root.getContext()))
            holder.binding.gameItemIncluded.eleventhText.setTextColor(getColor(R.color.text_tertiary, holder.binding.gameItemIncluded.root.getContext()))
            val param = holder.binding.gameItemIncluded.downloadBtn.getLayoutParams()
            param.width = dpToPx(56f)
            param.height = dpToPx(28f)
            holder.binding.gameItemIncluded.downloadBtn.setLayoutParams(param)

            holder.binding.gameItemIncluded.iconView.loadGameIcon(item)
            // A rating is shown only when there are more than 3 comments: the icon, right padding
            // and theme color follow the same test, and star 10.0 prints as "10" while e.g. 8.5
            // prints as "8.5".
            holder.binding.gameItemIncluded.gameRating.textSize = if (item.commentCount > 3) 12f else 10f
            GameDownloadViews.setGameName(holder.binding.gameItemIncluded.gameName, item, false)
            GameDownloadViews.bindGameTags(holder.binding.gameItemIncluded.labelList, item)
            holder.binding.gameItemIncluded.gameRating.setDrawableStart(if (item.commentCount > 3) getDrawableById(R.drawable.game_horizontal_rating) else null)
            holder.binding.gameItemIncluded.gameRating.setPadding(0, 0, if (item.commentCount > 3) dpToPx(8f) else 0, 0)
            holder.binding.gameItemIncluded.gameRating.text = if (item.commentCount > 3) (if (item.star == 10.0f) "10" else item.star.toString()) else ""
            holder.binding.gameItemIncluded.gameRating.setTextColor(getColor(if (item.commentCount > 3) R.color.text_theme else R.color.primary_theme, mContext))
            holder.binding.gameItemIncluded.gameDes.text = item.descriptionText
            holder.binding.gameItemIncluded.ratingBar.rating = item.recommendStar.toFloat()
            app.gameitem.GameItemViewHolder.applySubtitleWithCallback(item, holder.binding.gameItemIncluded.gameSubtitleTv)
            val gameBinding = holder.binding.gameItemIncluded
            // With no recorded play time the tag list is hidden and the spacer is sized later in a
            // post, once gameDes has a measured height; otherwise the tags bound above are
            // replaced by one duration label.
            if (item.playedTime == 0L) {
                gameBinding.gameDes.post(Runnable { alignLabelLayout(gameBinding) })
                gameBinding.labelList.visibility = View.GONE
            } else {
                gameBinding.gameDes.layoutParams = (gameBinding.gameDes.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = dpToPx(5f)
                }
                gameBinding.spacer.layoutParams = gameBinding.spacer.layoutParams.apply {
                    height = dpToPx(28f)
                }
                gameBinding.labelList.visibility = View.VISIBLE
                // Clears the tags bound by bindGameTags so that only the play-time text remains in
                // this container.
                gameBinding.labelList.removeAllViews()
                val timeTextView = TextView(mContext).apply {
                    isSingleLine = true
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                    setTextColor(getColor(R.color.text_secondary, mContext))
                    text = "游戏时长 ${CountFormatter.formatDurationChinese(item.playedTime)}"
                }
                gameBinding.labelList.addView(timeTextView)
            }
            //设置该游戏item的曝光事件信息
            val fromExposure = ExposureEvent.createEvent(item, listOf(ExposureSource(if (mIsMyPlayedGame) "我的游戏" else "玩过的游戏", if (mIsMyPlayedGame) "玩过" else "")))
            // Stored under the same position that the download button and the item click receive,
            // so exposure lookups and clicks refer to the same event.
            exposureEvents.append(pos, fromExposure)
            //设置按钮的下载点击事件
            GameDownloadHelper.bindDownloadButtonExposure(
                mContext,
                holder.binding.gameItemIncluded.downloadBtn,
                item,
                pos,
                this,
                "($entrance)",
                location = TextUtil.concat(entrance, ":", item.name),
                exposureEvent = fromExposure,
                handleDownloadCallBack = VoidCallback { this.reportDownloadClick(item) })
            // Wraps the included game layout in a fresh GameItemViewHolder just to hand its views
            // to the flag binder.
            GameDownloadHelper.bindGameHolderFlag(mContext, item, GameItemViewHolder(holder.binding.gameItemIncluded), true)
            if (mIsMyPlayedGame) {
                holder.binding.gameItemIncluded.downloadBtn.setBusinessName("我的游戏")
            }
            // The options container is only shown on the user's own played list.
            holder.binding.optionsContainer.setGone(!mIsMyPlayedGame)
            holder.itemView.setOnClickListener { v: View? -> onItemClick(item, this, fromExposure, v) }
            // The long-click handler always returns true, so the click listener never fires after
            // a long press.
            holder.itemView.setOnLongClickListener { v: View? -> onItemLongClick(holder, this, v) }

            // Defers the installed-state check through the UI executor; it reads whatever text the
            // download button holds at that moment.
            AppExecutors.uiExecutor.execute(Runnable {
                onBindExecutor(holder, this)
            })
        } else if (holder is ToggleViewHolder) {
            //Android 5.1 及以上才显示开关
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // Below API 22 the toggle row is bound with nothing changed; from API 22 the
                // static switch is hidden and the animated one reflects whether usage access is
                // granted.
                holder.binding.switchIv.setVisibility(View.GONE)
                holder.binding.lottieView.setSwitchAnimation(UsageStatsHelper.hasPermission())
                holder.binding.lottieView.setOnClickListener { v: View -> onToggleClick(this, v) }
            }
        } else if (holder is FooterViewHolder) {
            // The footer shows loading, error or end state from the base adapter's flags.
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
            val footer = holder.hint
            footer.setTextColor(getColor(R.color.text_tertiary, mContext))
        }
    }

    /**
     * 对齐标签布局：在 post 中根据描述文本的高度设置占位布局的高度
     * @param binding         游戏项布局绑定
     */
    private fun alignLabelLayout(binding: GameItemBinding) {

        // Runs from a post after layout, so gameDes.getHeight() is the measured height and not 0.
        val commentParams = binding.gameDes.layoutParams as ConstraintLayout.LayoutParams
        commentParams.topMargin = dpToPx(8f)
        binding.gameDes.setLayoutParams(commentParams)

        // e.g. a 40px description gives the spacer 40px plus 8dp, keeping the label area level
        // with the text.
        binding.spacer.layoutParams = binding.spacer.layoutParams.apply {
            height = binding.gameDes.getHeight() + dpToPx(8f)
        }
    }

    //下载点击上报
    private fun reportDownloadClick(item: GameEntity) {
        AnalyticsEvents.trackPlayedGameCardClick("按钮", item.gameId, item.name ?: "")
    }

    //设置item点击事件——跳转详情页
    private fun onItemClick(item: GameEntity, adapter: PlayedGameAdapter, exposureEvent: ExposureEvent, v: View?) {
        AnalyticsEvents.trackPlayedGameCardClick("游戏详情", item.gameId, item.name ?: "")
        GameDetailActivity.openByIdFromEntrance(adapter.mContext, item.gameId, "(" + entrance + ")", exposureEvent)
    }

    //清除记录弹窗取消时上报
    private fun reportClearDismiss(item: GameEntity, dialog: DialogInterface?) {
        AnalyticsEvents.trackPlayedHistoryClearDialogClick("暂不清除", item.gameId, item.name ?: "")
    }

    override fun setListData(newList: MutableList<GameEntity>?) {
        // Mutates the caller's list in place: when clearing is offered, an empty placeholder is
        // put at index 0 unless one is already there; when it is not offered, an existing
        // placeholder is removed. [A, B] becomes [empty, A, B] in the first case.
        if (!(newList == null || newList.isEmpty())) {
            if (this.canClearRecords()) {
                if (newList[0].gameId.length > 0) {
                    newList.add(0, GameEntity())
                }
            } else if (newList[0].gameId.length == 0) {
                newList.remove(newList[0])
            }
        }
        val listSize = newList?.size ?: 0
        for (position in 0 until listSize) {
            val gameItem = newList!![position]
            val validApks = gameItem.validApkList
            // The brief is overwritten with the platform name only when the first valid apk has a
            // non-empty ghVersion.
            if (validApks.size > 0 && !validApks[0].ghVersion.isNullOrEmpty()) gameItem.brief = PlatformManager.getInstance(mContext).getPlatformName(validApks[0].platformOrDefault)
            var key = gameItem.gameId
            for (validApk in validApks) {
                key += validApk.packageName
            }
            // Indices here equal adapter positions because the placeholder is part of the list, so
            // the download callbacks can pass them to notifyItemChanged.
            keyPositionMap.put(key + position, position)
        }
        super.setListData(newList)
    }

    /**
     * Returns null if nothing has been bound at that position, since SparseArray.get returns null
     * for a missing key.
     */
    override fun getExposureAt(position: Int): ExposureEvent? =  exposureEvents.get(position)

     /**
      * Multiple exposures per position are not provided; callers get null.
      */
     public override fun getExposuresAt(position: Int): List<ExposureEvent>? {
        return null
    }

    /**
     * One extra slot for the footer; a null or empty list shows no rows at all, not even the
     * footer.
     */
    override fun getItemCount() = if (mEntityList.isNullOrEmpty()) 0 else (mEntityList.size + 1)

    /**
     * The footer test runs first, so with only the placeholder in the list, position 1 is the
     * footer and position 0 the toggle.
     */
    override fun getItemViewType(position: Int): Int {
        // 底部加载项
        if (position == this.itemCount - 1) {
            return 101
        }
        // 首项为空游戏时显示开关
        if (mEntityList[0].gameId.isEmpty() && position == 0) {
            return 102
        }
        // 游戏项
        return 2
    }

    /**
     * 加载玩过的游戏
     */
    fun reloadEntities() = setListData(mEntityList)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            102 -> {
                // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) through
                // reflection, with attachToParent false as RecyclerView requires.
                val binding = ViewSimpleToggleBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, java.lang.Boolean.TYPE).invoke(null, parent.layoutInflater, parent, false) as ViewSimpleToggleBinding
                ToggleViewHolder(binding)
            }

            2 -> {
                val binding = ItemPlayedGameBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, java.lang.Boolean.TYPE).invoke(null, parent.layoutInflater, parent, false) as ItemPlayedGameBinding
                PlayedGameViewHolder(binding)
            }

            else -> { // 底部加载项
                // Type 101 and any unknown type both inflate the footer.
                val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(view)
            }
        }
    }

    /**
     * 游戏item的ViewHolder
     */
    class PlayedGameViewHolder(var binding: ItemPlayedGameBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * 根据游戏实体设置游戏标签
         * @param gameItem 游戏实体
         */
        fun bindEntity(gameItem: GameEntity) {
            //游戏标签设置
            val serverLabel = gameItem.serverLabel

            // Priority: a non-null test field hides the label; otherwise a server label shows only
            // when the game is not an advance download; in every other case it is hidden but keeps
            // its old text.
            if (gameItem.test != null) {
                binding.gameItemIncluded.gameVellevanType.setVisibility(View.GONE)
                binding.gameItemIncluded.gameVellevanType.setText("")
            } else if (serverLabel != null && !gameItem.isAdvanceDownload) {
                binding.gameItemIncluded.gameVellevanType.setVisibility(View.VISIBLE)
                binding.gameItemIncluded.gameVellevanType.setText(serverLabel.name)

                if (gameItem.isTestLabel) {
                    binding.gameItemIncluded.gameVellevanType.setBackground(getDrawable(R.drawable.server_label_default_bg, binding.root.getContext()))
                    binding.gameItemIncluded.gameVellevanType.setTextColor(getColor(R.color.text_secondary, binding.root.getContext()))
                } else {
                    // Non-test labels use the server-supplied hex color as a solid background with
                    // white text.
                    binding.gameItemIncluded.gameVellevanType.setBackground(DrawableFactory.createSolidColorDrawableFromHex(serverLabel.color))
                    binding.gameItemIncluded.gameVellevanType.setTextColor(getColor(R.color.white, binding.root.getContext()))
                }
            } else {
                binding.gameItemIncluded.gameVellevanType.setVisibility(View.GONE)
            }
            // Asks the name to lay out again after the label beside it changed visibility or text.
            binding.gameItemIncluded.gameName.requestLayout()
        }
    }

    /**
     * 开关按钮ViewHolder
     */
    class ToggleViewHolder(var binding: ViewSimpleToggleBinding) : RecyclerView.ViewHolder(binding.getRoot())

    //更改下载按钮下载状态
    fun onDownloadStatusChanged(status: EBDownloadStatus) {
        for (key in this.keyPositionMap.keys) {
            // Matches by substring: the key must contain both the package name and the game id,
            // and the stored position must still be inside the current list before it is touched.
            if (key.contains(status.getPackageName()) && key.contains(status.getGameId()) && this.keyPositionMap[key] != null && this.keyPositionMap[key]!! < mEntityList.size) {
                val position = this.keyPositionMap[key]!!
                // Dropping this platform's download entry lets the rebound row show the state
                // without an active download.
                mEntityList[position].entryMap.remove(status.getPlatform())
                notifyItemChanged(position)
            }
        }
    }

    //更改下载按钮下载状态
    fun onDownloadUpdate(download: DownloadEntity) {
        for (key in this.keyPositionMap.keys) {
            // Same lookup as onDownloadStatusChanged, but stores the latest download entity for
            // the platform so the rebound button shows progress.
            if (key.contains(download.getPackageName()) && key.contains(download.getGameId()) && this.keyPositionMap[key] != null && mEntityList != null && this.keyPositionMap[key]!! < mEntityList.size) {
                val position = this.keyPositionMap[key]!!
                mEntityList[position].entryMap.put(download.getPlatform(), download)
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Loaded once on first use and compared against the download button text in onBindExecutor.
     */
    val downloadText by lazy {
        mContext.getString(R.string.download)
    }
    val tryText by lazy {
        mContext.getString(R.string.attempt)
    }

    /**
     * Clearing is offered only on the user's own list, on Android 5.1 or later, and while usage
     * access is not granted; submitList uses this to decide whether the toggle row is present.
     */
    fun canClearRecords(): Boolean {
        // Reads the permission on every call, so after access is granted a reloadEntities call
        // drops the placeholder row.
        return this.mIsMyPlayedGame && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && !UsageStatsHelper.hasPermission()
    }

    fun clearKeyPositions() {
        this.keyPositionMap.clear()
    }

    //作为开关按钮的点击事件（处理逻辑）
    fun onToggleClick(adapter: PlayedGameAdapter, v: View) {
        // Cleared on every toggle tap so each dialog can report its cancel once.
        adapter.pendingSettings = false

        AnalyticsEvents.trackSimulatorLaunchStub()
        val isLoggedIn = UsageStatsHelper.hasPermission()
        // With usage access already granted a tap only logs the launch event and shows nothing.
        if (!isLoggedIn) {
            DialogHelper.showGoSettingsDialog(
                adapter.mContext,
                object : ActionCallback {
                    override fun onAction() {
                        AnalyticsEvents.trackPlayedTimeStatisticsDialogClick("去开启")
                        adapter.pendingSettings = true
                        // Marks the settings path as taken before opening it, which suppresses the
                        // "关闭弹窗" report on a following cancel.
                        UsageStatsHelper.setInterval(adapter.mContext, 233)
                    }
                },
                object : CancelCallback {
                    override fun onCancel() {
                        // Reports a closed dialog only when the user did not pick "去开启" and no
                        // cancel was reported yet.
                        if (!adapter.pendingSettings) {
                            AnalyticsEvents.trackPlayedTimeStatisticsDialogClick("关闭弹窗")
                            adapter.pendingSettings = true
                        }
                    }
                })
        }
    }

    fun onItemLongClick(holder: RecyclerView.ViewHolder, adapter: PlayedGameAdapter, v: View?): Boolean {
        val position = holder.adapterPosition
        // NO_POSITION (-1) means the holder is being removed or not laid out yet; the press is
        // consumed without a dialog.
        if (position == -1) return true
        val item = adapter.mEntityList[position]
        AnalyticsEvents.trackPlayedHistoryClearClick(item.gameId, item.name ?: "")
        val options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true)

        val dialog = CommonDialogs.buildAlertDialog(adapter.mContext, "清除记录", "清除后将不再展示游戏记录和游玩时长，确定清除记录吗？",
            "确定清除", "暂不清除",
            {
                AnalyticsEvents.trackPlayedHistoryClearDialogClick("确定清除", item.gameId, item.name ?: "")
                // Deletion goes through the view model; this adapter changes nothing here, and the
                // row only disappears when new data is set.
                adapter.mViewModel.deleteGame(item)
            },
            { AnalyticsEvents.trackPlayedHistoryClearDialogClick("暂不清除", item.gameId, item.name ?: "") },
            options = options,
            builder = {
                it.confirmTv.setTextColor(getColor(R.color.secondary_red, adapter.mContext))
            })
        // A cancel by back press or outside tap reports the same "暂不清除" choice as the negative
        // button; the dialog may be null, and then no listener is set.
        dialog?.setOnCancelListener { di -> reportClearDismiss(item, di) }
        return true
    }

    //item布局未安装等标签更新
    fun onBindExecutor(holder: RecyclerView.ViewHolder, adapter: PlayedGameAdapter) {
        // Only game rows have the uninstalled label; other holders are ignored.
        if (holder !is PlayedGameViewHolder) {
            return
        }
        AppExecutors.uiExecutor.execute {
            try {
                val text = holder.binding.gameItemIncluded.downloadBtn.text
                // Counts as downloading when the button shows neither the download nor the try
                // text; e.g. a button reading the download text makes the uninstalled label
                // visible.
                val isDownloading = !text.contains(adapter.downloadText) && !text.contains(adapter.tryText)
                // Any exception while reading the button or toggling the label is swallowed,
                // leaving the label as it was.
                holder.binding.uninstalledTv.visibleIf(!isDownloading)
            } catch (t: Throwable) {
            }
        }
    }
}
