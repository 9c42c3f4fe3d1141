/*
 * Holds a record of an installed game that Gson can map, with the id read from the JSON key "_id".
 * fromGame builds one by copying display fields from a GameEntity. It fills the install-specific
 * fields from a package-utilities service looked up through ARouter. When that service cannot be
 * obtained, those fields fall back to false, 0 and "unknown".
 */
package com.gh.gamecenter.feature.entity

import app.config.AppHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.common.entity.IconFloat
import com.gh.gamecenter.core.provider.IPackageUtilsProvider
import com.google.gson.annotations.SerializedName

data class GameInstall(
    @SerializedName("_id")
    var id: String? = "",
    var packageName: String = "",
    var name: String? = "",
    var icon: String? = "",
    var iconSubScript: String? = "",
    var iconFloat: IconFloat? = null,
    var isSignByGh: Boolean = false,
    var installTime: Long = 0,
    var version: String = "",
    var isVGame: Boolean = false, // 是否为虚拟游戏
    var downloadStatus : String ? = "",
    var category: String? = "",
    var tag: Any? = null,
) {
    companion object {
        fun fromGame(
            game: GameEntity,
            installedPkgName: String,
            isVGame: Boolean = false
        ): GameInstall {
            val gameInstall = GameInstall()
            val application = AppHolder.getApp()
            // The safe cast leaves packageUtils null if the route yields nothing or a different
            // type, and every later use goes through ?. to allow for that.
            val packageUtils =
                ARouter.getInstance().build("/services/packageUtils").navigation() as? IPackageUtilsProvider

            gameInstall.run {
                isSignByGh = packageUtils?.isPackageEnabled(
                    application,
                    installedPkgName
                ) == true
                installTime =
                    packageUtils?.getPackageInstallTime(application, installedPkgName) ?: 0
                id = game.gameId
                name = game.displayName
                icon = game.rawIcon ?: game.icon
                iconSubScript = game.iconSubscript
                iconFloat = game.iconFloat
                version = packageUtils?.getPackageLabel(installedPkgName) ?: "unknown"
                packageName = installedPkgName
                // The this. prefix is required because the parameter shadows the property inside
                // run, so the bare name would refer to the parameter.
                this.isVGame = isVGame
                downloadStatus = game.downloadStatus
                category = game.category
            }

            return gameInstall
        }
    }
}
