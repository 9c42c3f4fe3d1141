/*
 * Exception carrying a fixed message that the installation package is empty.
 */
package app.xapk.install

class EmptyPackageException : Exception("安装包为空") {
    companion object {
        private const val ERROR_MSG = "安装包为空"
    }
}
