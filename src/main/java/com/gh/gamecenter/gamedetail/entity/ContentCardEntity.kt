package com.gh.gamecenter.gamedetail.entity

import androidx.annotation.Keep
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.entity.ToolBoxEntity
import com.gh.gamecenter.feature.entity.GameDetailServer
import com.google.gson.annotations.SerializedName

/**
 * A content card under the game detail header (servers, gifts, zone, tool kit, forum or a
 * plain link). Its type tells which of the fields below it carries.
 */
@Keep
data class ContentCardEntity(
    @SerializedName("_id")
    var id: String = "",
    var type: String = "",
    var title: String = "",
    var icon: String = "",
    var des: String = "",
    var link: String? = "",
    var text: String? = "",
    @SerializedName("link_text")
    var linkText: String? = "",
    var dialog: Dialog? = null,
    var dorsania: Dorsania? = null,
    var server: GameDetailServer? = null,
    @SerializedName("mirror_server")
    var mirrorServer: GameDetailServer? = null,
    @SerializedName("zone_tab")
    var zoneTab: Boolean = false,
    var toolkit: List<ToolBoxEntity> = emptyList(),
    @SerializedName("func_bbs")
    var funcBbs: LinkEntity? = null
) {
    fun toLinkEntity(): LinkEntity {
        return LinkEntity(title = title, link = link, type = type, text = text, linkText = linkText)
    }

    @Keep
    data class Dialog(var title: String? = "", var body: String? = "")

    @Keep
    data class Dorsania(var total: Int = 0)
}
