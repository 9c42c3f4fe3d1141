/*
 * Runs a local NanoHTTPD server that serves package files from the app's files directory and
 * reports download exposure for the requested path. serve builds the path from the base directory
 * and the requested name, rejects any path that resolves outside that directory, and otherwise
 * falls back to scanning the directory for a matching name. It then pushes the path into a subject
 * that removes repeats and waits for a pause before reporting. The response body is a
 * LoggingFileInputStream, which also reports as it is read. reportExposureForPath finds the
 * download entry with that exact path and passes its parsed exposure trace to the tracker.
 */
package apk.server

import app.analytics.FileUtils
import app.analytics.getMetaValue
import app.download3.DownloadManager
import app.util2.JsonUtils
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.fenrovio.assistant.HaloApp
import fi.iki.elonen.NanoHTTPD
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.concurrent.TimeUnit

class ApkServer(port: Int) : NanoHTTPD(port) {
    private val fileNameSubject = PublishSubject.create<String>()
    private val disposables = CompositeDisposable()
    var inlineDisposition = false

    /**
     * Consecutive repeats of the same path are dropped, and a path is emitted only after 500 ms
     * with no newer one, so a burst of requests yields one report with isAppOpen false; errors go
     * to the empty handler.
     */
    init {
        disposables.add(fileNameSubject
                .distinctUntilChanged()
                .throttleWithTimeout(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe({ path ->
                    reportExposureForPath(path, false)
                }, {})
        )
    }

    override fun serve(fileName: String?, method: NanoHTTPD.Method?, headers: Map<String, String>?,
                   parms: Map<String, String>?, files: MutableMap<String, String>?): NanoHTTPD.Response {
        val baseDir = FileUtils.getGhFilesDir(HaloApp.getInstance())
        // The name is appended with no separator added, so "/game" becomes base + "/game.apk"; a
        // name already containing ".apk" anywhere, such as "/a.apk.tmp", gets no extension.
        var apkPath = baseDir + fileName
        if (!apkPath.contains(APK_EXTENSION)) {
            apkPath += APK_EXTENSION
        }
        var fileToSend = File(apkPath)
        // Canonical paths are compared, so a request such as "/../x" is refused before any lookup
        // or scan.
        if (!isInsideDir(baseDir, fileToSend)) {
            return NanoHTTPD.newFixedLengthResponse("找不到文件")
        }
        // Every directory entry whose name contains the request is assigned in turn, so the last
        // match in listing order wins; apkPath is left unchanged and still feeds the report, MIME
        // lookup and disposition name.
        if (!fileToSend.exists() && fileName != null && !fileName.contains("favicon")) {
            // 在目录中查找文件名包含所请求名称的文件
            File(FileUtils.getGhFilesDir(HaloApp.getInstance())).listFiles { pathname, name ->
                if (name.contains(fileName.removePrefix(File.separator))) {
                    fileToSend = File(pathname.path + File.separator + name)
                    return@listFiles true
                }
                return@listFiles false
            }
        }
        // This is pushed even when no file was found; the throttle in init decides whether and
        // when it is reported.
        fileNameSubject.onNext(apkPath)

        return if (fileToSend.exists()) {
            var mimeType = FileUtils.getMediaMimeType(HaloApp.getInstance().applicationContext, apkPath)
            if (mimeType == null) {
                mimeType = "application/vnd.android.package-archive"
            }
            // Inline mode streams chunked with no length; otherwise the fixed-length response uses
            // the file size.
            if (inlineDisposition) {
                val response = NanoHTTPD.newChunkedResponse(NanoHTTPD.Response.Status.OK, mimeType, LoggingFileInputStream(fileToSend))
                response.addHeader("Content-Disposition", "inline; filename=\"" + apkPath + "\"")
                response
            } else {
                NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, mimeType, LoggingFileInputStream(fileToSend), fileToSend.length())
            }
        } else {
            NanoHTTPD.newFixedLengthResponse("找不到文件")
        }
    }

    /**
     * Any exception while resolving canonical paths yields false, and serve answers not-found;
     * Path.startsWith matches whole name elements, so a sibling like "files2" is not inside
     * "files".
     */
    private fun isInsideDir(baseDir: String, file: File): Boolean {
        return try {
            val base = File(baseDir).canonicalFile.toPath()
            file.canonicalFile.toPath().startsWith(base)
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        const val APK_EXTENSION = ".apk"

        /**
         * Only the first entry whose path is equal counts; an entry with no trace or an unparsable
         * one reports nothing.
         */
        fun reportExposureForPath(path: String, isAppOpen: Boolean) {
            DownloadManager.getInstance().allEntries.forEach { download ->
                if (download.path == path) {
                    val exposureJsonStr = download.exposureTrace
                    if (exposureJsonStr != null) {
                        val exposureEvent = try {
                            JsonUtils.getGson().fromJson<ExposureEvent>(exposureJsonStr, ExposureEventTypeToken().type)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        exposureEvent?.let {
                            val tracker = InstallTrackerHolder
                            tracker.trackExposure(it, download.getMetaValue("download_id"), isAppOpen)
                        }
                    }
                    return
                }
            }
        }
    }
}
