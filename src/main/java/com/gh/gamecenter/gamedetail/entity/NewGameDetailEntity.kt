/*
 * Carries the new-style game detail response as Gson fills it from the SerializedName keys, with
 * defaults kept for keys the response leaves out. Besides the top-level content card switch,
 * mirrorData and mirrorData2 each hold a DetailEntity with its own switch. isShowContentCard
 * chooses between these switches depending on whether the game resolves to its mirror info.
 * ArchiveTab and ArchiveTabBubble are the nested payloads of the archive tab.
 */
package com.gh.gamecenter.gamedetail.entity

import androidx.annotation.Keep
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.MeEntity
import com.gh.gamecenter.feature.entity.TagStyleEntity
import com.gh.gamecenter.feature.entity.ZoneEntity
import com.google.gson.annotations.SerializedName

/**
 * The game detail page (games/{gameId}?view=new_detail): header data, tabs, content cards and
 * the list of detail sections, with the mirror versions of the sections for region-limited games.
 */
@Keep
class NewGameDetailEntity(
    @SerializedName("detail_entity")
    var detailEntity: ArrayList<DetailEntity> = arrayListOf(),
    @SerializedName("new_notice")
    var newNotice: ArrayList<LinkEntity>? = null,
    @SerializedName("new_tag_style")
    var tagStyle: ArrayList<TagStyleEntity> = arrayListOf(),
    @SerializedName("detail_dialogs")
    var detailDialogs: ArrayList<GameEntity.Dialog> = arrayListOf(),
    @SerializedName("content_card")
    var contentCard: ArrayList<ContentCardEntity> = arrayListOf(),
    @SerializedName("content_card_status")
    var contentCardStatus: String = "off", // on, off
    var me: MeEntity? = null,
    var zone: ZoneEntity? = null,
    @SerializedName("bbs_tab")
    var bbsTab: LinkEntity? = null,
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
    @SerializedName("top_video")
    var topVideo: Video? = null,
    @SerializedName("smooth_related_game")
    var smoothRelatedGame: GameEntity? = null,
    @SerializedName("recommend_age")
    var recommendAge: String? = null,
    var ranking: Ranking? = null,
    @SerializedName("certificate_tag")
    var certificateTag: Screenshot? = null,
    var event: BigEvent? = null,
    var title: String? = null,
    @SerializedName("short_id")
    var shortId: String? = null,
    @SerializedName("mirror_status")
    var mirrorStatus: String = "",
    @SerializedName("mirror_data")
    var mirrorData: DetailEntity? = null,
    @SerializedName("mirror_status2")
    var mirrorStatus2: String = "",
    @SerializedName("mirror_data2")
    var mirrorData2: DetailEntity? = null
) {
    /** A game shown with its mirror info follows the mirror detail's content card switch. */
    fun isShowContentCard(game: GameEntity?): Boolean {
        // A null game counts as not using mirror info and falls through to the top-level switch.
        // With mirror info, either mirror being "on" shows the cards, and two null mirrors hide
        // them.
        if (game?.resolveUseMirrorInfo() == true) {
            return mirrorData?.contentCardStatus == "on" || mirrorData2?.contentCardStatus == "on"
        }
        // Only the exact string "on" shows the cards; the default "off", an empty string or any
        // other value hides them.
        return contentCardStatus == "on"
    }

    // Holds only the archive tab's config_url, which is an empty string when the key is absent.
    @Keep
    data class ArchiveTab(@SerializedName("config_url") var configUrl: String = "")

    // content stays null when the response sends no bubble text.
    @Keep
    data class ArchiveTabBubble(var content: String? = null)
}
