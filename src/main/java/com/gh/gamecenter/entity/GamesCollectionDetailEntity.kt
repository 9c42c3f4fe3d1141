/*
 * Holds the detail of a game collection, read from JSON by Gson and passed between Android
 * components as a Parcelable. @SerializedName maps the JSON keys _id, activity_tags and
 * ad_icon_active onto the camelCase properties. The nested Video is parcelled inside the outer
 * object.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.gh.gamecenter.feature.entity.Count
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.MeEntity
import com.gh.gamecenter.feature.entity.SourceEntity
import com.gh.gamecenter.feature.entity.TimeEntity
import com.gh.gamecenter.feature.entity.UserEntity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class GamesCollectionDetailEntity(
        @SerializedName("_id")
        var id: String = "",

        var tags: ArrayList<TagInfoEntity>? = null,

        @SerializedName("activity_tags")
        var activityTags: ArrayList<ActivityLabelEntity>? = null,

        var games: ArrayList<GameEntity>? = null,

        var title: String = "",

        var intro: String = "", // 游戏单简介

        var cover: String = "", // 游戏单封面

        var video: Video? = null,

        var display: String = "",

        var status: String = "",

        var time: TimeEntity? = null,

        var stamp: String = "", // 时间戳

        var count: Count? = null,

        var user: UserEntity? = null,

        var me: MeEntity? = null,

        val source: SourceEntity? = null,

        @SerializedName("ad_icon_active")
        var adIconActive: Boolean = false

) : Parcelable {

    /**
     * A video missing from the JSON gives null in the outer object. A key missing inside it reads
     * as false, 0L or an empty string, never null.
     */
    @Parcelize
    class Video(
            var active: Boolean = false,

            var format: String = "",

            var title: String = "",

            var size: Long = 0L,

            var url: String = "",

            var poster: String = "",

            var time: Long = 0L

    ) : Parcelable
}
