/*
 * Declares an ARouter service that lists InstallGameEntity items, reports whether it is running,
 * and launches an app by package name.
 */
package com.gh.gamecenter.feature.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.gh.gamecenter.feature.entity.InstallGameEntity

interface IVHelperProvider : IProvider {
    fun getInstallGameList(): ArrayList<InstallGameEntity>
    fun isRunning(): Boolean
    /**
     * isLaunchApp defaults to false and isCheckRunning to true for callers that omit them.
     */
    fun launch(context: Context, packageName: String, isLaunchApp: Boolean = false, isCheckRunning: Boolean = true)
}
