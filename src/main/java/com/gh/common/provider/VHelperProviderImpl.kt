/*
 * ARouter service that forwards game launch, installed-game listing and the enabled check to
 * VHelper, keeping no state of its own.
 */
package com.gh.common.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.feature.entity.InstallGameEntity
import com.gh.gamecenter.feature.provider.IVHelperProvider
import com.gh.vspace.VHelper
import java.util.ArrayList

@Route(
    name = "VHelper暴露服务",
    path = "/services/vhelper"
)
class VHelperProviderImpl : IVHelperProvider {
    override fun init(context: Context?) {}

    override fun launch(context: Context, packageName: String, silent: Boolean, autoInstall: Boolean) {
        VHelper.launchVGame(context, packageName, silent, autoInstall)
    }

    override fun getInstallGameList(): ArrayList<InstallGameEntity> {
        return VHelper.getInstallGameEntities()
    }

    /**
     * Returns whatever VHelper.isVSpaceEnabled reports, and makes no separate check of a running
     * process here.
     */
    override fun isRunning(): Boolean {
        return VHelper.isVSpaceEnabled()
    }

}
