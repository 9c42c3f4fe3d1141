/*
 * Shows virtual-space game downloads in a RecyclerView and keys each item by its game id.
 * onGeneralEvent receives download updates, puts the new DownloadEntity into every row whose name
 * matches, and refreshes those rows. VgameDownloadViewHolder loads the icon once per package and
 * then calls bindStatus. bindStatus refreshes the item's derived display state, picks a click
 * handler from the download status, and sets visibility, control text and progress from that
 * state. Every click handler first reports the click through the DetailActionPresenter with the
 * label "游戏", then does its own action.
 */
package com.gh.gamecenter.home.custom.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.R
import com.gh.gamecenter.common.entity.IconFloat
import com.gh.gamecenter.databinding.ItemHomeVgameRefactorBinding
import com.gh.vspace.VHelper
import download2.DownloadEntity
import download2.DownloadStatus
import app.analytics.Analytics
import app.analytics.gameStartInstall
import app.analytics.EventLogger
import app.analytics.getDrawableById
import app.analytics.getLayoutInflater
import app.analytics.getMetaValue
import app.analytics.setGone
import app.download3.DownloadManager
import app.installed2.InstalledGameManager
import app.detail.action.DetailActionPresenter
import app.util2.ToastUtils
import app.vspace.VGameItemData

class VgameDownloadAdapter(
    context: Context,
    val childEventHelper: DetailActionPresenter
) : AbstractGameListAdapter<VGameItemData, VgameDownloadAdapter.VgameDownloadViewHolder>(context) {

    override fun keyOf(data: VGameItemData): String {
        return data.downloadEntity.gameId
    }

    override fun onBindViewHolder(holder: VgameDownloadViewHolder, position: Int) {
        // visibleItems comes from the base class and is the same list that getItemCount counts.
        holder.bindEntity(visibleItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VgameDownloadViewHolder {
        return VgameDownloadViewHolder(
            ItemHomeVgameRefactorBinding.inflate(parent.getLayoutInflater(), parent, false),
            childEventHelper
        )
    }

    /**
     * Rows are matched by download name, not by game id. Every matching row is updated, and an
     * update that matches no row changes nothing.
     */
    override fun onGeneralEvent(download: DownloadEntity) {
        visibleItems.forEachIndexed { index, item ->
            if (download.name == item.downloadEntity.name) {
                item.downloadEntity = download
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemCount(): Int {
        return visibleItems.size
    }

    class VgameDownloadViewHolder(
        var binding: ItemHomeVgameRefactorBinding,
        val childEventHelper: DetailActionPresenter
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindEntity(entity: VGameItemData) {
            // The icon is loaded only when the package name stored under the R.string.app_name tag
            // differs from this entity's package. A recycled holder showing the same package skips
            // reloading.
            if (binding.gameIconIv.getTag(R.string.app_name) != entity.downloadEntity.packageName) {
                // The raw icon and subscript are passed exactly as stored. A missing float value
                // becomes an empty string.
                binding.gameIconIv.loadIcon(
                    entity.downloadEntity.getMetaValue("raw_game_icon"),
                    entity.downloadEntity.getMetaValue("game_icon_subscript"),
                    IconFloat(
                        entity.downloadEntity.getMetaValue("game_icon_float_top") ?: "",
                        entity.downloadEntity.getMetaValue("game_icon_float_top_color") ?: "",
                        entity.downloadEntity.getMetaValue("game_icon_float_bottom") ?: ""
                    )
                )
                binding.gameIconIv.setTag(R.string.app_name, entity.downloadEntity.packageName)
            }

            bindStatus(binding, entity, childEventHelper)
        }

        fun bindStatus(
            binding: ItemHomeVgameRefactorBinding,
            entity: VGameItemData,
            childEventHelper: DetailActionPresenter
        ) {
            val downloadEntity = entity.downloadEntity
            // refreshState runs first because the shouldShow* flags and controlText read below
            // depend on it.
            entity.refreshState()
            when (downloadEntity.status) {
                DownloadStatus.done -> {
                    // A finished download with an update pending applies the update when clicked.
                    // Otherwise a click installs the game.
                    if (entity.shouldShowUpdate) {
                        binding.root.setOnClickListener { onCompletedClick(childEventHelper, downloadEntity, it) }
                    } else {
                        binding.root.setOnClickListener { onInstallClick(childEventHelper, downloadEntity, binding, it) }
                    }
                }
                // Subscribed, waiting and paused downloads show the inactive progress style. A
                // waiting download only shows the task-limit toast when clicked, while the other
                // two resume when clicked.
                DownloadStatus.subscribe, DownloadStatus.waiting, DownloadStatus.pause -> {
                    binding.progressBar.setProgressDrawable(
                        getDrawableById(com.gh.gamecenter.common.R.drawable.bg_home_vgame_progress_inactive)
                    )
                    if (downloadEntity.status == DownloadStatus.waiting) {
                        binding.root.setOnClickListener { onMaxTaskClick(childEventHelper, downloadEntity, it) }
                    } else {
                        binding.root.setOnClickListener { onPauseClick(childEventHelper, downloadEntity, it) }
                    }
                }
                // Active and redirected downloads use the active progress style, and a click
                // pauses them.
                DownloadStatus.redirected, DownloadStatus.downloading -> {
                    binding.progressBar.setProgressDrawable(
                        getDrawableById(com.gh.gamecenter.common.R.drawable.bg_home_vgame_progress_active)
                    )
                    binding.root.setOnClickListener { onUrlClick(childEventHelper, downloadEntity, it) }
                }
                // All of these failure and cancel states resume the download when clicked.
                DownloadStatus.cancel,
                DownloadStatus.timeout,
                DownloadStatus.neterror,
                DownloadStatus.hijack,
                DownloadStatus.uncertificated,
                DownloadStatus.unqualified,
                DownloadStatus.notfound,
                DownloadStatus.diskisfull,
                DownloadStatus.diskioerror,
                DownloadStatus.unavailable,
                DownloadStatus.overflow -> {
                    binding.root.setOnClickListener { onCancelClick(childEventHelper, downloadEntity, it) }
                }
                else -> {
                    binding.root.setOnClickListener { onStatusClick(childEventHelper, downloadEntity, it) }
                }
            }
            // Each view is hidden when its flag is false and shown when it is true.
            setGone(binding.maskView, !entity.shouldShowMask)
            setGone(binding.controlTv, !entity.shouldShowControlTv)
            setGone(binding.progressBar, !entity.shouldShowProgressBar)
            setGone(binding.dotView, !entity.shouldShowDot)
            setGone(binding.updateHintIv, !entity.shouldShowUpdate)

            binding.controlTv.text = entity.controlText
            // The percent is cut down to a whole number for the bar, so 42.9 becomes 42.
            binding.progressBar.progress = downloadEntity.percent.toInt()
        }

        fun onCompletedClick(
            childEventHelper: DetailActionPresenter,
            downloadEntity: DownloadEntity,
            view: View
        ) {
            childEventHelper.onTextClick("游戏", downloadEntity)
            // The first pending update whose id equals the game id is applied. If there is none,
            // only the click is reported.
            InstalledGameManager.getGameUpdates().find { gameUpdate -> gameUpdate.id == downloadEntity.gameId }?.let { update ->
                VHelper.applyGameUpdate(downloadEntity, update)
            }
        }

        fun onInstallClick(
            childEventHelper: DetailActionPresenter,
            downloadEntity: DownloadEntity,
            binding: ItemHomeVgameRefactorBinding,
            view: View
        ) {
            childEventHelper.onTextClick("游戏", downloadEntity)
            // The install is logged only when the package is not installed anywhere. The install
            // is started in both cases.
            if (!VHelper.isPackageInstalledAnywhere(downloadEntity.packageName)) {
                EventLogger.logGameInstall(downloadEntity.gameId, downloadEntity.name, "主动安装")
                gameStartInstall(downloadEntity.gameId, downloadEntity.name, "主动安装")
            }
            VHelper.startGameInstall(binding.root.context, downloadEntity, "最近在玩-图标")
        }

        fun onMaxTaskClick(
            childEventHelper: DetailActionPresenter,
            downloadEntity: DownloadEntity,
            view: View
        ) {
            childEventHelper.onTextClick("游戏", downloadEntity)
            ToastUtils.showToast("最多只能同时下载三个任务，请稍等")
        }

        fun onPauseClick(
            childEventHelper: DetailActionPresenter,
            downloadEntity: DownloadEntity,
            view: View
        ) {
            childEventHelper.onTextClick("游戏", downloadEntity)
            DownloadManager.getInstance()
                .resumeDownload(downloadEntity, false)
        }

        fun onUrlClick(
            childEventHelper: DetailActionPresenter,
            downloadEntity: DownloadEntity,
            view: View
        ) {
            childEventHelper.onTextClick("游戏", downloadEntity)
            // Pausing uses the download URL, while resuming elsewhere uses the whole entity.
            DownloadManager.getInstance().pauseDownload(downloadEntity.url)
        }

        fun onCancelClick(
            childEventHelper: DetailActionPresenter,
            downloadEntity: DownloadEntity,
            view: View
        ) {
            childEventHelper.onTextClick("游戏", downloadEntity)
            DownloadManager.getInstance().resumeDownload(downloadEntity, false)
        }

        fun onStatusClick(
            childEventHelper: DetailActionPresenter,
            downloadEntity: DownloadEntity,
            view: View
        ) {
            childEventHelper.onTextClick("游戏", downloadEntity)
            // Shows the raw status value, since this branch covers statuses with no handler of
            // their own.
            ToastUtils.showToast(downloadEntity.status.toString())
        }
    }
}
