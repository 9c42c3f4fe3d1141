package app.analytics

import java.io.File

/**
 * File checks on download and install paths.
 */
object FileUtils {
    /**
     * True when there is no path or no file at it.
     */
    @JvmStatic
    fun isFileMissing(path: String?): Boolean = path.isNullOrEmpty() || !File(path).exists()
}
