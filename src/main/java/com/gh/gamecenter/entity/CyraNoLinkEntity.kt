/*
 * Extends LinkEntity with a platform string, a package name read from the key "package", and an
 * optional platform list.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

import com.gh.gamecenter.common.entity.LinkEntity

class CyraNoLinkEntity : LinkEntity {

    var platform = ""

    @SerializedName("package")
    var packageName = ""

    var platforms: List<GamePlatform>? = null

    constructor() : super()

    /**
     * Sets only the three added fields; inherited fields keep what the implicit super() call
     * leaves.
     */
    constructor(platform: String, packageName: String, platforms: List<GamePlatform>?) {
        this.platform = platform
        this.packageName = packageName
        this.platforms = platforms
    }
}
