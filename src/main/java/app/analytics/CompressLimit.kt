/*
 * Selects which image edge decodeScaledBitmap fits to the maximum size.
 */
package app.analytics

enum class CompressLimit {
    LIMIT_SHORT,
    LIMIT_LONG
}
