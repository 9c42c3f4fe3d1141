package app.xapk.install

/**
 * 安装中止
 */
class InstallAbortException : Exception()
