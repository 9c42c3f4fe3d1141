package helper

import app.analytics.Analytics

/** Click events of the home toolbar. */
object TrackHelper {

    /** The message icon of the home toolbar was clicked. */
    fun trackMessageIconClick() = Analytics.trackEvent("MessageIconClick")
}
