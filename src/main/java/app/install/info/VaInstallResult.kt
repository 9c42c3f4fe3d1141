/*
 * Result of an install attempt: a status code, where zero means success, plus an optional error
 * message.
 */
package app.install.info

data class VaInstallResult (
    val status: Int,
    val errorMessage: String? = null,
) {
    companion object {
        const val STATUS_OK = 0
    }
}
