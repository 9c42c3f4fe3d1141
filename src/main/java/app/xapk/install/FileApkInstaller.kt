/*
 * Extracts the manifest's first split APK into a per-package folder under a directory, by default
 * Download on external storage. The written file is passed to a factory, whose ApkInstaller is
 * returned. The target packageName/file must resolve canonically beneath the directory, so entries
 * containing .. are refused with an IOException. Missing folders and the file are created before
 * the writer streams the entry.
 */
package app.xapk.install

import android.os.Environment
import app.install.ApkFileInstaller
import app.install.ApkInstaller
import app.xapk.unzip.XApkUnzipper
import com.gh.gamecenter.xapk.data.XApkManifest
import java.io.File
import java.io.IOException

/**
 * 文件安装器
 * 通过文件写入的方式将XAPK的APK文件释放到外部存储设备中
 * 示例：将xxx包中的1.apk写入/sdcard/Download/xxx/1.apk
 */
class FileApkInstaller(
    private val directory: File = File(Environment.getExternalStorageDirectory(), DOWNLOAD_DIR),
    private val factory: (file: File) -> ApkInstaller = { ApkFileInstaller(it) }
) : Installer<ApkInstaller> {

    companion object {
        const val DOWNLOAD_DIR = "Download"
    }

    @Throws(IOException::class)
    override fun install(writer: XApkUnzipper.Writer, manifest: XApkManifest): ApkInstaller {
        // Only index 0 is extracted. An empty splitApks list throws IndexOutOfBoundsException
        // here, before any file is created.
        val apk = manifest.splitApks[0]
        val packageApkFile = File(directory, "${manifest.packageName}/${apk.file}")
        if (!isInside(directory, packageApkFile)) {
            throw IOException("非法的安装路径：${manifest.packageName}/${apk.file}")
        }
        if (packageApkFile.parentFile?.exists() == false) {
            packageApkFile.parentFile?.mkdirs()
        }
        if (!packageApkFile.exists()) {
            packageApkFile.createNewFile()
        }
        writer.write(apk.file, packageApkFile.outputStream())

        return factory(packageApkFile)
    }

    @Throws(IOException::class)
    private fun isInside(base: File, file: File): Boolean {
        val basePath = base.canonicalFile
        var parent: File? = file.canonicalFile.parentFile
        while (parent != null) {
            if (parent == basePath) return true
            parent = parent.parentFile
        }
        return false
    }
}
