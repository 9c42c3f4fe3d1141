package floatwindow.ui

import android.app.Activity
import android.app.Application

/**
 * Remembers a URL and shows or hides a floating window over an activity.
 */
interface FloatWindowController {
    fun getUrl(application: Application): String
    fun saveUrl(url: String)
    fun show(application: Application, activity: Activity, orientation: Int)
    fun dismiss()
}
