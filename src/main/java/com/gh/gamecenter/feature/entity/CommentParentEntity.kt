/*
 * Parcelable model of a comment's parent, read from JSON with Gson, where the "_id" key fills id.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so absent JSON keys keep these values.
 */
@Parcelize
data class CommentParentEntity(
    var icon: String? = "", // 游戏图标
    @SerializedName("_id")
    var id: String? = "", // 评论id
    var user: UserEntity? = null,
    var content: String? = null, // 帖子的内容或问题的标题
    var name: String? = null, // 游戏名称
    var comment: String? = null, // 评论内容
    var active: Boolean = true, // 评论是否存在
    var badge: Badge? = null, // 评论徽章
    var me: MeEntity? = null,
) : Parcelable
