package app.layout

/**
 * Kept next to noGetter so the thrown message is one shared constant across inline call sites.
 */
@PublishedApi
internal const val NO_GETTER_MESSAGE = "Property does not have a getter"

/**
 * Getter body for write-only properties; always throws.
 */
@PublishedApi
internal val noGetter: Nothing
    get() = throw UnsupportedOperationException(NO_GETTER_MESSAGE)
