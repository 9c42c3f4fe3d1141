/*
 * Preview checks for a logger and a view; both always return false.
 */
package app.preview

import android.view.View
import app.platform.DownloadLogger

fun DownloadLogger.isInPreview(): Boolean {
    return false
}

fun View.isInPreview(): Boolean {
    return false
}
