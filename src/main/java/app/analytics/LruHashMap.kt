package app.analytics

import java.util.LinkedHashMap

/**
 * A map that keeps at most maxSize entries in access order; putting one more drops the entry used
 * longest ago.
 */
class LruHashMap<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>(maxSize, 0.75f, true) {

    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean {
        return size > maxSize
    }
}
