package app.xapk

import android.content.Context
import android.os.Build
import app.install.ApkInstaller
import app.xapk.install.ExternalExpansionInstaller
import app.xapk.install.FileApkInstaller
import app.xapk.install.ObbSafInstaller
import app.xapk.install.PackageSessionInstaller
import app.xapk.unzip.XApkUnzipper

/**
 * From Android 11 the obb folder is written through the storage access grant, before it
 * directly; the apks go into a package installer session from Android 5, before it one apk is
 * written to Download and installed from there.
 */
class XApkLoaderFactoryImpl(private val context: Context) : XApkLoaderFactory {

    override fun createUnzipper(file: XApkFile): XApkUnzipper<Unit> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            XApkUnzipper(ObbSafInstaller(context))
        } else {
            XApkUnzipper(ExternalExpansionInstaller())
        }

    override fun createInstallerLoader(file: XApkFile): XApkUnzipper<ApkInstaller> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            XApkUnzipper(PackageSessionInstaller(context))
        } else {
            XApkUnzipper(FileApkInstaller())
        }
}
