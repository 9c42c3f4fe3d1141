/*
 * Room converter pair that stores each download status as a fixed integer and maps it back.
 */
package app.download

import download.core.DownloadStatus
import androidx.room.TypeConverter

/**
 * Room 类型转换器，将下载状态枚举映射为整数存储值。
 */
class DownloadStatusMapper {
    @TypeConverter
    fun toCode(status: DownloadStatus): Int = when (status) {
        DownloadStatus.UNKNOWN -> 0
        DownloadStatus.DOWNLOADING -> 1
        DownloadStatus.PAUSED -> 2
        DownloadStatus.COMPLETED -> 3
        DownloadStatus.CANCELLED -> 4
        DownloadStatus.AUTOPAUSED -> 5
        DownloadStatus.WAITINGWIFI -> 6
        DownloadStatus.QUEUED -> 7
    }

    @TypeConverter
    fun toStatus(code: Int): DownloadStatus = when (code) {
        0 -> DownloadStatus.UNKNOWN
        1 -> DownloadStatus.DOWNLOADING
        2 -> DownloadStatus.PAUSED
        3 -> DownloadStatus.COMPLETED
        4 -> DownloadStatus.CANCELLED
        5 -> DownloadStatus.AUTOPAUSED
        6 -> DownloadStatus.WAITINGWIFI
        7 -> DownloadStatus.QUEUED
        else -> DownloadStatus.UNKNOWN
    }
}
