package com.gh.common.provider

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.analytics3.PackageUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrovio.assistant.HaloApp
import com.gh.gamecenter.core.provider.IPackageUtilsProvider

/**
 * Package queries for other modules, answered by PackageUtils.
 */
@Route(path = "/services/packageUtils", name = "PackageUtils暴露服务")
class PackageUtilsProviderImpl : IPackageUtilsProvider {

    override fun init(context: Context?) {
    }

    override fun getPackageName(): String = HaloApp.getInstance().application.packageName

    override fun getVersionName(): String? = PackageUtils.getAppVersionName()

    override fun getVersionCode(): Int = PackageUtils.getAppVersionCode()

    override fun getPackageInstallTime(context: Context, packageName: String): Long =
        PackageUtils.getFirstInstallTime(context, packageName)

    /** Whether the installed package carries this app's signature (a verified key). */
    override fun isPackageEnabled(context: Context, packageName: String): Boolean =
        PackageUtils.isInstalled(context, packageName) && !PackageUtils.isSignatureUnverified(context, packageName)

    override fun isPackageInstalled(context: Context, packageName: String): Boolean =
        PackageUtils.isInstalled(context, packageName)

    /** The installed version name, which callers show as the package's label. */
    override fun getPackageLabel(packageName: String): String = PackageUtils.getVersionName(packageName) ?: ""

    /** The public key and serial number of the package's first signature. */
    override fun getPackageSignatures(context: Context, packageName: String): Array<String> =
        PackageUtils.getCertInfo(context, packageName).map { it ?: "" }.toTypedArray()

    override fun getInstalledPackages(context: Context, flag: Int): List<PackageInfo> =
        try {
            context.packageManager.getInstalledPackages(flag)
        } catch (e: Exception) {
            emptyList()
        }

    override fun getPackageExtras(): Map<String, String>? = PackageUtils.getInstallerInfo()
}
