package app.xapk.install

/**
 * 安装错误
 */
class InstallErrorException(message: String) : Exception(message)
