package app.xapk.unzip

import app.xapk.install.InstallException
import app.xapk.install.Installer
import app.xapk.install.UnsupportedSdkException
import com.gh.gamecenter.xapk.data.XApkManifest
import java.io.IOException
import java.io.OutputStream

/**
 * Runs one [Installer] over an xapk: the installer asks for entries by name and the [Writer]
 * copies each into the stream it gives.
 */
class XApkUnzipper<T>(private val installer: Installer<T>) {

    /** Copies the xapk entry [fileName] into [output] and closes both. */
    fun interface Writer {
        @Throws(IOException::class)
        fun write(fileName: String, output: OutputStream)
    }

    @Throws(UnsupportedSdkException::class, InstallException::class, IOException::class)
    fun load(writer: Writer, manifest: XApkManifest): T = installer.install(writer, manifest)
}
