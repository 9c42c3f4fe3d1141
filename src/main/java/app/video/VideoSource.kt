/*
 * Holds a video's local path, remote url, poster, length, size and format.
 */
package app.video

class VideoSource(val path: String, var url: String?, var poster: String, var length: Long = 0, var size: Long = 0, val format: String)
