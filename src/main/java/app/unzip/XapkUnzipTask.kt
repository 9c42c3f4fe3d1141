/*
 * Extracts the .obb and .apk entries of an XAPK zip archive on a background thread and reports to
 * an UnzipListener. run first sums every entry's uncompressed size, checks free storage against
 * it, then streams each matching entry with java.util.zip. If that size pass throws, it switches
 * to extractFallback, which uses zip4j and polls its ProgressMonitor instead. Obb entries go under
 * the external storage root by their in-archive path, while apk entries get names built from the
 * archive name. Files whose length already equals the entry size are reported as extracted and not
 * rewritten. Cancellation comes from another thread through setCancelled and is checked between
 * entries and between buffer reads.
 */
package app.unzip

import android.os.Build
import android.os.Environment
import com.fenrovio.assistant.HaloApp
import app.analytics.doIfRequired
import app.analytics.FileUtils
import app.analytics.runIfNotDebounced
import app.analytics.substringAfterLastDot
import net.lingala.zip4j.model.FileHeader
import net.lingala.zip4j.progress.ProgressMonitor
import download2.DownloadEntity
import app.util.AppUtils
import app.util2.Md5Util
import java.io.File
import java.io.FileOutputStream
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

class XapkUnzipTask(
    private var mDownloadEntity: DownloadEntity,
    private var mUnzipListener: UnzipListener
) :
    Thread() {

    /**
     * Set through setCancelled and read in both extraction paths; setting it makes them send
     * onStopped and return instead of onFinish.
     */
    private var isCancelled = false
    /**
     * 1024 * 1024 = 1,048,576 bytes, allocated once for each entry that run actually writes.
     */
    private val bufferSize = 1024 * 1024

    /**
     * Deep dig to find total uncompressed size all of the files in zip
     * */
    fun getTotalUncompressedSize(path: String) : Long {
        // Sums ZipEntry.size over every entry, including directories and entries that are neither
        // obb nor apk, so it can exceed what is written; an entry of unknown size contributes -1.
        var totalSize = 0L
        fun countEntries(zipFile: ZipFile) {
            val entries: Enumeration<out ZipEntry> = zipFile.entries()
            for (zipEntry in entries) {
                totalSize += zipEntry.size
            }
        }
        // From API 19 on, use closes the ZipFile after counting; the older branch leaves it open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ZipFile(File(path)).use(::countEntries)
        } else {
            countEntries(ZipFile(File(path)))
        }
        return totalSize
    }

    /**
     * Canonical paths resolve ".." segments, so an entry named "../../x.obb" that lands outside
     * baseDir returns false. Appending the separator keeps "/sdcard2/a" from matching base
     * "/sdcard", and baseDir itself never counts as inside.
     */
    private fun isInsideDir(file: File, baseDir: String): Boolean {
        val basePath = File(baseDir).canonicalPath
        val filePath = file.canonicalPath
        return filePath.startsWith(basePath + File.separator)
    }

    /**
     * Length equality is the only test, so any existing file of the expected size counts as done.
     */
    fun isAlreadyExtracted(unzipPath: String, uncompressedSize: Long) : Boolean {
        val unzippedFile = File(unzipPath)
        return unzippedFile.exists() && unzippedFile.length() == uncompressedSize
    }

    /**
     * Runs zip4j in its own worker thread (isRunInThread) and busy-polls progressMonitor after
     * each extractFile call until it returns to READY, so only one entry is being extracted at a
     * time.
     */
    fun extractFallback() {
        val path = mDownloadEntity.path
        val externalStorageDir = Environment.getExternalStorageDirectory().absolutePath
        val zipFile = net.lingala.zip4j.ZipFile(path)
        val progressMonitor = zipFile.progressMonitor
        zipFile.isRunInThread = true
        val fileHeaders: List<FileHeader> = zipFile.fileHeaders
        var totalSize = 0L
        var packedUnzippedSize = 0L
        // Counts all headers, including ones skipped below, so reported progress may end below
        // totalSize.
        fileHeaders.forEach { totalSize += it.uncompressedSize }
        for (fileHeader in fileHeaders) {
            if (isCancelled) {
                mUnzipListener.onStopped(mDownloadEntity)
                return
            }
            val fileType = fileHeader.fileName.substringAfterLastDot()
            if (fileType != "obb" && fileType != "apk") continue
            var unzipPath = ""
            if (fileType == "obb") {
                // Keeps the in-archive path, e.g. "Android/obb/pkg/main.obb" becomes "<external
                // storage>/Android/obb/pkg/main.obb".
                unzipPath = externalStorageDir + File.separator + fileHeader.fileName
                if (!isInsideDir(File(unzipPath), externalStorageDir)) continue
                if (isAlreadyExtracted(unzipPath, fileHeader.uncompressedSize)) {
                    mUnzipListener.onFileExtracted(mDownloadEntity, unzipPath)
                    continue
                } else {
                    zipFile.extractFile(fileHeader.fileName, externalStorageDir)
                }
            }
            if (fileType == "apk") {
                val externalDir = FileUtils.getGhFilesDir(HaloApp.getInstance().application)
                // "game.xapk" with entry "base.apk" gives "game_base.apk". This differs from run's
                // MD5 naming, so a file written by one path is not recognised as already extracted
                // by the other.
                val fileName = "${File(path).nameWithoutExtension}_${fileHeader.fileName}"
                unzipPath = externalDir + File.separator + fileName
                if (!isInsideDir(File(unzipPath), externalDir)) continue
                if (isAlreadyExtracted(unzipPath, fileHeader.uncompressedSize)) {
                    mUnzipListener.onFileExtracted(mDownloadEntity, unzipPath)
                    continue
                } else {
                    zipFile.extractFile(fileHeader.fileName, externalDir, fileName)
                }
            }
            doIfRequired("check unzipPath", unzipPath.isEmpty())
            var checkCount = 0
            // Progress and cancellation are checked only on every 10240th poll, e.g. polls 10240,
            // 20480 and so on.
            while (progressMonitor.state != ProgressMonitor.State.READY) {
                checkCount += 1
                if (checkCount % 10240 == 0) {
                    // workCompleted refers to the running extraction, so the sizes of entries
                    // finished earlier in this loop are added to it.
                    val unzippedLength = packedUnzippedSize + progressMonitor.workCompleted
                    mUnzipListener.onProgress(mDownloadEntity, unzipPath, unzippedLength, totalSize)
                    if (isCancelled) {
                        // Asks zip4j to abort the running extraction before the listener is told.
                        progressMonitor.isCancelAllTasks = true
                        mUnzipListener.onStopped(mDownloadEntity)
                        return
                    }
                }
            }
            // Adds the header's full size even if the monitor reported less, keeping the next
            // entry's base consistent.
            packedUnzippedSize += fileHeader.uncompressedSize
            mUnzipListener.onFileExtracted(mDownloadEntity, unzipPath)
        }
        mUnzipListener.onFinish(mDownloadEntity)
    }

    override fun run() {
        super.run()
        try {
            val path = mDownloadEntity.path
            // Any exception while listing sizes sends control to the zip4j fallback, which makes
            // its own listener calls; run then returns without calling onFinish here.
            val totalSize = try {
                getTotalUncompressedSize(path)
            } catch (e: Exception) {
                // Fail to calculate total uncompressed size, use fallback
                extractFallback()
                return
            }
            // Extraction goes ahead only when checkStorageForSize returns null or an empty string.
            val storageError = FileUtils.checkStorageForSize(HaloApp.getInstance().application, totalSize)
            if (storageError == null || storageError.isEmpty()) {
                var packedUnzippedSize = 0L
                var stopped = false
                val externalStorageDir = Environment.getExternalStorageDirectory().absolutePath
                val xapkFile = File(path)
                // Labelled so that return@obbMapping leaves only the lambda; run then reads
                // stopped to skip onFinish.
                val obbMapping = obbMapping@{ zipFile: ZipFile ->
                    val entries = zipFile.entries()
                    for (unzipEntry in entries.asSequence()) {
                        val unzippedFile = if (unzipEntry.name.substringAfterLastDot() == "obb") {
                            val obbFile = File(externalStorageDir + File.separator + unzipEntry.name)
                            if (!isInsideDir(obbFile, externalStorageDir)) continue
                            obbFile
                        } else if (unzipEntry.name.substringAfterLastDot() == "apk") {
                            // "game.xapk" with entry "base.apk" becomes "game_<MD5 of
                            // "base.apk">.apk" under getDownloadPath.
                            val apkFileName = "${xapkFile.nameWithoutExtension}_${Md5Util.stringMd5(unzipEntry.name)}.apk"
                            File(FileUtils.getDownloadPath(HaloApp.getInstance().application, apkFileName))
                        } else {
                            continue
                        }
                        // Directory entries only create the directory and add nothing to progress.
                        if (unzipEntry.isDirectory) {
                            if (!unzippedFile.exists())
                                doIfRequired("unzip create file path failure", !unzippedFile.mkdirs())
                            continue
                        } else {
                            if (!unzippedFile.parentFile.exists())
                                doIfRequired(
                                    "unzip create file path failure",
                                    !unzippedFile.parentFile.mkdirs()
                                )
                        }
                        if (!unzippedFile.exists())
                            doIfRequired("unzip create file failure", !unzippedFile.createNewFile())
                        else {
                            // A matching length lets a restarted task skip the entry while still
                            // counting it, so progress stays comparable to totalSize.
                            if (unzippedFile.length() == unzipEntry.size) {
                                // Already extracted
                                packedUnzippedSize += unzipEntry.size
                                mUnzipListener.onProgress(
                                    mDownloadEntity,
                                    unzippedFile.path,
                                    packedUnzippedSize,
                                    totalSize
                                )
                                mUnzipListener.onFileExtracted(mDownloadEntity, unzippedFile.path)
                                continue
                            } else {
                                // A length mismatch means a partial or different file, so it is
                                // replaced and written from the start.
                                doIfRequired(
                                    "unzip delete existing file failure",
                                    !unzippedFile.delete()
                                )
                                doIfRequired(
                                    "unzip create file failure",
                                    !unzippedFile.createNewFile()
                                )
                            }
                        }
                        // Both use blocks close the streams even when the read loop breaks on
                        // cancellation.
                        val inputStream = zipFile.getInputStream(unzipEntry)
                        inputStream.use {
                            FileOutputStream(unzippedFile).use {
                                out ->
                                val buffer = ByteArray(bufferSize)
                                var len = inputStream.read(buffer)
                                while (len >= 0) {
                                    out.write(buffer, 0, len)
                                    // Running byte count across all entries of this pass, which is
                                    // what onProgress compares against totalSize.
                                    packedUnzippedSize += len.toLong()
                                    len = inputStream.read(buffer)
                                    // Cancellation is checked after a read, so the chunk just
                                    // written stays on disk; breaking out skips onFileExtracted
                                    // and the remaining entries, and onFinish is not called.
                                    if (isCancelled()) {
                                        stopped = true
                                        mUnzipListener.onStopped(mDownloadEntity)
                                        break
                                    }
                                    runIfNotDebounced(-1, 500L) {
                                        mUnzipListener.onProgress(
                                            mDownloadEntity,
                                            unzippedFile.path,
                                            packedUnzippedSize,
                                            totalSize
                                        )
                                    }
                                }
                            }
                        }
                        // After a cancel, the remaining entries are not visited.
                        if (stopped) return@obbMapping
                        mUnzipListener.onFileExtracted(mDownloadEntity, unzippedFile.path)
                    }
                }
                // Below API 19 the ZipFile is passed in directly and not closed afterwards.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    obbMapping(ZipFile(File(path)))
                } else {
                    ZipFile(File(path)).use(obbMapping)
                }
                // onStopped has already been sent from inside the read loop.
                if (stopped) return
            } else {
                // Not enough space: a toast is shown and the task stops before writing anything.
                AppUtils.showToastText(HaloApp.getInstance().application, "设备存储空间不足，请清理后重试！")
                mUnzipListener.onStopped(mDownloadEntity)
                return
            }
        } catch (e: Exception) {
            // Exceptions from the storage check, from extraction or from the fallback all end here
            // as onError.
            mUnzipListener.onError(mDownloadEntity, e)
            return
        }
        try {
            // Kept in its own try so that an exception thrown by onFinish reaches onError, after
            // onFinish has already been called.
            mUnzipListener.onFinish(mDownloadEntity)
        } catch (e: Exception) {
            mUnzipListener.onError(mDownloadEntity, e)
        }
    }

    fun isCancelled(): Boolean {
        return isCancelled
    }

    /**
     * Takes effect only at the next check in whichever extraction loop is running; work already
     * written stays on disk.
     */
    fun setCancelled(cancelled: Boolean) {
        isCancelled = cancelled
    }

}
