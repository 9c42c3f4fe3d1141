/*
 * Extracts a zip entry by entry, checking each entry's canonical path against the folder's before
 * writing it.
 */
package app.util2

import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

object ZipUtils {

    /**
     * Unpacks every entry of the zip into the folder (made when missing).
     */
    @JvmStatic
    @Throws(IOException::class)
    fun unzip(zip: File, dirPath: String) {
        val dir = File(dirPath)
        dir.mkdirs()
        val base = dir.canonicalPath
        ZipFile(zip).use { zipFile ->
            for (entry in zipFile.entries()) {
                val target = File(dir, entry.name)
                val targetPath = target.canonicalPath
                // The appended separator keeps a sibling such as /out2 from passing for /out. An
                // entry ../x under /out resolves to /x and throws, and entries already extracted
                // stay.
                if (targetPath != base && !targetPath.startsWith(base + File.separator)) {
                    throw IOException("Zip entry is outside the target folder: " + entry.name)
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    // Parent folders are made here because a zip may list a file without its
                    // folder entry.
                    target.parentFile?.mkdirs()
                    zipFile.getInputStream(entry).use { input ->
                        target.outputStream().use { output -> input.copyTo(output) }
                    }
                }
            }
        }
    }
}
