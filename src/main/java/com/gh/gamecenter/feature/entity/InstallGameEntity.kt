/*
 * Mutable holder for one installed game's package, version, install times, size, file format, path
 * and status, with a bitmap alongside the icon string.
 */
package com.gh.gamecenter.feature.entity

import android.graphics.Bitmap

class InstallGameEntity {
    /** 游戏 **/
    var gameId: String = ""
    /** 平台 请求ID **/
    var platformRequestsId: String = ""
    var gameName: String? = null
    var gameIcon: String? = null
    /**
     * Holds an image already loaded into memory, separate from the gameIcon string.
     */
    var gameBm: Bitmap? = null
    var packageName: String? = null
    var versionCode = 0
    var gameVersion: String? = null
    var installTime: Long = 0
    var lastUpdateTime: Long = 0
    var gameSize: Long = 0
    var format: String? = null
    var gamePath: String? = null
    var installStatus = 0
}
