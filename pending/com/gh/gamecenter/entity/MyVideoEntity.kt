package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.feature.entity.User
import d20.d_2
import app.json.UserJson
import p3.c1_2
import p3.f3_2
import p3.k1_2
import p3.u0_2

/**
 * Every field has a default, so a payload that omits a key still builds a usable entity with empty
 * strings, zero counts and a blank user.
 */
@u0_2
@d_2
data class MyVideoEntity(

    @SerializedName(value = "_id", alternate = ["id"])
    @k1_2
    var id: String = "",
    var poster: String = "",
    var url: String = "",
    var vote: Int = 0,
    var length: Long = 0,
    var status: String = "",
    var title: String = "",

    @SerializedName("comment_count")
    var commentCount: Int = 0,

    @f3_2(UserJson::class)
    var user: User = User(),

    @c1_2
    var des: String = "", // 视频描述

    @SerializedName("game_id")
    @c1_2
    var gameId: String = "",

    var time: Long = 0,
    var videoStreamRecord: Int = 0
) : Parcelable
