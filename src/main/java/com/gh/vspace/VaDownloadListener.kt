/*
 * Watches one plugin download keyed by md5. On completion it sets global params for a
 * va_download_complete event with the game id, target version and extra params. It removes itself
 * from DownloadManager on completion or error; speed, progress and total bytes are ignored.
 */
package com.gh.vspace

import app.download.DownloadListener
import app.download.DownloadManager
import download.core.DownloadErrorCode
import download.core.DownloadStatus

internal class VaDownloadListener(private val md5: String,
                         private val gameId: String,
                         private val targetVersion: String,
                         private val extraParams: Map<String, String>) : DownloadListener {
    override fun onStatusChanged(status: DownloadStatus) {
        if (status == DownloadStatus.COMPLETED) {
            DownloadManager.removeListener(md5, this)
            // extraParams are merged last, so a key such as game_id in them overrides the value
            // set here.
            VHelper.vaProvider.setGlobalParams(
                    linkedMapOf("event" to "va_download_complete",
                            "game_id" to gameId,
                            "target_va_version" to targetVersion)
                            .apply { this.putAll(extraParams) }
            )
        }
    }

    override fun onSpeed(speed: Float) {

    }

    override fun onProgress(progress: Float) {

    }

    override fun onTotalBytes(totalBytes: Long) {

    }

    override fun onError(error: DownloadErrorCode) {
        DownloadManager.removeListener(md5, this)
    }

}
