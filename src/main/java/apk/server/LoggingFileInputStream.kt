/*
 * Streams a file and reports exposure for its path with isAppOpen true on every read except those
 * asking for exactly 16384 bytes.
 */
package apk.server

import java.io.File
import java.io.FileInputStream

class LoggingFileInputStream(val file: File?) : FileInputStream(file) {
    override fun read(b: ByteArray?, off: Int, len: Int): Int {
        if (len != 8192 * 2) {
            ApkServer.reportExposureForPath(file?.path ?: "", true)
        }
        return super.read(b, off, len)
    }
}
