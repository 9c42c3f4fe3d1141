/*
 * Launches the system installer for an APK by sending a view intent typed as a package archive.
 */
package app.install

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

class ApkFileInstaller(private val apkFile: File): ApkInstaller {
    override fun install(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android N and later, a FileProvider content URI under the app's package name
            // replaces the raw file path, and read permission on it is granted to the receiver.
            val uri = FileProvider.getUriForFile(context, context.packageName, apkFile)

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, MIME_TYPE)

        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), MIME_TYPE);
        }
        context.startActivity(intent)
    }

    companion object {
        const val MIME_TYPE = "application/vnd.android.package-archive"
    }
}
