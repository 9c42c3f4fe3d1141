package utils

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process
import android.provider.Settings
import androidx.annotation.RequiresApi
import app.config.AppHolder

/**
 * Usage access (played-time statistics): whether the app holds it, and the system screen that grants
 * or revokes it.
 */
object UsageStatsHelper {

    @JvmStatic
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    fun hasPermission(): Boolean {
        val context = AppHolder.getApp()
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        @Suppress("DEPRECATION")
        val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /**
     * Opens the usage access settings; an activity gets the result back under [requestCode].
     */
    @JvmStatic
    fun setInterval(context: Context, requestCode: Int) {
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        if (context is Activity) {
            context.startActivityForResult(intent, requestCode)
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
