package app.xapk

import app.download6.UnzipTask
import app.install.ApkInstaller

/** What an [UnzipTask] reports to its manager; onStart is the cancel of a task. */
internal interface ApkInstallCallback {
    fun onStart(task: UnzipTask)

    fun onProgress(task: UnzipTask, progress: Float)

    fun onComplete(task: UnzipTask, installer: ApkInstaller)

    fun onFileExtracted(task: UnzipTask, fileName: String)

    fun onError(task: UnzipTask, exception: Throwable)
}
