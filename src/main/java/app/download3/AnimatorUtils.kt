package app.download3

import com.gh.download.DownloadDataSimpleEntity
import java.util.concurrent.ConcurrentHashMap

/**
 * What is known of each download (by url) while the app runs: whether it is the first download of
 * that url, and its timing. Cleared when the download is deleted.
 */
object AnimatorUtils {

    private val entities = ConcurrentHashMap<String, DownloadDataSimpleEntity>()

    fun getEntity(url: String): DownloadDataSimpleEntity? = entities[url]

    fun markFirstTimeDownload(url: String, isFirstTimeDownload: Boolean) {
        entities.getOrPut(url) { DownloadDataSimpleEntity() }.isFirstTimeDownload = isFirstTimeDownload
    }

    fun clearDownloadTime(url: String) {
        entities.remove(url)
    }
}
