/*
 * Exception stating that multi-APK installs require Android 5.0 or later.
 */
package app.xapk.install

class UnsupportedSdkException : Exception("多APK包安装仅支持Android 5.0以上的系统版本") {
    companion object {
        private const val ERROR_MSG = "多APK包安装仅支持Android 5.0以上的系统版本"
    }
}
