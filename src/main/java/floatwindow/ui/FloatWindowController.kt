package floatwindow.ui

import android.app.Activity
import android.app.Application

/**
 * The distribution flavor's hooks: the channel the app was shipped on, events reported to that
 * channel, and the floating window it may show over an activity.
 */
interface FloatWindowController {
    fun getChannel(application: Application): String
    fun report(event: String)
    fun show(application: Application, activity: Activity, orientation: Int)
    fun dismiss()
}
