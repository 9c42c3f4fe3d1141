/*
 * Copies the manifest's expansion files from the archive writer into external storage, each at its
 * own install path resolved against the storage root. install only forwards to writeExpansions.
 * Each target must lie canonically beneath the root, or an IOException is thrown before anything
 * is written to it. Missing parent folders and the file are then created, and the writer streams
 * the entry into the file.
 */
package app.xapk.install

import android.os.Environment
import app.xapk.unzip.XApkUnzipper
import com.gh.gamecenter.xapk.data.XApkManifest
import java.io.File
import java.io.IOException

class ExternalExpansionInstaller : Installer<Unit> {

    @Throws(IOException::class)
    override fun install(writer: XApkUnzipper.Writer, manifest: XApkManifest) {
        writeExpansions(writer, manifest)
    }

    @Throws(IOException::class)
    fun writeExpansions(writer: XApkUnzipper.Writer, manifest: XApkManifest) {
        // A null or empty expansion list returns before external storage is touched.
        val expansions = manifest.expansions ?: return
        if (expansions.isEmpty()) return

        val root = Environment.getExternalStorageDirectory()
        expansions.forEach { expansion ->
            val obbOutputFile = File(root, expansion.installPath)
            if (!isInside(root, obbOutputFile)) {
                throw IOException("非法的安装路径：${expansion.installPath}")
            }
            if (obbOutputFile.parentFile?.exists() == false) {
                obbOutputFile.parentFile?.mkdirs()
            }
            if (!obbOutputFile.exists()) {
                obbOutputFile.createNewFile()
            }
            writer.write(expansion.file, obbOutputFile.outputStream())
        }
    }

    @Throws(IOException::class)
    private fun isInside(base: File, file: File): Boolean {
        val basePath = base.canonicalFile
        // The walk starts at the parent, so a target equal to the root is rejected. With root
        // /sdcard, Android/obb/a.obb reaches /sdcard after two steps. With ../a.obb, the path
        // resolves to /a.obb, climbs to / and then null, and the result is false.
        var parent: File? = file.canonicalFile.parentFile
        while (parent != null) {
            if (parent == basePath) return true
            parent = parent.parentFile
        }
        return false
    }
}
