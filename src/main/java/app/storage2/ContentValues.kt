/*
 * Builds an Android ContentValues from key/value pairs, using the typed put overload that matches
 * each value's runtime type.
 */
package app.storage2

fun toContentValues(vararg pairs: Pair<String, Any?>) = android.content.ContentValues(pairs.size).apply {
    for ((key, value) in pairs) {
        // Smart casts pick the overload; null goes to putNull, and any other type, such as a List,
        // throws IllegalArgumentException naming the class and key.
        when (value) {
            null                 -> putNull(key)
            is String            -> put(key, value)
            is Int               -> put(key, value)
            is Long              -> put(key, value)
            is Boolean           -> put(key, value)
            is Float             -> put(key, value)
            is Double            -> put(key, value)
            is ByteArray         -> put(key, value)
            is Byte              -> put(key, value)
            is Short             -> put(key, value)
            else -> throw IllegalArgumentException("Illegal value type ${value.javaClass.canonicalName} for key \"$key\"")
        }
    }
}
