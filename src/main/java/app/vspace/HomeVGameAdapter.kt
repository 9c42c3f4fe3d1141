/*
 * Shows recent virtual-space games as a list whose rows reflect each game's download state. When a
 * download entity changes, updateEntity matches the row by game name and redraws only that row, or
 * redraws every row when given null. Binding loads the icon only when the row's package changes.
 * It then asks the item to refresh its state flags and sets the click action and widget visibility
 * from them. Clicks resume, pause, install or update through the download manager and VHelper.
 */
package app.vspace

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.gameStartInstall
import app.analytics.EventLogger
import app.analytics.getDrawableById
import app.analytics.layoutInflater
import app.analytics.getMetaValue
import app.analytics.setGone
import app.download3.DownloadManager
import app.installed2.InstalledGameManager
import app.paging.BaseListAdapter
import app.util2.ToastUtils
import com.gh.gamecenter.R
import com.gh.gamecenter.common.entity.IconFloat
import com.gh.gamecenter.databinding.ItemHomeVgameBinding
import com.gh.vspace.VHelper
import download2.DownloadEntity
import download2.DownloadStatus

class HomeVGameAdapter(context: Context) : BaseListAdapter<VGameItemData>(context) {
    /**
     * Compares whole items with equals, so how rows are matched depends on how VGameItemData
     * defines equality.
     */
    override fun areItemsTheSame(oldItem: VGameItemData?, newItem: VGameItemData?): Boolean {
        return oldItem == newItem
    }

    /**
     * Contents count as the same only when the download entity and all five display flags match.
     * controlText is not compared, so a change in it alone does not trigger a redraw.
     */
    override fun areContentsTheSame(oldItem: VGameItemData?, newItem: VGameItemData?): Boolean {
        return !(oldItem?.downloadEntity != newItem?.downloadEntity || oldItem?.shouldShowControlTv != newItem?.shouldShowControlTv
                || oldItem?.shouldShowDot != newItem?.shouldShowDot
                || oldItem?.shouldShowMask != newItem?.shouldShowMask
                || oldItem?.shouldShowUpdate != newItem?.shouldShowUpdate || oldItem?.shouldShowProgressBar != newItem?.shouldShowProgressBar)
    }

    /**
     * Rows are matched by game name, not by position. Every row with that name gets the new entity
     * and its own notifyItemChanged.
     */
    fun updateEntity(downloadEntity: DownloadEntity?) {
        // null means refresh all
        if (downloadEntity == null) {
            notifyDataSetChanged()
            return
        }
        for (i in mDataList.indices) {
            val cachedDownloadEntity = mDataList[i].downloadEntity
            // If the cached entity has a play time (say nonzero) and the incoming one has 0, the
            // method returns at once. That row keeps its entity, and no later row is checked.
            if (downloadEntity.name == cachedDownloadEntity.name) {
                // 已有游玩时间的实体不被没有游玩时间的同名实体覆盖
                if (VHelper.getLastPlayedTimeOf(cachedDownloadEntity) != 0L
                    && VHelper.getLastPlayedTimeOf(downloadEntity) == 0L
                ) {
                    return
                }
                mDataList[i].downloadEntity = downloadEntity
                notifyItemChanged(i)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(ItemHomeVgameBinding.inflate(parent.layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bindEntity(mDataList[position])
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    class ItemViewHolder(var mBinding: ItemHomeVgameBinding) : RecyclerView.ViewHolder(mBinding.root) {

        fun bindEntity(entity: VGameItemData) {
            // The package name is stored as a tag on the icon view. A rebind of the same game
            // skips reloading the icon, while a recycled holder showing another package reloads
            // it.
            if (mBinding.gameIconIv.getTag(R.string.app_name) != entity.downloadEntity.packageName) {
                // Missing float metadata becomes empty strings, so IconFloat never receives null.
                val iconFloat = IconFloat(entity.downloadEntity.getMetaValue("game_icon_float_top") ?: ""
                    , entity.downloadEntity.getMetaValue("game_icon_float_top_color") ?: ""
                    , entity.downloadEntity.getMetaValue("game_icon_float_bottom") ?: "")
                mBinding.gameIconIv.loadIcon(entity.downloadEntity.getMetaValue("raw_game_icon"),
                    entity.downloadEntity.getMetaValue("game_icon_subscript"), iconFloat)
                mBinding.gameIconIv.setTag(R.string.app_name, entity.downloadEntity.packageName)
            }
            bindControls(mBinding, entity)
        }

        /**
         * This is called from bindEntity with mBinding, so binding and mBinding point to the same
         * views here.
         */
        fun bindControls(binding: ItemHomeVgameBinding, entity: VGameItemData) {

            val downloadEntity = entity.downloadEntity
            // refreshState must run before the flags and controlText below are read, because they
            // are used right after for visibility and text.
            entity.refreshState()
            // bind actions
            when (downloadEntity.status) {
                DownloadStatus.done -> if (entity.shouldShowUpdate) {
                    binding.root.setOnClickListener { onInstalledIconClick(downloadEntity, it) }
                } else {
                    binding.root.setOnClickListener { onFinishedIconClick(downloadEntity, binding, it) }
                }

                // The progress drawable is only replaced in this branch and the active one. Rows
                // in done or error states keep whichever drawable a recycled view last had.
                DownloadStatus.subscribe, DownloadStatus.waiting, DownloadStatus.pause -> {
                    binding.progressBar.progressDrawable = getDrawableById(com.gh.gamecenter.resources.R.drawable.bg_home_vgame_progress_inactive)
                    // Waiting tasks only show a toast. Subscribed or paused tasks resume when
                    // clicked.
                    if (downloadEntity.status == DownloadStatus.waiting) {
                        binding.root.setOnClickListener { onTaskLimitClick(it) }
                    } else {
                        binding.root.setOnClickListener { onWaitingIconClick(downloadEntity, it) }
                    }
                }

                // 1. 重定向 2. 下载
                DownloadStatus.redirected, DownloadStatus.downloading -> {
                    binding.progressBar.progressDrawable = getDrawableById(com.gh.gamecenter.resources.R.drawable.bg_home_vgame_progress_active)
                    binding.root.setOnClickListener { onRedirectIconClick(downloadEntity, it) }
                }

                DownloadStatus.cancel, DownloadStatus.timeout, DownloadStatus.neterror, DownloadStatus.hijack, DownloadStatus.uncertificated, DownloadStatus.unqualified, DownloadStatus.notfound, DownloadStatus.diskisfull, DownloadStatus.diskioerror, DownloadStatus.unavailable, DownloadStatus.overflow -> {
                    binding.root.setOnClickListener { onCancelIconClick(downloadEntity, it) }
                }

                else -> {
                    binding.root.setOnClickListener { onUnknownStatusClick(downloadEntity, it) }
                }
            }

            // Visibility follows the flags refreshed above, and setGone(true) hides a view when
            // its flag is false.
            mBinding.maskView.setGone(!entity.shouldShowMask)
            mBinding.controlTv.setGone(!entity.shouldShowControlTv)
            mBinding.progressBar.setGone(!entity.shouldShowProgressBar)
            mBinding.dotView.setGone(!entity.shouldShowDot)
            mBinding.updateHintIv.setGone(!entity.shouldShowUpdate)
            mBinding.controlTv.text = entity.controlText
            mBinding.progressBar.progress = downloadEntity.percent.toInt()
        }

        /**
         * The singleton is fetched again on every access rather than being held by the holder.
         */
        private val downloadManager: DownloadManager
            get() = DownloadManager.getInstance()

        private fun onCancelIconClick(downloadEntity: DownloadEntity, view: View) {
            downloadManager.resumeDownload(downloadEntity, false)
        }

        private fun onWaitingIconClick(downloadEntity: DownloadEntity, view: View) {
            downloadManager.resumeDownload(downloadEntity, false)
        }

        /**
         * The install event is logged only when the package is not installed anywhere.
         * startGameInstall then runs in either case, tagged with the source label.
         */
        private fun onFinishedIconClick(downloadEntity: DownloadEntity, binding: ItemHomeVgameBinding, view: View) {
            if (!VHelper.isPackageInstalledAnywhere(downloadEntity.packageName)) {
                // 主动安装
                EventLogger.logGameInstall(downloadEntity.gameId, downloadEntity.name, "主动安装")
                gameStartInstall(downloadEntity.gameId, downloadEntity.name, "主动安装")
            }
            VHelper.startGameInstall(binding.root.context, downloadEntity, "最近在玩-图标")
        }

        /**
         * Applies the first pending update whose id equals the entity's gameId, and does nothing
         * when no update matches.
         */
        private fun onInstalledIconClick(downloadEntity: DownloadEntity, view: View) {
            val updateEntity = InstalledGameManager.getGameUpdates().firstOrNull { it.id == downloadEntity.gameId }
            if (updateEntity != null) {
                VHelper.applyGameUpdate(downloadEntity, updateEntity)
            }
        }

        /**
         * Pauses by URL, so an active or redirected download stops on click.
         */
        private fun onRedirectIconClick(downloadEntity: DownloadEntity, view: View) {
            downloadManager.pauseDownload(downloadEntity.url)
        }

        private fun onTaskLimitClick(view: View) {
            ToastUtils.showToast("最多只能同时下载三个任务，请稍等")
        }

        /**
         * Shows the raw status name for any status not covered by the branches above.
         */
        private fun onUnknownStatusClick(downloadEntity: DownloadEntity, view: View) {
            ToastUtils.showToast(downloadEntity.status.toString())
        }
    }
}
