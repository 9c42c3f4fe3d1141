/*
 * Binds one row of the "my versions" part of the download dialog and records on itemView, under
 * R.id.download_item_type, which DownloadButtonState the row is in. A row backed by a collection
 * is displayed with the collection's name, icon and remark. The state is chosen in a fixed order:
 * collection or download instruction first, then an existing download entry for the APK's url,
 * then package checks for plugin-ready, update, launch or installed. Click handling is bound last,
 * after the tag has been set.
 */
package app.download4

import android.view.View
import app.analytics.getColor
import app.analytics.reportIssue
import app.analytics.setGone
import app.analytics3.PackageUtils
import app.download3.DownloadManager
import app.config.ApiConfig
import app.ui2.BaseViewHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.DownloadDialogInstalledItemBinding
import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import download2.DownloadStatus

class InstalledItemViewHolder(val binding: DownloadDialogInstalledItemBinding) : BaseViewHolder<Any>(binding.root) {

    fun bindApkEntity(apkEntity: ApkEntity,
                      viewModel: ApkListViewModel,
                      traceEvent: ExposureEvent?,
                      entrance: String,
                      path: String,
                      location: String) {

        val gameEntity = viewModel.gameEntity
        val apkCollection = apkEntity.apkCollection
        val pluginDesc = gameEntity.pluginDesc

        // This entity is for display only. For a collection, a new ApkEntity carries just the
        // collection's name, icon and remark; otherwise the row's own entity is shown.
        val installedEntity = if (apkCollection != null) {
            ApkEntity(
                platformName = apkCollection.name,
                platformIcon = apkCollection.newIcon,
                remark = apkCollection.remark
            )
        } else {
            apkEntity
        }

        //显示图标和名字
        ImageUtils.loadImageSimple(binding.icon, installedEntity.platformIconResolved)
        binding.name.setText(installedEntity.platformNameResolved)
        binding.remark.text = installedEntity.remark
        binding.root.setBackgroundResource(R.drawable.download_dialog_item_background)
        binding.launch.text = "启动${pluginDesc}版"
        binding.pluggable.text = "${pluginDesc}此版本"
        binding.update.text = "更新${pluginDesc}版"

        // This branch only reports; it changes no visibility and sets no state tag.
        if (apkEntity.apkLink != null) {
            reportIssue("apkLink 不应该出现在这里")
        } else if (apkCollection != null || apkEntity.downloadInstruction.isNotEmpty()) {
            //显示合集
            binding.collection.visibility = View.VISIBLE
            // The hint is hidden first so a recycled view does not keep it; it is shown again only
            // in the showPluggableHint case below.
            binding.collectionPluggableHint.visibility = View.GONE
            //隐藏下载状态-按钮
            binding.downloadStatusIcon.visibility = View.GONE
            binding.progressbar.visibility = View.GONE
            binding.pluggable.visibility = View.GONE
            binding.install.visibility = View.GONE
            //更新按钮
            binding.update.visibility = View.GONE
            //启动状态
            binding.status.visibility = View.GONE
            //启动按钮
            binding.launch.visibility = View.GONE

            //显示下载描述
            if (apkCollection != null) {
                binding.remark.setGone(apkCollection.remark.isEmpty())
            } else {
                binding.remark.setGone(apkEntity.remark.isEmpty())
            }

            // The label and color follow three cases. Instruction only, with no collection, gets
            // the details label. A collection with showPluggableHint gets the highlight color and
            // the plugin text. Any other collection gets the view-collection label in the normal
            // color.
            binding.collection.text = when {
                apkCollection == null -> "查看详情" // 如果只是下载说明
                apkCollection.showPluggableHint -> {
                    //显示可插件化提示
                    binding.collectionPluggableHint.visibility = View.VISIBLE
                    binding.collection.apply { setTextColor(getColor(R.color.text_05CBA3, context)) }.run { "${pluginDesc}此版本" }
                }
                else -> {
                    binding.collection.apply { setTextColor(getColor(R.color.text_instance, context)) }.run { "查看合集" }
                }
            }
            itemView.setTag(R.id.download_item_type, DownloadButtonState.COLLECTION)
        } else {
            //查看合集
            binding.collection.visibility = View.GONE

            // An existing download entry for this url takes priority over the installed-package
            // checks, whatever its status.
            val entity = DownloadManager.getInstance().getEntryByUrl(apkEntity.url)
            if (entity != null) {
                binding.downloadStatusIcon.visibility = View.VISIBLE
                binding.progressbar.visibility = View.VISIBLE
                binding.status.visibility = View.VISIBLE

                binding.remark.visibility = View.GONE

                binding.launch.visibility = View.GONE
                binding.pluggable.visibility = View.GONE
                binding.update.visibility = View.GONE
                binding.install.run {
                    // The install button shows only when the status is done, the same case that is
                    // tagged INSTALL below; every other status is tagged DOWNLOADING.
                    setGone(DownloadStatus.done != entity.status)
                }

                binding.downloadStatusIcon.setImageResource(R.drawable.download_dialog_status_pause)
                // The percent is truncated, so 42.9 shows as 42.
                binding.progressbar.progress = entity.percent.toInt()
                binding.status.text = DownloadDialogItemHolder.getStatusText(entity)

                if(DownloadStatus.done == entity.status){
                    itemView.setTag(R.id.download_item_type, DownloadButtonState.INSTALL)
                } else {
                    itemView.setTag(R.id.download_item_type, DownloadButtonState.DOWNLOADING)
                }
            } else {
                binding.downloadStatusIcon.visibility = View.GONE
                binding.progressbar.visibility = View.GONE
                binding.status.visibility = View.GONE
                binding.install.visibility = View.GONE

                //显示说明
                binding.remark.setGone(apkEntity.remark.isEmpty())

                // The first match wins: a plain installed APK, then an available update, then an
                // installed package whose game id equals this game's.
                if (PackageUtils.isPlainInstalledApk(apkEntity)) {
                    //可插件化
                    binding.pluggable.visibility = View.VISIBLE
                    binding.update.visibility = View.GONE
                    //启动按钮
                    binding.launch.visibility = View.GONE
                    itemView.setTag(R.id.download_item_type, DownloadButtonState.PLUGGABLE)
                } else if (PackageUtils.isUpdateAvailable(apkEntity, gameEntity.gameId)) {
                    binding.update.visibility = View.VISIBLE
                    binding.pluggable.visibility = View.GONE
                    binding.launch.visibility = View.GONE
                    itemView.setTag(R.id.download_item_type, DownloadButtonState.UPDATE)
                } else if (PackageUtils.getGameId(apkEntity.packageName) == gameEntity.gameId) {
                    binding.status.visibility = View.VISIBLE
                    binding.pluggable.visibility = View.GONE
                    binding.update.visibility = View.GONE

                    // This is true only when settings and the blacklist exist and an entry equals
                    // this package name. A blacklisted package shows the installed status with no
                    // launch button.
                    val inBlacklist = ApiConfig.getSettings()?.gameDownloadBlackList?.any { it == apkEntity.packageName } ?: false

                    if (inBlacklist) {
                        binding.status.visibility = View.VISIBLE
                        binding.launch.visibility = View.GONE
                        binding.status.text = "已安装"
                        itemView.setTag(R.id.download_item_type, DownloadButtonState.INSTALLED)
                    } else {
                        //启动按钮
                        binding.launch.visibility = View.VISIBLE
                        binding.status.visibility = View.GONE
                        // The status text is set while the status view stays hidden, so only the
                        // launch button is visible in this state.
                        binding.status.text = "点击启动"
                        itemView.setTag(R.id.download_item_type, DownloadButtonState.LAUNCH)
                    }
                } else {
                    reportIssue("下载弹窗-我的版本出现未知类型")
                }
            }
        }

        // This runs after every branch, so the listener is bound once the tag has been set in each
        // branch that sets one.
        DownloadDialogItemHolder.bindClickListener(itemView, apkEntity, viewModel, traceEvent, entrance, path, location)
    }

}
