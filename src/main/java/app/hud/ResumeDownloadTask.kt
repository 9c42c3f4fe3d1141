/*
 * A launch-chain step that, on Wi-Fi, picks one interrupted download and shows a HUD linking to
 * the download manager. The chain continues only when that HUD is dismissed. An entry qualifies if
 * its status is downloading, pause, subscribe, timeout or neterror.
 */
package app.hud

import app.analytics.NetworkUtils2
import com.gh.gamecenter.core.R
import com.fenrovio.assistant.HaloApp
import download2.DownloadEntity
import download2.DownloadStatus
import app.download3.DownloadManager
import app.launch.LaunchDialogManager
import app.launch.PriorityChainHandler
import app.analytics3.GameNavigator
import app.util2.ActivityTracker

class ResumeDownloadTask(priority: Int) : PriorityChainHandler(priority) {

    init {
        this.state = 2
    }

    override fun handle(): Boolean {
        // This is checked before the entries are scanned; without Wi-Fi the task goes straight to
        // proceed and still returns true.
        val isWifiActive = NetworkUtils2.isWifi(HaloApp.getInstance())

        val allEntries = DownloadManager.getInstance().queryAllEntries()

        val resumableEntries = arrayListOf<DownloadEntity>()

        for (entity in allEntries) {
            val canResumeDownloading = entity.status == DownloadStatus.downloading
                    || entity.status == DownloadStatus.pause
                    || entity.status == DownloadStatus.subscribe
                    || entity.status == DownloadStatus.timeout
                    || entity.status == DownloadStatus.neterror
            if (canResumeDownloading) {
                resumableEntries.add(entity)
            }
        }
        return if (isWifiActive && resumableEntries.isNotEmpty()) {
            val latestDownload: DownloadEntity? =
                resumableEntries.sortedWith(StartTimeComparator()).firstOrNull()
            val activity = ActivityTracker.currentActivity
            if (latestDownload != null && LaunchDialogManager.isEligibleActivity(activity)) {
                activity!!
                val icon = latestDownload.icon ?: ""
                val title = activity.getString(R.string.hud_wifi_download_resumed)
                val desc = activity.getString(R.string.hud_head_to_download_manager)
                // The showing callback reports the detail event, while a tap opens the download
                // manager first and then reports the status event.
                HudManager.show(activity, icon, title, desc, {
                    DownloadReporter.reportDownloadDetail(latestDownload)
                }, {
                    // 浮窗点击
                    GameNavigator.openDownloadManager(activity, "HUD")
                    DownloadReporter.reportDownloadStatus(latestDownload)

                }, {
                    proceed()
                })
                true
            } else {
                proceed()
                // Qualifying entries exist but no eligible activity is current, so the chain
                // proceeds now and the task returns false, unlike the empty or non-Wi-Fi case,
                // which returns true.
                false
            }
        } else {
            // 下一个任务
            proceed()
            true
        }
    }

    private class StartTimeComparator : Comparator<DownloadEntity> {
        override fun compare(o1: DownloadEntity, o2: DownloadEntity): Int {
            return compareValues(o1.start, o2.start)
        }
    }
}
