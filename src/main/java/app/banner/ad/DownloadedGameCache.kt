/*
 * Extends ListCache with a cap of 1000 entries under a fixed key, and removes entries by
 * package-name prefix.
 */
package app.banner.ad

import app.ui2.ListCache

class DownloadedGameCache: ListCache() {
    override fun getMaxSize(): Int {
        return 1000
    }

    override fun getCacheKey(): String {
        return "downloaded_game_id_and_packagename"
    }

    // Removes every entry that matches the given [packageName]
    fun removeByPackageName(packageName: String) {
        // Matches are collected first and removed afterwards, outside the iteration over
        // getItems().
        val keysToRemove = HashSet<String>()
        for (k in getItems() ?: setOf()) {
            // This is a case-sensitive prefix match, not an equality check.
            if (k.startsWith(packageName, false)) {
                keysToRemove.add(k)
            }
        }
        for (k in keysToRemove) {
            removeItem(k)
        }
    }
}
