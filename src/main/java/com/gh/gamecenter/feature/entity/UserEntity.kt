/*
 * Parcelable user profile read by Gson, carrying auth, badge, avatar border, counts and a
 * self-introduction besides id and name. isFollowed is declared in the class body rather than the
 * constructor, so @Parcelize does not write it to the Parcel, and it is false again after
 * unparceling.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class UserEntity(var icon: String? = "",
                 var name: String? = "",
                 // 要加 @SerializedName，不然 Gson 无法解析
                 @SerializedName("_id") var id: String? = "",
                 var time: Long? = 0L,
                 var auth: Auth? = null,
                 val badge: Badge? = null,
                 @SerializedName("icon_border_url")val border: String = "",
                 val count: Count = Count(),
                 // 个人介绍，即个人签名
                 val introduce: String = ""): Parcelable {

    var isFollowed: Boolean = false
}
