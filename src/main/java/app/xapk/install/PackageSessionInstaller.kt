/*
 * Installs the manifest's split APKs through the platform PackageInstaller session API and refuses
 * SDK levels below 21 with UnsupportedSdkException. It creates a full-install session and streams
 * every split into it under the split's file name. It then closes this session handle without
 * committing and returns the factory's ApkInstaller built from the session id.
 */
package app.xapk.install

import android.content.Context
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.os.Build
import app.install.ApkInstaller
import app.xapk.unzip.XApkUnzipper
import com.gh.gamecenter.xapk.data.XApkManifest
import com.gh.gamecenter.xapk.pi.SplitPackagesInstaller
import java.io.IOException

/**
 * Android系统应用安装器
 * 通过系统[PackageInstaller]方式安装应用
 */
class PackageSessionInstaller(
    private val context: Context,
    private val factory: (sessionId: Int) -> ApkInstaller = { SplitPackagesInstaller(it) }
) : Installer<ApkInstaller> {

    @Throws(UnsupportedSdkException::class, IOException::class)
    override fun install(writer: XApkUnzipper.Writer, manifest: XApkManifest): ApkInstaller {
        val sdk = Build.VERSION.SDK_INT
        if (sdk < 21) {
            throw UnsupportedSdkException()
        }
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        if (sdk >= 26) {
            // The install reason can only be set from API 26.
            params.setInstallReason(PackageManager.INSTALL_REASON_USER)
        }
        val packageInstaller = context.packageManager.packageInstaller
        val sessionId = packageInstaller.createSession(params)
        val session = packageInstaller.openSession(sessionId)
        try {
            manifest.splitApks.forEach { apk ->
                val output = session.openWrite(apk.file, 0, -1)
                writer.write(apk.file, output)
            }
            session.close()
        } catch (throwable: Throwable) {
            // Any failure, including one from the writer, abandons the session so no partly
            // written session is left behind, and the original error is rethrown.
            session.abandon()
            throw throwable
        }

        return factory(sessionId)
    }
}
