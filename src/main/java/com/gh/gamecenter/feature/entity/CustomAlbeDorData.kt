/*
 * Carries a page location together with module and link descriptors for tracking. It flattens them
 * into one key/value array that can be passed as tracking parameters.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomAlbeDorData(
    val pageLocation: PageLocation,
    val moduleType: String = "",
    val modulePattern: String = "",
    val linkContentName: String = "",
    val linkContentId: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Built anew on every access as alternating key and value strings, 11 pairs or 22 entries in
     * all. The numeric position is turned into text with toString.
     */
    val trackParams: Array<String>
        get() = arrayOf(
            "bottom_tab", pageLocation.bottomTab,
            "several_tab_page_name", pageLocation.severalTabPageName,
            "several_tab_page_id", pageLocation.severalTabPageId,
            "position", pageLocation.position.toString(),
            "tab_content", pageLocation.tabContent,
            "custom_page_name", pageLocation.customPageName,
            "custom_page_id", pageLocation.customPageId,
            "module_type", moduleType,
            "module_pattern", modulePattern,
            "link_content_name", linkContentName,
            "link_content_id", linkContentId
        )
}
