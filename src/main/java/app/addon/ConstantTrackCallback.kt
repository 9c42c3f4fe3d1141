/*
 * Sends one night-mode system dialog tracking event with a fixed label on each call.
 */
package app.addon

import app.analytics3.AnalyticsEvents

val ConstantTrackCallback: () -> Unit = {
    AnalyticsEvents.trackSelfNightModeOsDialog("关闭弹窗")
}
