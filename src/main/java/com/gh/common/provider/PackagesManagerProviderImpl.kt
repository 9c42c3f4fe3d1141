package com.gh.common.provider

import android.content.Context
import app.installed2.InstalledGameManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.feature.entity.GameInstall
import com.gh.gamecenter.feature.provider.IPackagesManagerProvider

/**
 * The installed games, as InstalledGameManager keeps them.
 */
@Route(path = "/services/packagesManager", name = "PackagesManager暴露服务")
class PackagesManagerProviderImpl : IPackagesManagerProvider {

    override fun init(context: Context?) {
    }

    /** Whether this game is installed under this package name. */
    override fun isGameInstalled(gameId: String?, packageName: String?): Boolean =
        InstalledGameManager.getInstalledList().any { it.id == gameId && it.packageName == packageName }

    override fun getInstalledGames(): ArrayList<GameInstall> = InstalledGameManager.getInstalledList()
}
