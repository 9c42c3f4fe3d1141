package app.xapk.install

/**
 * 安装异常
 */
class InstallException(message: String) : Exception(message)
