package app.ui2

import app.util2.SettingsStore

/**
 * A set of strings kept in the settings under the subclass's cache key; a subclass also names the
 * largest number of entries it keeps.
 */
abstract class ListCache {

    abstract fun getMaxSize(): Int

    abstract fun getCacheKey(): String

    /** The stored entries, or null when nothing was stored yet. */
    fun getItems(): Set<String>? {
        val items = SettingsStore.getStringSet(getCacheKey())
        return if (items.isEmpty()) null else items
    }

    fun removeItem(item: String) {
        val items = SettingsStore.getStringSet(getCacheKey())
        if (items.remove(item)) {
            SettingsStore.putStringSet(getCacheKey(), items)
        }
    }
}
