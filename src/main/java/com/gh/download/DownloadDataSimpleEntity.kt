/*
 * Holds nullable download timing and size values plus a first-download flag that starts as true.
 */
package com.gh.download

class DownloadDataSimpleEntity(
    var downloadStartUpTime: Long? = null,// 下载开始时间
    var downloadSpeedTime: Long? = null,// 下载用时
    var downloadSpeedSize: Long? = null, // 下载大小
    var isFirstTimeDownload: Boolean? = true // 是否是第一次下载
)
