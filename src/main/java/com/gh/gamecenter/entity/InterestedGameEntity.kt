/*
 * Carries one set of survey answers. The Parcelize plugin makes it parcelable so it can move
 * between Android components, and Gson maps snake_case keys onto the properties. Interest tags
 * appear twice: as flat strings in tags and grouped under TypeTag entries.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * 针对游戏心仪程度的问卷调查
 */
@Parcelize
class InterestedGameEntity(@SerializedName("_id") var id: String = "",
                           @SerializedName("play_frequency") var playFrequency: String = "",
                           @SerializedName("game_new_old") var gameCondition: String = "", // 游戏情况
                           @SerializedName("play_type") var playType: String = "", // 玩法类型
                           var tags: List<String> = emptyList(),// 感兴趣的标签
                           @SerializedName("type_tag") var typeTag: List<TypeTag> = emptyList() // 感兴趣的标签
) : Parcelable {

    /**
     * Groups Tag entries under one named type; its tags is a mutable ArrayList, unlike the outer
     * read-only lists.
     */
    @Parcelize
    class TypeTag(@SerializedName("_id") var id: String = "",
                  var name: String = "",
                  var tags: ArrayList<Tag> = arrayListOf()) : Parcelable {
        @Parcelize
        class Tag(@SerializedName("_id") var id: String = "",
                  var name: String = "") : Parcelable
    }
}
