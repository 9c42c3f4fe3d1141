package com.gh.gamecenter.gamedetail.entity

import androidx.annotation.Keep
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.MeEntity
import com.gh.gamecenter.feature.entity.SimpleGame
import com.gh.gamecenter.feature.entity.TagStyleEntity
import com.gh.gamecenter.feature.entity.ZoneEntity
import com.google.gson.annotations.SerializedName

/**
 * The game detail page as the server sends it: the header (tags, ranking, event, top video), the
 * tab switches (comments, cloud archive, zone, forum), the content cards and the sections of the
 * description tab, with the mirror details a region may show instead.
 */
@Keep
class NewGameDetailEntity(
    @SerializedName("detail_entity")
    var detailEntity: ArrayList<DetailEntity> = arrayListOf(),
    @SerializedName("new_notice")
    var newNotice: ArrayList<LinkEntity>? = null,
    var me: MeEntity? = null,
    var title: String = "",
    var zone: ZoneEntity? = null,
    @SerializedName("bbs_tab")
    var bbsTab: LinkEntity? = null,
    @SerializedName("new_tag_style")
    var tagStyle: ArrayList<TagStyleEntity> = arrayListOf(),
    @SerializedName("recommend_age")
    var recommendAge: String? = null,
    var ranking: Ranking? = null,
    @SerializedName("certificate_tag")
    var certificateTag: Screenshot? = null,
    var event: BigEvent? = null,
    @SerializedName("top_video")
    var topVideo: Video? = null,
    @SerializedName("smooth_related_game")
    var smoothRelatedGame: SimpleGame? = null,
    @SerializedName("show_comment")
    var showComment: Boolean = false,
    @SerializedName("direct_comment")
    var directComment: Boolean = false,
    @SerializedName("show_archive")
    var showArchive: Boolean = false,
    @SerializedName("archive_tab")
    var archiveTab: ArchiveTab = ArchiveTab(),
    @SerializedName("archive_tab_bubble")
    var archiveTabBubble: ArchiveTabBubble? = null,
    @SerializedName("appointment_switch_status")
    var appointmentSwitchStatus: Boolean = false,
    @SerializedName("content_card_status")
    var contentCardStatus: String = "off", // on, off
    @SerializedName("content_card")
    var contentCard: ArrayList<ContentCardEntity> = arrayListOf(),
    @SerializedName("detail_dialogs")
    var detailDialogs: ArrayList<GameEntity.Dialog> = arrayListOf(),
    @SerializedName("mirror_status")
    var mirrorStatus: String = "",
    @SerializedName("mirror_data")
    var mirrorData: DetailEntity? = null,
    @SerializedName("mirror_status2")
    var mirrorStatus2: String = "",
    @SerializedName("mirror_data2")
    var mirrorData2: DetailEntity? = null
) {

    /** Content cards show while the switch is "on": the mirror detail's switch when the game shows its mirror's data. */
    fun isShowContentCard(game: GameEntity?): Boolean {
        val mirror = if (game?.resolveUseMirrorInfo() == true) {
            if (game.mirrorGame === game.mirrorData) mirrorData else mirrorData2
        } else null
        return (mirror?.contentCardStatus ?: contentCardStatus) == "on"
    }

    @Keep
    class ArchiveTab(@SerializedName("config_url") var configUrl: String = "")

    @Keep
    class ArchiveTabBubble(var content: String? = null)
}
