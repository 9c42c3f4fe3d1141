/*
 * Immutable pair of an entrance string and a path string.
 */
package follow.feed

class EntrancePath(
    val entrance: String,
    val path: String,
)
