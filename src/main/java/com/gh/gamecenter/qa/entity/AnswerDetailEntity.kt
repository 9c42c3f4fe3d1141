/*
 * Holds the details of an answer as parsed from JSON by Gson, with snake-case keys mapped to
 * properties through SerializedName. It is Parcelable, so it can be passed between screens. Every
 * property has a default, and only fold is nullable.
 */
package com.gh.gamecenter.qa.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.feature.entity.CommunityVideoEntity
import com.gh.gamecenter.feature.entity.ImageInfo
import com.gh.gamecenter.feature.entity.MeEntity
import com.gh.gamecenter.feature.entity.Questions
import com.gh.gamecenter.feature.entity.UserEntity
import kotlinx.parcelize.Parcelize

/**
 * All properties are var, so a parsed answer can be changed in place; isHighlighted is read from
 * the "is_jx" key.
 */
@Parcelize
class AnswerDetailEntity(
    @SerializedName("_id")
    var id: String = "",
    var content: String = "",
    var brief: String = "",
    var time: Long = 0,
    @SerializedName("publish_time")
    var publishTime: Long = 0,
    @SerializedName("update_time")
    var updateTime: Long = 0,
    var question: Questions = Questions(),
    var me: MeEntity = MeEntity(),
    var user: UserEntity = UserEntity(),
    var vote: Int = 0,
    var community: CommunityEntity = CommunityEntity(),
    @SerializedName("comment_count")
    var commentCount: Int = 0,
    var commentable: Boolean = true,
    @SerializedName("next_id")
    var nextId: String = "",
    var fold: Boolean? = false,
    @SerializedName("is_jx")
    var isHighlighted: Boolean = false,
    var images: List<String> = arrayListOf(),
    @SerializedName("images_info")
    var imagesInfo: List<ImageInfo> = arrayListOf(),
    var videos: List<CommunityVideoEntity> = arrayListOf(),
) : Parcelable
