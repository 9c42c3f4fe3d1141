package com.gh.common.provider

import android.content.Context
import app.analytics3.InstallHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IPackageInstallerProvider
import download2.DownloadEntity

/**
 * Installs and uninstalls packages for other modules through InstallHelper.
 */
@Route(path = "/services/packageInstaller", name = "PackageInstaller暴露服务")
class PackageInstallerProviderImpl : IPackageInstallerProvider {

    override fun init(context: Context?) {
    }

    /** A patch (plugin) is installed as a plugin package. */
    override fun installApk(context: Context, entity: DownloadEntity, isPatch: Boolean) {
        InstallHelper.installPackage(context, isPatch, entity.path, entity)
    }

    override fun uninstallPackage(context: Context, packageName: String) {
        InstallHelper.uninstallPackage(context, packageName)
    }
}
