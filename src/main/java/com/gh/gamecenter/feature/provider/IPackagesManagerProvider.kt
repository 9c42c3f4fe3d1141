/*
 * Declares an ARouter service that checks whether a game is installed, by nullable id and package
 * name, and lists the installed games.
 */
package com.gh.gamecenter.feature.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.gh.gamecenter.feature.entity.GameInstall

interface IPackagesManagerProvider : IProvider {
    fun isGameInstalled(gameId: String?, packageName: String?): Boolean
    fun getInstalledGames(): ArrayList<GameInstall>
}
