package tracking

import app.analytics.Analytics

/**
 * Clicks on a block page's new-game test column ("新游开测"): its "全部" button, which opens the
 * test list, and its top-right link.
 */
object BlockTracker {

    fun logTestV2AllClick(buttonText: String, location: String) =
        Analytics.trackEvent("NewGameTestClick", "button_text", buttonText, "location", location)

    fun logTestV2LinkClick(
        buttonText: String, location: String, blockId: String, blockName: String, linkType: String, link: String,
        linkText: String
    ) = Analytics.trackEvent(
        "NewGameTestClick", "button_text", buttonText, "location", location, "block_id", blockId,
        "block_name", blockName, "link_type", linkType, "link", link, "link_text", linkText
    )
}
