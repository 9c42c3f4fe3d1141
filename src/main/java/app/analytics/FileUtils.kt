package app.analytics

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.StatFs
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/** Files of the app: its download folder, storage checks, reads, writes and deletes. */
object FileUtils {

    /** Room kept free beyond the file itself, in MB. */
    private const val RESERVED_SPACE_MB = 100f

    /** The app's own download folder, created when missing. */
    @JvmStatic
    fun getGhFilesDir(context: Context): String {
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "gh-files")
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }

    @JvmStatic
    fun getDownloadPath(context: Context, fileName: String): String = getGhFilesDir(context) + File.separator + fileName

    @JvmStatic
    fun getPlatformPicDir(context: Context): String {
        val dir = File(context.filesDir, "platform")
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }

    /** Free space in MB on the volume that holds path (or its nearest existing parent). */
    @JvmStatic
    fun getAvailableSpaceMb(path: String?): Float {
        var file: File? = File(path ?: return 0f)
        while (file != null && !file.exists()) file = file.parentFile
        if (file == null) return 0f
        return StatFs(file.path).availableBytes / 1024f / 1024f
    }

    /**
     * The size text of an apk ("256.5MB", "1.2GB", "800KB") against the free space of the download
     * folder: "" when it fits with RESERVED_SPACE_MB to spare, otherwise the message to show.
     * A size that cannot be read counts as zero.
     */
    @JvmStatic
    fun checkStorageForSizeText(context: Context, sizeText: String?): String {
        val neededMb = parseSizeMb(sizeText)
        val availableMb = getAvailableSpaceMb(getGhFilesDir(context))
        return if (availableMb >= neededMb + RESERVED_SPACE_MB) "" else "设备存储空间不足，请清理后再下载"
    }

    /** As [checkStorageForSizeText], for a size in bytes. */
    @JvmStatic
    fun checkStorageForSize(context: Context, sizeBytes: Long): String {
        val availableMb = getAvailableSpaceMb(getGhFilesDir(context))
        return if (availableMb >= sizeBytes / 1024f / 1024f + RESERVED_SPACE_MB) "" else "设备存储空间不足，请清理后再下载"
    }

    private fun parseSizeMb(sizeText: String?): Float {
        val match = Regex("""([\d.]+)\s*([KMG]?)B?""", RegexOption.IGNORE_CASE).find(sizeText?.trim() ?: "") ?: return 0f
        val value = match.groupValues[1].toFloatOrNull() ?: return 0f
        return when (match.groupValues[2].uppercase()) {
            "G" -> value * 1024
            "K" -> value / 1024
            else -> value
        }
    }

    @JvmStatic
    fun isFileMissing(path: String?): Boolean = path.isNullOrEmpty() || !File(path).exists()

    @JvmStatic
    fun deleteFile(path: String?): Boolean = !path.isNullOrEmpty() && File(path).let { !it.exists() || it.deleteRecursively() }

    @JvmStatic
    fun deleteRecursively(dir: File?): Boolean = dir?.deleteRecursively() ?: false

    @JvmStatic
    fun readFileBytes(file: File): ByteArray? = try {
        file.readBytes()
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun writeFileBytes(file: File, bytes: ByteArray): Boolean = try {
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
        true
    } catch (e: Exception) {
        false
    }

    /** Fetches url into destination; the HTTP status code, or -1 when the request fails. */
    @JvmStatic
    fun downloadFileDirect(url: String?, destination: String): Int {
        if (url.isNullOrEmpty()) return -1
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            val code = connection.responseCode
            if (code == HttpURLConnection.HTTP_OK) {
                File(destination).parentFile?.mkdirs()
                connection.inputStream.use { input -> FileOutputStream(destination).use { input.copyTo(it) } }
            }
            connection.disconnect()
            code
        } catch (e: Exception) {
            -1
        }
    }

    @JvmStatic
    fun getMediaMimeType(context: Context, path: String?): String? {
        if (path.isNullOrEmpty()) return null
        val uri = Uri.parse(path)
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) return context.contentResolver.getType(uri)
        val extension = MimeTypeMap.getFileExtensionFromUrl(path).ifEmpty { path.substringAfterLast('.', "") }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
    }

    /**
     * A file path for uri: a file uri gives its path; a content uri is copied into the cache folder
     * and that copy's path is given. "" when it cannot be read.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path ?: ""
        return try {
            var name = "picked_" + System.currentTimeMillis()
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) name = it.getString(0)?.substringAfterLast('/')?.takeIf { n -> n.isNotEmpty() && n != "." && n != ".." } ?: name
            }
            val copy = File(context.cacheDir, name)
            context.contentResolver.openInputStream(uri)?.use { input -> FileOutputStream(copy).use { input.copyTo(it) } }
            copy.absolutePath
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri): String = getPath(context, uri)
}
