package app.xapk.install

import app.xapk.unzip.XApkUnzipper
import com.gh.gamecenter.xapk.data.XApkManifest
import java.io.IOException

/**
 * XAPK安装器
 */
fun interface Installer<T> {

    /**
     * 安装XAPK
     * @param writer 释放读写器
     * @param manifest 元数据
     * @return 安装句柄
     * @throws UnsupportedSdkException [PackageSessionInstaller.install]仅支持5.0以上的Sdk版本
     */
    @Throws(UnsupportedSdkException::class, InstallException::class, IOException::class)
    fun install(writer: XApkUnzipper.Writer, manifest: XApkManifest): T
}
