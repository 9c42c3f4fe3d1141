/*
 * Describes one video that Gson fills from JSON, Room stores as a table row keyed by id, and
 * Android passes between components as a Parcelable.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.feature.entity.User
import kotlinx.parcelize.Parcelize
import app.json.UserJson
import androidx.room.Ignore
import androidx.room.TypeConverters
import androidx.room.PrimaryKey
import androidx.room.Entity

@Entity
@Parcelize
data class MyVideoEntity(

    @SerializedName(value = "_id", alternate = ["id"])
    @PrimaryKey
    var id: String = "",
    var poster: String = "",
    var url: String = "",
    var vote: Int = 0,
    var length: Long = 0,
    var status: String = "",
    var title: String = "",

    @SerializedName("comment_count")
    var commentCount: Int = 0,

    @TypeConverters(UserJson::class)
    var user: User = User(),

    @Ignore
    var des: String = "", // 视频描述

    @SerializedName("game_id")
    @Ignore
    var gameId: String = "",

    var time: Long = 0,
    var videoStreamRecord: Int = 0
) : Parcelable
