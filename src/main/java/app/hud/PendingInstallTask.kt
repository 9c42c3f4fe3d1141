/*
 * A launch-chain step that looks for a finished download still waiting to be installed and shows a
 * HUD pointing to the download manager. When it shows the HUD, the next step is deferred until the
 * HUD is dismissed. An entry counts only if its status is done and none of the four exclusion
 * flags hold. When no entry qualifies, or no eligible activity is current, the chain proceeds at
 * once.
 */
package app.hud

import app.analytics.hasSimulatorGame
import app.analytics.isSilentUpdate
import app.analytics.isSimulatorDownload
import app.analytics.isSmoothOrVGame
import com.gh.gamecenter.core.R
import download2.DownloadEntity
import download2.DownloadStatus
import app.download3.DownloadManager
import app.launch.LaunchDialogManager
import app.launch.PriorityChainHandler
import app.analytics3.GameNavigator
import app.util2.ActivityTracker

class PendingInstallTask(priority: Int) : PriorityChainHandler(priority) {

    init {
        this.state = 2
    }

    override fun handle(): Boolean {

        val allEntries = DownloadManager.getInstance().queryAllEntries()

        val pendingInstallEntries = arrayListOf<DownloadEntity>()

        for (entity in allEntries) {
            val canResumeDownloading = entity.status == DownloadStatus.done
                    && !(entity.isSmoothOrVGame || entity.isSilentUpdate || entity.isSimulatorDownload || entity.hasSimulatorGame)
            if (canResumeDownloading) {
                pendingInstallEntries.add(entity)
            }
        }

        if (pendingInstallEntries.isEmpty()) {
            // 下一个任务
            proceed()
            return true
        }

        val latestDownload: DownloadEntity? =
            pendingInstallEntries.sortedWith(EndTimeComparator()).firstOrNull()
        val activity = ActivityTracker.currentActivity
        return if (latestDownload != null && LaunchDialogManager.isEligibleActivity(activity)) {
            // The !! smart-casts activity to non-null for the calls below and throws if it is
            // null.
            activity!!
            val icon = latestDownload.icon ?: ""
            val title = activity.getString(R.string.hud_has_pending_install_game)
            val desc = activity.getString(R.string.hud_head_to_download_manager)
            HudManager.show(activity, icon, title, desc, {
                // showCall
                DownloadReporter.reportDownloadRetryFromSource(latestDownload, "重启APP")
            }, {
                // 浮窗点击
                DownloadReporter.reportDownloadFromSource(latestDownload, "重启APP")
                GameNavigator.openDownloadManager(activity, "HUD")
            }, {
                proceed()
            })
            // Returns true here while proceed waits for the dismiss callback; the
            // ineligible-activity branch below proceeds immediately and returns false instead.
            true
        } else {
            proceed()
            false
        }
    }

    private class EndTimeComparator : Comparator<DownloadEntity> {
        override fun compare(o1: DownloadEntity, o2: DownloadEntity): Int {
            return compareValues(o1.end, o2.end)
        }
    }
}
