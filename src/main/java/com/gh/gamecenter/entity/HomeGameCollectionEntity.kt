/*
 * Carries a game collection parsed by Gson, with id read from _id and adIconActive from
 * ad_icon_active, and passes between Android components as a Parcelable. Equality and hashing look
 * only at id, so two instances with different titles or game lists still compare equal.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.gh.gamecenter.feature.entity.Count
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.TimeEntity
import com.gh.gamecenter.feature.entity.User
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeGameCollectionEntity(
        @SerializedName("_id")
        var id: String = "",
        var games: ArrayList<GameEntity>? = null, //游戏列表
        var title: String = "",
        var intro: String = "",
        var cover: String = "",
        var display: String = "",
        var stamp: String = "",
        var count: Count? = null,
        var user: User? = null,
        var time: TimeEntity? = null,
        @SerializedName("ad_icon_active")
        var adIconActive: Boolean = false
) : Parcelable {


    @Suppress("EqualsOrHashCode")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (HomeGameCollectionEntity::class.java != other?.javaClass) return false

        other as HomeGameCollectionEntity

        // Only id decides equality, so hash-based sets and map keys treat two collections with the
        // same id as one entry.
        if (id != other.id) return false

        return true
    }

    /**
     * The hash is id's alone, as equality is.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

}
