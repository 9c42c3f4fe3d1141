/*
 * Derives display flags and a control label for one game row from its download entity. The status
 * decides the mask, progress bar, control text and label, and an installed update or a finished
 * but never played game adds a badge. Instances are built through create, which runs refreshState
 * once.
 */
package app.vspace

import app.installed2.InstalledGameManager
import com.gh.vspace.VHelper
import download2.DownloadEntity
import download2.DownloadStatus

data class VGameItemData(var downloadEntity: DownloadEntity, var shouldShowMask: Boolean = false, var shouldShowProgressBar: Boolean = false, var shouldShowUpdate: Boolean = false, var shouldShowControlTv: Boolean = false, var shouldShowDot: Boolean = false, var controlText: String = "继续"){
    fun refreshState() {
        // A finished download whose last played time is zero gets the dot.
        if (downloadEntity.status == DownloadStatus.done && VHelper.getLastPlayedTimeOf(downloadEntity) == 0L) {
            shouldShowDot = true
        }

        // Asks the installed game manager whether an update exists for this game id and package.
        if (InstalledGameManager.hasGameUpdate(downloadEntity.gameId, downloadEntity.packageName, true)) {
            shouldShowUpdate = true
        }

        // Finished downloads clear the label and keep the other flags unchanged.
        if(downloadEntity.status == DownloadStatus.done){
            controlText = ""
        }else if(downloadEntity.status == DownloadStatus.pause || downloadEntity.status == DownloadStatus.subscribe || downloadEntity.status == DownloadStatus.waiting){
            shouldShowMask = true
            shouldShowProgressBar = true
            shouldShowControlTv = true
            // Waiting shows its own text, while paused and subscribed rows get the default label;
            // for example, a waiting status turns on the mask, bar and control text and uses the
            // waiting text.
            controlText = if(downloadEntity.status == DownloadStatus.waiting){
                "等待中"
            }else{
                "继续"
            }
        }else if(downloadEntity.status == DownloadStatus.downloading){
            // Downloading shows the mask and progress bar but clears the label and leaves the
            // control text hidden.
            shouldShowMask = true
            shouldShowProgressBar = true
            controlText = ""
        }else if(downloadEntity.status == DownloadStatus.timeout || downloadEntity.status == DownloadStatus.neterror
                || downloadEntity.status == DownloadStatus.diskioerror || downloadEntity.status == DownloadStatus.diskisfull
                || downloadEntity.status == DownloadStatus.hijack || downloadEntity.status == DownloadStatus.uncertificated
                || downloadEntity.status == DownloadStatus.unqualified || downloadEntity.status == DownloadStatus.notfound
                || downloadEntity.status == DownloadStatus.unavailable || downloadEntity.status == DownloadStatus.overflow){
            // Every error status shows the retry label with the mask and control text but no
            // progress bar; any status not listed keeps the defaults.
            controlText = "重试"
            shouldShowMask = true
            shouldShowControlTv = true
        }

    }

    companion object{
        /**
         * Builds the row with default flags, then applies refreshState so the flags match the
         * entity's current status.
         */
        fun create(downloadEntity: DownloadEntity):VGameItemData{
            val gameItemData = VGameItemData(downloadEntity)
            gameItemData.refreshState()
            return gameItemData
        }
    }
}
