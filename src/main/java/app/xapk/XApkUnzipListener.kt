package app.xapk

import app.install.ApkInstaller

/** Events of an xapk unzip, on the main thread; [progress] runs from 0 to 1. */
interface XApkUnzipListener {
    fun onCancelled(extractor: XApkFile)

    fun onProgress(extractor: XApkFile, progress: Float)

    fun onFileExtracted(extractor: XApkFile, fileName: String)

    fun onSuccess(extractor: XApkFile, installer: ApkInstaller)

    fun onError(extractor: XApkFile, exception: Throwable)
}
