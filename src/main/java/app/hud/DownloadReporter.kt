/*
 * Turns a DownloadEntity into analytics calls and holds no state. report looks the entity up in
 * EntityStore by URL and sends a duration event. Each of the four reportDownload methods derives
 * the same six fields from the entity: type label, status, bit label, category, game id and name.
 * Each sends them to a different Analytics track method, and the last two also pass a
 * caller-supplied source.
 */
package app.hud

import app.analytics.Analytics
import app.analytics.getMetaValue
import app.analytics.isSmoothOrVGame
import app.config.AppHolder
import download2.DownloadEntity
import download2.EntityStore

/**
 * Builds the shared download analytics fields from a DownloadEntity; the four reportDownload methods differ only
 * in which Analytics event they send and whether a source is attached.
 */
object DownloadReporter {

    /**
     * How long the download stored under [url] took from its start or resume to its first
     * progress report, in milliseconds.
     */
    fun report(url: String, duration: Long) {
        // Returns without sending anything when the store has no entity for this URL, so durations
        // for unknown downloads are dropped.
        val entity = EntityStore.getInstance(AppHolder.getApp()).getByUrl(url) ?: return
        Analytics.trackEvent("DownloadDuration", "game_id", entity.gameId, "game_name", entity.name, "duration", duration)
    }

    fun reportDownloadStatus(downloadEntity: DownloadEntity) {
        // The first label goes to entities where isSmoothOrVGame holds and every other entity gets
        // the second; each reportDownload method repeats this same choice.
        val downloadType = if (downloadEntity.isSmoothOrVGame) {
            "畅玩下载"
        } else {
            "本地下载"
        }
        val downloadStatus = downloadEntity.getMetaValue("download_status_in_chinese")

        val bit = downloadEntity.getMetaValue("bit")
        // Only the exact string "32" yields the 32-bit label; any other value returned, such as
        // "64", falls through to the 64-bit label.
        val bitLabel = if (bit == "32") "32位" else "64位"
        val gameCategory = downloadEntity.getMetaValue("game_category_in_chinese")

        val gameId = downloadEntity.gameId
        val gameName = downloadEntity.name

        Analytics.trackDownloadStatus(downloadType, downloadStatus, bitLabel, gameCategory, gameId, gameName)
    }

    fun reportDownloadDetail(downloadEntity: DownloadEntity) {
        val downloadType = if (downloadEntity.isSmoothOrVGame) {
            "畅玩下载"
        } else {
            "本地下载"
        }
        val downloadStatus = downloadEntity.getMetaValue("download_status_in_chinese")

        val bit = downloadEntity.getMetaValue("bit")
        val bitLabel = if (bit == "32") "32位" else "64位"
        val gameCategory = downloadEntity.getMetaValue("game_category_in_chinese")

        val gameId = downloadEntity.gameId
        val gameName = downloadEntity.name

        Analytics.trackDownloadDetail(downloadType, downloadStatus, bitLabel, gameCategory, gameId, gameName)
    }

    fun reportDownloadFromSource(downloadEntity: DownloadEntity, source: String) {
        val downloadType = if (downloadEntity.isSmoothOrVGame) {
            "畅玩下载"
        } else {
            "本地下载"
        }
        val downloadStatus = downloadEntity.getMetaValue("download_status_in_chinese")

        val bit = downloadEntity.getMetaValue("bit")
        val bitLabel = if (bit == "32") "32位" else "64位"
        val gameCategory = downloadEntity.getMetaValue("game_category_in_chinese")

        val gameId = downloadEntity.gameId
        val gameName = downloadEntity.name

        // Unlike the status and detail variants, the source goes first in the argument list, ahead
        // of the six shared fields.
        Analytics.trackDownloadFromSource(source, downloadType, downloadStatus, bitLabel, gameCategory, gameId, gameName)
    }

    fun reportDownloadRetryFromSource(downloadEntity: DownloadEntity, source: String) {
        val downloadType = if (downloadEntity.isSmoothOrVGame) {
            "畅玩下载"
        } else {
            "本地下载"
        }
        val downloadStatus = downloadEntity.getMetaValue("download_status_in_chinese")

        val bit = downloadEntity.getMetaValue("bit")
        val bitLabel = if (bit == "32") "32位" else "64位"
        val gameCategory = downloadEntity.getMetaValue("game_category_in_chinese")

        val gameId = downloadEntity.gameId
        val gameName = downloadEntity.name

        // Same fields and order as reportDownloadFromSource, sent to the retry event instead.
        Analytics.trackDownloadRetryFromSource(source, downloadType, downloadStatus, bitLabel, gameCategory, gameId, gameName)
    }

}
