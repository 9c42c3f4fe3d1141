package app.xapk

import java.io.File

/** One xapk to unzip and install, known by [entryId]. */
data class XApkUnZipEntry(val entryId: String, val entryFile: File)
