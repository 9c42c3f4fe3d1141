package com.gh.gamecenter.gamecollection.publish

import app.analytics.Analytics

/**
 * Sends the draft dialog's close-button click with button_name fixed to the close label.
 */
object CloseDraftDialogClick: () -> Unit {
    override fun invoke() {
        Analytics.trackEvent(
            "GameCollectSaveDraftDialogClick",
            "button_name",
            "关闭弹窗"
        )
    }
}
