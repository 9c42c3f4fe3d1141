/*
 * Describes one bottom-bar tab as read from JSON with Gson and passed between screens as a
 * Parcelable. Every constructor field has a default, so a missing key leaves an empty string,
 * zero, false or null.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.gh.gamecenter.common.entity.LinkEntity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A tab of the main screen's bottom bar as the server configures it; the home and "mine" tabs are
 * built locally when the server sends none.
 */
@Parcelize
data class BottomTab(
    @SerializedName("_id")
    var id: String = "",
    var name: String = "",
    @SerializedName("icon_selector")
    var iconSelector: Int = 0,
    @SerializedName("json_string")
    var jsonString: String = "",
    @SerializedName("default")
    var isDefault: Boolean = false,
    @SerializedName("link")
    var linkEntity: LinkEntity? = null,
    @SerializedName("js_code")
    var jsCode: String = "",
    var guide: Guide? = null,
    @SerializedName("search_style")
    var searchStyle: SearchStyle? = null,
    @SerializedName("icon_select")
    var iconSelect: String = "",
    @SerializedName("icon_unselect")
    var iconUnselect: String = "",
    var diverter: DiverterEntity? = null,
) : Parcelable {

    /**
     * Left out of the parcel, so a tab read back from a Parcel has this set to false again,
     * whatever it was before.
     */
    @IgnoredOnParcel
    var isTransparentStyle: Boolean = false

    val link: LinkEntity?
        get() = linkEntity

    /**
     * Null both when there is no diverter and when the diverter holds no data.
     */
    val diverterData: DiverterData?
        get() = diverter?.diverterData

    /**
     * The nested classes are Parcelable because the outer Parcelize class writes them into the
     * same parcel.
     */
    @Parcelize
    data class Guide(
        @SerializedName("bottom_tab_id")
        var bottomTabId: String = "",
        @SerializedName("multi_tab_id")
        var multiTabId: String = "",
        var text: String = "",
        var link: LinkEntity? = null,
    ) : Parcelable

    @Parcelize
    data class SearchStyle(
        var layout: String = "",
        var type: String = "",
    ) : Parcelable
}
