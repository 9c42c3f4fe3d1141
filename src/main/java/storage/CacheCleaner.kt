package storage

import app.analytics.FileUtils
import app.config.AppHolder

/**
 * Clears what the app keeps on the device: its cache and files directories, internal and external
 * (the settings' long press on "clear cache").
 */
class CacheCleaner private constructor() {

    fun clearAll() {
        val context = AppHolder.getApp()
        FileUtils.deleteRecursively(context.cacheDir)
        FileUtils.deleteRecursively(context.externalCacheDir)
        FileUtils.deleteRecursively(context.filesDir)
        FileUtils.deleteRecursively(context.getExternalFilesDir(null))
    }

    companion object {
        private val instance = CacheCleaner()

        @JvmStatic
        fun getInstance(): CacheCleaner = instance
    }
}
