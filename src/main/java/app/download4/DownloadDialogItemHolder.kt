/*
 * Binds one entry of a download-option list to a row and handles taps on it. bindData picks what
 * to display (the package's link, its collection, or the package itself), works out a row state
 * from those, the download manager's record for the URL, and update and installed checks, and
 * stores that state as a view tag under R.id.download_item_type. The click handler set by
 * bindClickListener reads that tag only when tapped, so the tag is the one piece of state shared
 * between binding and clicking. Download, pluggable and update taps run a chain of companion
 * helpers: storage check, confirm dialog, download dialog, package check, network check, then the
 * download task. Each later step is called only from a callback passed to the step before it.
 * Collection and downloading taps are handed back through the view model's LiveData.
 */
package app.download4

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.gameStartInstall
import app.analytics.CommonDialogs
import app.analytics.EventLogger
import app.analytics.FileUtils
import app.analytics.clearCompoundDrawables
import app.analytics.dpToPx
import app.analytics.setCompoundDrawable
import app.analytics.setGone
import app.analytics.toast
import app.analytics3.DialogHelper
import app.analytics3.DownloadDialogHelper
import app.analytics3.GameLauncher
import app.analytics3.GameNavigator
import app.analytics3.InstallHelper
import app.analytics3.PackageUtils
import download2.DownloadEntity
import download2.DownloadStatus
import app.download3.DownloadManager
import app.installed2.InstalledGameManager
import app.ui2.BaseViewHolder
import app.util.ActivityStack
import app.util.AppUtils
import app.util2.DurationFormat
import apk.server.InstallTrackerHolder
import com.gh.gamecenter.DownloadManagerActivity
import com.gh.gamecenter.resource.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.DownloadDialogItemBinding
import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.feature.entity.GameCollectionEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import callback.ActionCallback
import reserve.PackageCheckDialog
import reserve.DeviceRemindDialog
import app.config.ApiConfig

/**
 * The holder keeps no fields of its own beyond the binding, so every bindData call sets everything
 * the row shows.
 */
class DownloadDialogItemHolder(val binding: DownloadDialogItemBinding) : BaseViewHolder<Any>(binding.getRoot()) {

    /**
     * The item at position must have a non-null normal, because the !! on it throws otherwise;
     * neighbours in the same list are read by updateItemLayout to size the bottom margin.
     */
    fun bindData(
        downloadDialogItemData: List<DownloadDialogItemData>,
        position: Int,
        viewModel: ApkListViewModel,
        autoShowCollectionDownloadButton: Boolean,
        exposureEvent: ExposureEvent?,
        entrance: String,
        path: String,
        location: String
    ) {
        val data = downloadDialogItemData[position]
        val apkEntity = data.normal!!
        val gameEntity = viewModel.gameEntity

        val apkLink = apkEntity.apkLink

        val collectionEntity = apkEntity.apkCollection

        // A link takes priority over a collection. A link row gets a new ApkEntity with no
        // recommend, so its recommend views are hidden, while a collection row copies the
        // collection's recommend.
        val entityR = when {
            apkLink != null -> {
                ApkEntity(platformIcon = apkLink.icon, platformName = apkLink.name, remark = apkLink.remark)
            }
            collectionEntity != null -> {
                ApkEntity(platformName = collectionEntity.name, remark = collectionEntity.remark, platformIcon = collectionEntity.newIcon, recommend = collectionEntity.recommend)
            }
            else -> {
                apkEntity
            }
        }

        // Only a non-empty resolved icon is passed to the image loader.
        if (entityR.platformIconResolved.isEmpty()) {
            binding.icon.setImageURI("")
        } else {
            ImageUtils.loadImageSimple(binding.icon, entityR.platformIconResolved)
        }
        binding.name.text = entityR.platformNameResolved
        binding.remark.text = entityR.remark
        // A missing recommend hides both the description text and the label together.
        binding.recommendDesTv.setGone(entityR.recommend == null)
        binding.recommendDesTv.text = entityR.recommend?.description
        binding.recommendLabel.setGone(entityR.recommend == null)
        binding.recommendLabelTv.text = entityR.recommend?.label

        binding.containerView.setBackgroundResource(R.drawable.download_dialog_item_background)
        // Only the link, update and launch branches set a status drawable, so a reused row clears
        // the old one first.
        clearCompoundDrawables(binding.status)

        // This runs before the state branches because the link and installed branches replace the
        // background it sets.
        updateItemLayout(apkEntity, downloadDialogItemData, position)

        // The branch order decides the state. For example, an entity with both a link and a
        // collection becomes a LINK row, and an entity with neither and no URL is hidden.
        when {
            // 渠道游戏
            apkLink != null -> {
                binding.root.visibility = View.VISIBLE
                binding.downloadStatusIcon.visibility = View.GONE
                binding.status.visibility = View.VISIBLE
                binding.progressbar.visibility = View.GONE
                binding.install.visibility = View.GONE
                binding.remark.setGone(apkLink.remark.isEmpty())
                binding.status.text = "点击查看"
                binding.status.setCompoundDrawable(R.drawable.download_dialog_collection_status_link)
                binding.containerView.setBackgroundResource(R.drawable.download_dialog_installed_background)
                itemView.setTag(R.id.download_item_type, DownloadButtonState.LINK)
            }
            // 安装包集合
            collectionEntity != null || (!autoShowCollectionDownloadButton && apkEntity.downloadInstruction.isNotEmpty()) -> {
                // This branch is also reached without a collection when
                // autoShowCollectionDownloadButton is false and the download instruction is not
                // empty; the click handler then builds a one-package collection.
                binding.root.visibility = View.VISIBLE
                binding.downloadStatusIcon.visibility = View.VISIBLE
                binding.progressbar.visibility = View.GONE
                binding.install.visibility = View.GONE
                binding.status.visibility = View.GONE
                if (collectionEntity != null) {
                    binding.remark.setGone(collectionEntity.remark.isEmpty())
                } else {
                    binding.remark.setGone(apkEntity.remark.isEmpty())
                }
                // The colored icon depends on the package's own recommend, not on the recommend of
                // the displayed entity.
                binding.downloadStatusIcon.setImageResource(if (apkEntity.recommend != null) R.drawable.download_dialog_status_collection else R.drawable.download_dialog_status_collection_gray)
                itemView.setTag(R.id.download_item_type, DownloadButtonState.COLLECTION)
            }
            // 普通包
            !apkEntity.url.isNullOrEmpty() -> {
                binding.root.visibility = View.VISIBLE
                // Any record for this URL, whatever its status, shows the progress layout instead
                // of the install or launch checks.
                val downloadEntity = DownloadManager.getInstance().getEntryByUrl(apkEntity.url)
                if (downloadEntity != null) {
                    binding.downloadStatusIcon.visibility = View.VISIBLE
                    binding.progressbar.visibility = View.VISIBLE
                    binding.status.visibility = View.VISIBLE
                    binding.remark.visibility = View.GONE
                    // The install button appears only once the status is done, and that same
                    // status switches the tag from DOWNLOADING to INSTALL.
                    binding.install.setGone(DownloadStatus.done != downloadEntity.status)
                    binding.downloadStatusIcon.setImageResource(R.drawable.download_dialog_status_pause)
                    binding.progressbar.progress = downloadEntity.percent.toInt()
                    binding.status.text = getStatusText(downloadEntity)
                    if (DownloadStatus.done == downloadEntity.status) {
                        itemView.setTag(R.id.download_item_type, DownloadButtonState.INSTALL)
                    } else {
                        itemView.setTag(R.id.download_item_type, DownloadButtonState.DOWNLOADING)
                    }
                } else {
                    binding.progressbar.visibility = View.GONE
                    binding.install.visibility = View.GONE
                    binding.remark.setGone(apkEntity.remark.isEmpty())
                    // With no download record, an available update is checked first, before the
                    // installed and same-game checks below.
                    if (PackageUtils.isUpdateAvailable(apkEntity, gameEntity.gameId)) {
                        // 可更新
                        binding.status.visibility = View.VISIBLE
                        binding.status.text = "可更新"
                        binding.status.setCompoundDrawable(R.drawable.download_dialog_collection_status_update)
                        binding.downloadStatusIcon.visibility = View.GONE
                        itemView.setTag(R.id.download_item_type, DownloadButtonState.UPDATE)
                    } else if (PackageUtils.getGameId(apkEntity.packageName) != gameEntity.gameId && !(InstalledGameManager.isInstalledPackage(apkEntity.packageName) && ApiConfig.getSettings()?.gameDownloadBlackList?.any { it == apkEntity.packageName } == true)) {
                        // 不是同一款游戏，可下载
                        binding.downloadStatusIcon.visibility = View.VISIBLE
                        // Reached when the package maps to a game id other than this game's,
                        // unless it is installed and also in the settings' gameDownloadBlackList.
                        // Such an installed, listed package falls through to the installed branch
                        // even with a different game id.
                        binding.status.visibility = View.GONE

                        if (apkEntity.recommend != null) {
                            binding.downloadStatusIcon.setImageResource(R.drawable.download_dialog_status_download)
                        } else {
                            binding.downloadStatusIcon.setImageResource(R.drawable.download_dialog_status_download_gray)
                        }

                        // PLUGGABLE and DOWNLOAD look the same here, and both start the same
                        // install flow when tapped.
                        if (PackageUtils.isPlainInstalledApk(apkEntity)) {
                            // 算是一种可插件化的状态
                            itemView.setTag(R.id.download_item_type, DownloadButtonState.PLUGGABLE)
                        } else {
                            itemView.setTag(R.id.download_item_type, DownloadButtonState.DOWNLOAD)
                        }
                    } else {
                        // 游戏已安装，如果插件化列表里有提示已安装，如果没有提示启动
                        binding.downloadStatusIcon.visibility = View.GONE
                        binding.status.visibility = View.VISIBLE
                        binding.containerView.setBackgroundResource(R.drawable.download_dialog_installed_background)
                        // 判断这个包是否在插件化列表里面
                        val apkConfig = ApiConfig.getSettings()
                        // This is true only when the package name appears in
                        // gameDownloadBlackList. Missing settings or a missing list leave it
                        // false, which gives a LAUNCH row.
                        var isOptimized = false
                        apkConfig?.gameDownloadBlackList?.forEach {
                            if (it == apkEntity.packageName) {
                                isOptimized = true
                            }
                        }
                        if (isOptimized) {
                            binding.status.text = "已安装"
                            itemView.setTag(R.id.download_item_type, DownloadButtonState.INSTALLED)
                        } else {
                            binding.status.text = "点击启动"
                            itemView.setTag(R.id.download_item_type, DownloadButtonState.LAUNCH)
                            binding.status.setCompoundDrawable(R.drawable.download_dialog_collection_status_launch)
                        }
                    }
                }
            }
            else -> {
                // INVISIBLE keeps the row's space in the list. The return means this call binds no
                // click listener and sets no tag.
                binding.root.visibility = View.INVISIBLE
                return
            }
        }

        // The listener captures this bind's apkEntity and viewModel, and it reads the state tag
        // only when tapped.
        bindClickListener(itemView, apkEntity, viewModel, exposureEvent, entrance, path, location)
    }

    /**
     * Recommended rows get a 4dp top margin and a bottom margin based on the next two rows. For
     * example, in a list of size 3, a recommended row at position 0 gets 20dp if row 1 or row 2 is
     * not recommended, 16dp if both are recommended, and a recommended last row gets 16dp. Rows
     * that are not recommended get 8dp.
     */
    private fun updateItemLayout(apkEntity: ApkEntity, downloadDialogItemData: List<DownloadDialogItemData>,    position: Int) {
        // The cast requires containerView's parent to be a RelativeLayout, and the cast on the
        // next block requires the root to sit in a RecyclerView.
        val layoutParams = binding.containerView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = if (apkEntity.recommend != null) dpToPx(4f) else 0
        binding.containerView.layoutParams = layoutParams


        val params = binding.root.layoutParams as RecyclerView.LayoutParams
        params.bottomMargin = when {
            apkEntity.recommend != null -> {
                if (position + 1 < downloadDialogItemData.size) {
                    if (downloadDialogItemData[position + 1].normal?.recommend == null) dpToPx(20f) else {
                        if (position + 2 < downloadDialogItemData.size) {
                            if (downloadDialogItemData[position + 2].normal?.recommend == null) {
                                dpToPx(20f)
                            } else {
                                dpToPx(16f)
                            }
                        } else {
                            dpToPx(16f)
                        }
                    }
                } else {
                    dpToPx(16f)
                }
            }
            else -> {
                dpToPx(8f)
            }
        }
        binding.root.layoutParams = params
        // The recommended background is used only while no download record exists for the URL;
        // once a download starts, the row switches to the plain background.
        val downloadEntity = DownloadManager.getInstance().getEntryByUrl(apkEntity.url)
        if (apkEntity.recommend != null && downloadEntity == null) {
            binding.containerView.background = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_download_dialog_item_recommend)
        } else {
            binding.containerView.background = ContextCompat.getDrawable(binding.root.context, R.drawable.download_dialog_item_background)
        }
    }

    companion object {
        /**
         * A null or empty storage text means there is room for apkEntity.size and the flow
         * continues to the confirm dialog. Any other text is shown as a toast and the flow stops.
         */
        private fun startInstallFlow(
            context: Context,
            apkEntity: ApkEntity,
            gameEntity: GameEntity,
            exposureEvent: ExposureEvent?,
            entrance: String,
            location: String
        ) {
            val string = FileUtils.checkStorageForSizeText(context, apkEntity.size)
            if (string.isNullOrEmpty()) {
                InstallTrackerHolder.showConfirmDialog(context, gameEntity, gameEntity.isXapk) {
                    checkInstallPrerequisites(context, gameEntity, apkEntity, entrance, location, exposureEvent)
                }
            } else {
                AppUtils.showToastText(context, string)
            }
        }

        /**
         * This is the second step of the chain; the permission check runs only from the download
         * dialog's callback.
         */
        private fun checkInstallPrerequisites(
            context: Context,
            gameEntity: GameEntity,
            apkEntity: ApkEntity,
            entrance: String,
            location: String,
            exposureEvent: ExposureEvent?
        ) {
            DownloadDialogHelper.showDownloadDialog(context, gameEntity, apkEntity) {
                checkInstallPermission(context, gameEntity, apkEntity, entrance, location, exposureEvent)
            }
        }

        private fun checkInstallPermission(
            context: Context,
            gameEntity: GameEntity,
            apkEntity: ApkEntity,
            entrance: String,
            location: String,
            exposureEvent: ExposureEvent?
        ) {
            // The context must be an AppCompatActivity, or this cast throws; the network check
            // runs only from the package-check callback.
            PackageCheckDialog.showIfNeeded(context as AppCompatActivity, gameEntity, object : ActionCallback {
                override fun onAction() {
                    checkNetworkThenInstall(context, apkEntity, gameEntity, entrance, location, exposureEvent)
                }
            })
        }

        private fun checkNetworkThenInstall(
            context: Context,
            apkEntity: ApkEntity,
            gameEntity: GameEntity,
            entrance: String,
            location: String,
            exposureEvent: ExposureEvent?
        ) {
            // The callback's hasBackupInCloud flag is passed through unchanged to
            // startDownloadTask.
            DialogHelper.checkDownloadNetwork(context, apkEntity.size, gameEntity.gameId, gameEntity.displayName, gameEntity.categoryLabel) { hasBackupInCloud ->
                launchApkInstall(context, apkEntity, gameEntity, entrance, location, exposureEvent, hasBackupInCloud)
            }
        }

        private fun launchApkInstall(
            context: Context,
            apkEntity: ApkEntity,
            gameEntity: GameEntity,
            entrance: String,
            location: String,
            exposureEvent: ExposureEvent?,
            hasBackupInCloud: Boolean
        ) {
            // The device reminder dialog is shown right after the download task is started, in the
            // same call.
            DownloadManager.startDownloadTask(context, apkEntity, gameEntity, false, false, entrance, location, hasBackupInCloud, exposureEvent)
            DeviceRemindDialog.show(context, gameEntity)
        }

        /**
         * Any status other than downloading, waiting or done shows the paused text.
         */
        fun getStatusText(downloadEntity: DownloadEntity): String = when (downloadEntity.status) {
            DownloadStatus.downloading -> {
                // 正在下载时显示下载速度
                DurationFormat.formatSpeed(downloadEntity.speed)
            }
            DownloadStatus.waiting -> {
                // 等待中
                "等待中"
            }
            DownloadStatus.done -> {
                // 已下载
                "等待安装"
            }
            else -> {
                // 已暂停
                "已暂停"
            }
        }

        /**
         * Setting the listener replaces any earlier one on this reused itemView. Each tag value is
         * compared by identity, so a missing or unknown tag matches no branch and the tap does
         * nothing.
         */
        fun bindClickListener(
            itemView: View,
            apkEntity: ApkEntity,
            viewModel: ApkListViewModel,
            exposureEvent: ExposureEvent?,
            entrance: String,
            path: String,
            location: String
        ) {
            val gameEntity = viewModel.gameEntity
            itemView.setOnClickListener { v ->
                val downloadItemType = itemView.getTag(R.id.download_item_type)
                when {
                    downloadItemType === DownloadButtonState.DOWNLOAD -> {
                        startInstallFlow(v.context, apkEntity, gameEntity, exposureEvent, entrance, location)
                    }
                    downloadItemType === DownloadButtonState.LAUNCH -> {
                        GameLauncher.startGame(v.context, gameEntity, apkEntity.packageName)
                    }
                    downloadItemType === DownloadButtonState.DOWNLOADING -> {
                        v.context.startActivity(DownloadManagerActivity.newIntentForUrl(v.context, apkEntity.url, BaseActivity.joinEntranceAndPath(entrance, path)))
                        // The check runs right after startActivity, and when
                        // DownloadManagerActivity is already on top it posts a placeholder value
                        // to the view model.
                        if (ActivityStack.getInstance().topActivity is DownloadManagerActivity) {
                            viewModel.placeholderLiveData.postValue(Any())
                        }
                    }
                    downloadItemType === DownloadButtonState.INSTALL -> {
                        // The record is read again at tap time because it may have been removed
                        // since the bind; without one, the tap does nothing.
                        val downloadEntity = DownloadManager.getInstance().getEntryByUrl(apkEntity.url)
                        if (downloadEntity == null) {
                            return@setOnClickListener
                        }
                        when {
                            // When the downloaded file is missing, a failure toast is shown and
                            // the record is deleted, so the next bind no longer finds a download
                            // record for this URL.
                            FileUtils.isFileMissing(downloadEntity.path) -> {
                                AppUtils.showToastById(v.context, R.string.install_failure_hint)
                                DownloadManager.getInstance().deleteDownload(apkEntity.url)
                            }
                            PackageUtils.isPlainInstalledApk(apkEntity) -> {
                                // The uninstall by the download path runs only from the dialog's
                                // callback, not directly on tap.
                                CommonDialogs.showPluginInstallDialog(v.context, gameEntity.pluginDesc, gameEntity.gameId, gameEntity.displayName ?: "", gameEntity.categoryLabel, apkEntity.platformOrDefault ?: "") {
                                    InstallHelper.uninstallByPath(v.context, downloadEntity.path)
                                }
                            }
                            else -> {
                                // The install is logged to both analytics paths before the
                                // installer is started.
                                EventLogger.logGameInstall(downloadEntity.gameId, downloadEntity.name, "主动安装")
                                gameStartInstall(downloadEntity.gameId, downloadEntity.name, "主动安装")
                                InstallHelper.installEntry(v.context, downloadEntity)
                            }
                        }
                    }
                    downloadItemType === DownloadButtonState.PLUGGABLE -> {
                        startInstallFlow(v.context, apkEntity, gameEntity, exposureEvent, entrance, location)
                    }
                    downloadItemType === DownloadButtonState.UPDATE -> {
                        startInstallFlow(v.context, apkEntity, gameEntity, exposureEvent, entrance, location)
                    }
                    downloadItemType === DownloadButtonState.COLLECTION -> {
                        val collectionEntity = apkEntity.apkCollection
                        if (collectionEntity != null) {
                            // An existing collection is posted as is. Otherwise a download
                            // instruction is wrapped in a new collection holding only this
                            // package, and with neither, a toast is shown.
                            viewModel.collectionLiveData.postValue(collectionEntity)
                        } else if (apkEntity.downloadInstruction.isNotEmpty()) {
                            val newCollection = GameCollectionEntity()
                            newCollection.saveApkEntity = arrayListOf(apkEntity)
                            newCollection.name = apkEntity.platformNameResolved
                            newCollection.downloadInstruction = apkEntity.downloadInstruction
                            viewModel.collectionLiveData.postValue(newCollection)
                        } else {
                            toast("合集和下载说明至少一个不为空")
                        }
                    }
                    downloadItemType === DownloadButtonState.LINK -> {
                        // The !! holds because the LINK tag is set only when apkLink was non-null
                        // at bind time.
                        GameNavigator.openLink(v.context, apkEntity.apkLink?.toLinkEntity()!!, entrance, path)
                    }
                    // Installed rows ignore taps.
                    downloadItemType === DownloadButtonState.INSTALLED -> {

                    }
                }
            }
        }
    }
}
