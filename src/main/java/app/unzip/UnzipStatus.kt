package app.unzip

/** The "unzip_status" meta of an xapk download. */
enum class UnzipStatus {
    UNZIPPING,
    SUCCESS,
    FAILURE
}
