/*
 * An ARouter service contract for package queries. It reports the running app's own package name
 * and version. For a given package name it reports install time, enabled and installed state,
 * label and signatures, and it lists installed packages for a flag.
 */
package com.gh.gamecenter.core.provider

import android.content.Context
import android.content.pm.PackageInfo
import com.alibaba.android.arouter.facade.template.IProvider

interface IPackageUtilsProvider : IProvider {
    fun getPackageName(): String
    /**
     * The version name is nullable, so callers must handle a missing value.
     */
    fun getVersionName(): String?
    fun getVersionCode(): Int
    fun getPackageInstallTime(context: Context, packageName: String): Long
    fun isPackageEnabled(context: Context, packageName: String): Boolean
    fun isPackageInstalled(context: Context, packageName: String): Boolean
    fun getPackageLabel(packageName: String): String
    fun getPackageSignatures(context: Context, packageName: String): Array<String>
    fun getInstalledPackages(context: Context, flag: Int): List<PackageInfo>
    /**
     * The return type is nullable, so callers must handle both null and an empty map.
     */
    fun getPackageExtras(): Map<String, String>?
}
