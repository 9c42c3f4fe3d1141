/*
 * An ARouter service contract that installs the APK of a DownloadEntity, optionally as a patch
 * when isPatch is true, and uninstalls a package by name.
 */
package com.gh.gamecenter.core.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import download2.DownloadEntity

interface IPackageInstallerProvider : IProvider {
    fun installApk(context: Context, entity: DownloadEntity, isPatch: Boolean)
    fun uninstallPackage(context: Context, packageName: String)
}
