package com.gh.download.simple

import androidx.room.Entity
import androidx.room.PrimaryKey
import download.core.DownloadStatus

/**
 * A file the simple downloader fetches (plugins, the Google apps package): where it goes, how far
 * it got and its state.
 */
@Entity
data class SimpleDownloadEntity(
    @PrimaryKey
    var id: String = "",
    var desc: String? = null,
    var url: String = "",
    var dirPath: String = "",
    var fileName: String = "",
    var displayName: String? = null,
    var packageName: String? = null,
    var downloadedBytes: Long = 0,
    var totalBytes: Long = 0,
    var progress: Float = 0F,
    var status: DownloadStatus = DownloadStatus.UNKNOWN,
    var speed: Float = 0F,
    var version: String? = null,
    var icon: String? = null,
)
