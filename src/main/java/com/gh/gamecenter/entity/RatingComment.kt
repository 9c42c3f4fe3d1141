/*
 * Holds one rating comment with its author, device, time, vote, star and reply counts, an optional
 * attached reply and an optional source. @SerializedName maps server keys such as "_id" and
 * "attached" to Kotlin names, and @Parcelize makes the class Parcelable so it can be passed
 * between Android components. Every constructor parameter has a default, so a no-argument instance
 * has empty strings, zeros and empty nested entities, while replyData, isEditContent and source
 * are null.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.feature.entity.MeEntity
import com.gh.gamecenter.feature.entity.SourceEntity
import com.gh.gamecenter.feature.entity.UserEntity
import kotlinx.parcelize.Parcelize
import app.annotation.SyncField

@Parcelize
data class RatingComment(
    @SerializedName("_id")
    val id: String = "",

    @SyncField
    var content: String = "",

    val order: Int = 0,

    @SyncField
    val me: MeEntity = MeEntity(),

    @SyncField
    var device: String = "",

    @SyncField
    var time: Long = 0L,

    @SyncField
    var vote: Int = 0,

    @SyncField
    var star: Int = 0,

    @SyncField
    var reply: Int = 0,

    val user: UserEntity = UserEntity(),

    @SerializedName("is_service")
    var isServiceComment: Boolean = false,

    @SerializedName("attached")
    var replyData: Reply? = null,

    /** 标记评论是否编辑过 */
    @SerializedName("is_edit_content")
    @SyncField
    var isEditContent: Boolean? = null,

    /** 游戏版本 */
    @SerializedName("game_version")
    val gameVersion: String = "",

    @SerializedName("is_jingxuan")
    val isWonderful: Boolean = false,

    val active: Boolean = true,
    /** 评论是否正在审核中 */
    @SyncField
    var audit: Boolean = false,
    /** 评论是否被本地屏蔽  */
    var ignore: Boolean = false,

    @SerializedName("_source")
    val source: SourceEntity? = null

) : Parcelable {
    /**
     * Recomputed on each read, so it follows later changes to the mutable device; for example "
     * Pixel " gives "Pixel".
     */
    val trimmedDevice get() = device.trim()

    /**
     * Attached reply, filled from the "attached" key and parcelled along with its parent comment.
     */
    @Parcelize
    class Reply(
        val user: UserEntity = UserEntity(),
        val content: String = "",
        @SerializedName("is_service")
        var isService: Boolean = false
    ) : Parcelable
}
