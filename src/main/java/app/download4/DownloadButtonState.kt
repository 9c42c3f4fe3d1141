/*
 * Declares a fixed set of ten states; their ordinals follow declaration order.
 */
package app.download4

enum class DownloadButtonState { DOWNLOAD, LAUNCH, DOWNLOADING, INSTALL, PLUGGABLE, UPDATE, COLLECTION, LINK, INSTALLED, IGNORE }
