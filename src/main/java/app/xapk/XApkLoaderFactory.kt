package app.xapk

import app.install.ApkInstaller
import app.xapk.unzip.XApkUnzipper

/** Makes the two loaders of an xapk install: the expansion files first, then the apks. */
interface XApkLoaderFactory {
    fun createUnzipper(file: XApkFile): XApkUnzipper<Unit>

    fun createInstallerLoader(file: XApkFile): XApkUnzipper<ApkInstaller>
}
