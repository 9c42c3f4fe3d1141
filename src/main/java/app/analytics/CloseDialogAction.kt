/*
 * Logs a click on the "关闭弹窗" button, tagged with the download's game id, name and category.
 */
package app.analytics

import download2.DownloadEntity

class CloseDialogAction(private val downloadEntity: DownloadEntity) : () -> Unit {

    override fun invoke() {
        Analytics.logDialogButtonClick("关闭弹窗", downloadEntity.gameId, downloadEntity.name, getCategoryChinese(downloadEntity))
    }
}
