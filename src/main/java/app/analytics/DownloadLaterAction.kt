/*
 * Logs a click on the "以后再说" button, tagged with the download's game id, name and category.
 */
package app.analytics

import download2.DownloadEntity

class DownloadLaterAction(private val downloadEntity: DownloadEntity) : () -> Unit {

    override fun invoke() {
        Analytics.logDialogButtonClick("以后再说", downloadEntity.gameId, downloadEntity.name, getCategoryChinese(downloadEntity))
    }
}
