/*
 * Writes the manifest's expansion files into the shared OBB folder through the Storage Access
 * Framework. It relies on a tree permission for that folder that must already be persisted. Each
 * install path has its Android/obb prefix removed and is then walked segment by segment below the
 * granted tree. Missing directories and the final file are created along the way. The writer then
 * streams the entry into that document, opened in truncating mode.
 */
package app.xapk.install

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.documentfile.provider.DocumentFile
import app.xapk.unzip.XApkUnzipper
import com.gh.gamecenter.xapk.data.XApkManifest
import java.io.File
import java.io.FileNotFoundException

/**
 * OBB安装器
 */
@RequiresApi(Build.VERSION_CODES.KITKAT)
class ObbSafInstaller(private val context: Context) : Installer<Unit> {

    companion object {
        const val OCTET_STREAM = "application/octet-stream"
        const val ERROR_FORMAT = "未授予OBB文件夹控制权限，OBB授权URI路径：%s"

        const val OBB_TREE_URI = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fobb"
        const val AUTHORITY = "com.android.externalstorage.documents"
        const val OBB_DIR = "Android/obb"
    }


    @Throws(InstallException::class, FileNotFoundException::class)
    override fun install(writer: XApkUnzipper.Writer, manifest: XApkManifest) {
        writeExpansions(writer, manifest)
    }

    /**
     * 将扩展文件写入
     * @param writer 读写工具
     */
    @Throws(InstallException::class, FileNotFoundException::class)
    fun writeExpansions(writer: XApkUnzipper.Writer, manifest: XApkManifest) {
        val expansions = manifest.expansions ?: return
        if (expansions.isEmpty()) return

        val uri = Uri.parse(OBB_TREE_URI)
        // Only a permission persisted for exactly this tree URI counts. Without one, an
        // InstallException naming the URI is thrown before anything is written.
        val accessBy = context.contentResolver.persistedUriPermissions.any { it.uri == uri }

        val documentFile = if (accessBy) {
            DocumentFile.fromTreeUri(context, uri)!!
        } else {
            null
        } ?: throw InstallException(String.format(ERROR_FORMAT, OBB_TREE_URI))

        expansions.forEach { expansion ->
            var obbInstallPath = expansion.installPath
            if (obbInstallPath.startsWith(OBB_DIR)) {
                // Removes the prefix plus its separator, so Android/obb/com.a/main.obb becomes
                // com.a/main.obb, relative to the granted tree.
                obbInstallPath = obbInstallPath.substring(OBB_DIR.length + 1)
            }
            var document = documentFile
            val parents = obbInstallPath.split(File.separatorChar)
            parents.forEachIndexed { index, fileName ->
                if (fileName == ".." || fileName == ".") {
                    // A . or .. segment rejects the whole path, so the walk stays inside the
                    // granted tree.
                    throw InstallException("非法的安装路径：${expansion.installPath}")
                }
                val nextDir = document.findFile(fileName)
                // Existing directories are descended into. At intermediate segments, any name that
                // is not a directory leads to a new directory of that name.
                document = if (nextDir?.isDirectory == true) {
                    nextDir
                } else if (index == parents.lastIndex) {
                    // If a file with that name already exists, it is reused and overwritten.
                    nextDir?.takeIf { it.isFile } ?: document.createFile(OCTET_STREAM, fileName)!!
                } else {
                    document.createDirectory(fileName)!!
                }
            }
            // The mode wt truncates a reused file, so bytes from an earlier, longer OBB do not
            // remain after the new content.
            val obbOutputStream = context.contentResolver.openOutputStream(document.uri, "wt")!!
            writer.write(expansion.file, obbOutputStream)
        }
    }
}
