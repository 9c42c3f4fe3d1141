/*
 * Each method ends in one Analytics.trackEvent call made of a fixed event name followed by
 * alternating key and value arguments. No method keeps state, and the calls can come in any order.
 */
package app.analytics

import android.content.Context

/** Home, download and dialog events, each sent through Analytics as its event name with the values under their keys. */
object HomeStatistics {

    /**
     * The given type goes under the "type" key of the fixed "UpdateDialog" event. For example,
     * type "close" is sent as UpdateDialog with type=close.
     */
    @JvmStatic
    fun trackEvent(context: Context, type: String) = Analytics.trackEvent("UpdateDialog", "type", type)

    @JvmStatic
    fun logDownloadClick(context: Context, gameId: String?, gameName: String?, entrance: String?) =
        Analytics.trackEvent("DownloadClick", "game_id", gameId, "game_name", gameName, "entrance", entrance)

    /**
     * This only passes its arguments to logDownloadClick, so both names send the same
     * DownloadClick event with the same three keys.
     */
    @JvmStatic
    fun trackDownloadClick(context: Context, gameId: String?, gameName: String?, entrance: String?) =
        logDownloadClick(context, gameId, gameName, entrance)

    @JvmStatic
    fun trackDialogShow(context: Context, gameId: String?, gameName: String?, entrance: String?) =
        Analytics.trackEvent("DownloadDialogShow", "game_id", gameId, "game_name", gameName, "entrance", entrance)

    @JvmStatic
    fun trackGameEntrance(context: Context, gameId: String?, gameName: String?, entrance: String?) =
        Analytics.trackEvent("GameDetailEntrance", "game_id", gameId, "game_name", gameName, "entrance", entrance)

    @JvmStatic
    fun trackTagClick(context: Context, tagName: String?) = Analytics.trackEvent("SearchTagClick", "tag_name", tagName)

    /**
     * Location is the only non-null value; the nullable values are passed on as they are, in the
     * order link_type, link_text, title, control_link_text and location.
     */
    @JvmStatic
    fun logSlideClick(
        context: Context, linkType: String?, linkText: String?, title: String?, controlLinkText: String?, location: String
    ) = Analytics.trackEvent(
        "SlideClick", "link_type", linkType, "link_text", linkText, "title", title, "control_link_text", controlLinkText,
        "location", location
    )
}
