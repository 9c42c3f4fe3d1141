/*
 * Commits a PackageInstaller session that was prepared elsewhere and is identified by its id, then
 * handles the installer's status callback. install opens the session, attaches a broadcast
 * PendingIntent aimed at InstallerReceiver, then commits and closes it. The system later delivers
 * the result to InstallerReceiver. The receiver launches the confirmation screen when user action
 * is needed and does nothing for any other status.
 */
package com.gh.gamecenter.xapk.pi

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import androidx.annotation.RequiresApi
import app.install.ApkInstaller

class SplitPackagesInstaller(private val sessionId: Int) : ApkInstaller {

    override fun install(context: Context) {
        // PackageInstaller sessions do not exist below Lollipop, so install returns without doing
        // anything there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
        val packageInstaller: PackageInstaller = context.packageManager.packageInstaller
        val session: PackageInstaller.Session = packageInstaller.openSession(sessionId)
        val intent = Intent(context, InstallerReceiver::class.java)
        val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        session.commit(pendingIntent.intentSender)
        // Closing releases only this handle; commit has already passed the session to the system.
        session.close()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    class InstallerReceiver: BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // If the status extra is missing, the -999 fallback falls through the check below and
            // is ignored, like every status other than pending user action.
            val status: Int = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -999)
            val message: String? = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
            if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                val confirmIntent: Intent? = intent.getParcelableExtra(Intent.EXTRA_INTENT)
                if (confirmIntent != null) {
                    // A receiver's context is not an activity, so NEW_TASK is required to start
                    // the system's confirmation activity from it.
                    confirmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(confirmIntent)
                }
            }
        }
    }
}
