/*
 * Reads single entries from an xapk archive without extracting it. Each openStream call opens the
 * archive anew, through zip4j or java.util.zip as chosen at construction, and the returned stream
 * owns that archive until closed. The manifest is parsed from its entry on first access and then
 * kept.
 */
package app.xapk

import com.gh.gamecenter.xapk.data.XApkManifest
import com.google.gson.Gson
import java.io.File
import java.io.FileNotFoundException
import java.io.FilterInputStream
import java.io.InputStream
import java.util.zip.ZipFile

/**
 * An xapk archive: its manifest.json and its entries by name. [useFlawToUnzip] reads through
 * zip4j, which also opens archives that java.util.zip rejects.
 */
class XApkFile(val file: File, private val useFlawToUnzip: Boolean) {

    companion object {
        const val MANIFEST = "manifest.json"
    }

    /**
     * A missing manifest.json surfaces here as FileNotFoundException from openStream; no value is
     * stored then, so the next read tries again.
     */
    val manifest: XApkManifest by lazy {
        openStream(MANIFEST).reader().use { Gson().fromJson(it, XApkManifest::class.java) }
    }

    /** The entry's content; closing the stream closes the archive. */
    fun openStream(fileName: String): InputStream {
        if (useFlawToUnzip) {
            val zipFile = net.lingala.zip4j.ZipFile(file)
            // The archive is closed before throwing because no stream exists yet to close it.
            val header = zipFile.getFileHeader(fileName) ?: run {
                zipFile.close()
                throw FileNotFoundException(fileName)
            }
            return object : FilterInputStream(zipFile.getInputStream(header)) {
                override fun close() {
                    // The entry stream closes first, then the archive it reads from.
                    super.close()
                    zipFile.close()
                }
            }
        }
        val zipFile = ZipFile(file)
        val entry = zipFile.getEntry(fileName) ?: run {
            zipFile.close()
            throw FileNotFoundException(fileName)
        }
        return object : FilterInputStream(zipFile.getInputStream(entry)) {
            override fun close() {
                super.close()
                zipFile.close()
            }
        }
    }
}
