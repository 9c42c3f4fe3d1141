/*
 * Extracts one archive file on a worker thread and reports to an ApkInstallCallback. run checks
 * the file, reads its manifest and sets the rate meter's total from it. It then passes one
 * StreamCopier first to the factory's unzipper and then to its installer loader, whose result goes
 * to onComplete. StreamCopier copies each entry in chunks and checks the volatile cancelled flag,
 * which cancel sets from another thread.
 */
package app.download6

import app.xapk.ApkInstallCallback
import app.xapk.XApkFile
import app.xapk.XApkLoaderFactory
import app.xapk.install.InstallAbortException
import app.xapk.install.InstallErrorException
import app.xapk.unzip.XApkUnzipper
import ratelimit.RateMeter
import java.io.File
import java.io.OutputStream

internal class UnzipTask(
    val id: String,
    val file: File,
    val useFlawToUnzip: Boolean,
    val factory: XApkLoaderFactory,
    private val callback: ApkInstallCallback,
) : Runnable {

    companion object {
        const val notFoundMessage = "未找到压缩包文件：%s"
        const val notDirectoryMessage = "压缩包文件%s是一个文件夹"
    }

    private val tracker = RateMeter()
    val extractor = XApkFile(file, useFlawToUnzip)

    var thread: Thread? = null

    @Volatile
    private var cancelled = false

    /**
     * Reports through onStart at once, before the worker notices the flag; the worker then stops
     * without a further callback.
     */
    fun cancel() {
        this.cancelled = true
        callback.onStart(this)
    }

    @Suppress("NAME_SHADOWING")
    override fun run() {
        this.thread = Thread.currentThread()
        try {
            val callback = callback
            // A task cancelled before it starts does no work.
            if (cancelled) return
            if (!file.exists()) {
                throw InstallErrorException(notFoundMessage.format(file.absolutePath))
            }
            if (file.isDirectory) {
                throw InstallErrorException(notDirectoryMessage.format(file.absolutePath))
            }
            val manifest = extractor.manifest
            val copier = StreamCopier()

            tracker.setTotal(manifest.totalSize)
            factory.createUnzipper(extractor)
                // 开始解压
                .load(copier, manifest)

            // 获取安装器
            val installer =
                factory.createInstallerLoader(extractor)
                    // 开始读取
                    .load(copier, manifest)

            callback.onComplete(this@UnzipTask, installer)
        } catch (e: InstallAbortException) {
            // ignore
        } catch (e: Throwable) {
            // A missing file or a directory arrives here as InstallErrorException;
            // InstallAbortException from a cancelled copy is swallowed, since cancel already
            // reported.
            callback.onError(this@UnzipTask, e)
        }
    }

    inner class StreamCopier : XApkUnzipper.Writer {
        override fun write(fileName: String, output: OutputStream) = copyTo(fileName, output)

        fun copyTo(fileName: String, output: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE) {
            val callback = callback
            val tracker = tracker

            callback.onFileExtracted(this@UnzipTask, fileName)

            val input = extractor.openStream(fileName)
            try {
                val buffer = ByteArray(bufferSize)
                var bytes = input.read(buffer)
                while (bytes >= 0) {
                    // Checked per chunk, so cancelling stops the copy before the next write. With
                    // the 8192-byte default buffer, a 20000-byte entry is written as 8192, 8192
                    // and 3616 bytes when each read fills the buffer.
                    if (cancelled) throw InstallAbortException()
                    output.write(buffer, 0, bytes)
                    if (!cancelled && tracker.consume(bytes)) {
                        callback.onProgress(this@UnzipTask, tracker.progress)
                    }
                    bytes = input.read(buffer)
                }
            } finally {
                input.close()
                // The output stream is closed here as well, so the writer's caller must not reuse
                // it.
                output.close()
            }
        }
    }
}
