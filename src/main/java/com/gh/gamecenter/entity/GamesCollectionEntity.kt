/*
 * A game collection record that Gson maps from JSON, Room stores as a table row and Android can
 * pass as a Parcelable. List and object fields are saved through the named type converters, while
 * the @Ignore fields stay out of the table but still travel through JSON and parcels. Two
 * instances with the same id compare equal and hash the same, even when their other fields differ.
 * The computed properties turn status, display and tags into an icon resource and a joined string.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.gh.gamecenter.common.R
import com.gh.gamecenter.feature.entity.Count
import com.gh.gamecenter.feature.entity.MeEntity
import com.gh.gamecenter.feature.entity.SimpleGame
import com.gh.gamecenter.feature.entity.TimeEntity
import com.gh.gamecenter.feature.entity.User
import com.google.gson.annotations.SerializedName
import app.json.ActivityLabelListJson
import app.json.CountJson
import app.json.MeConverter
import app.json.SimpleGameListJson
import app.json.TagInfoListJson
import app.json.UserJson
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity
data class GamesCollectionEntity(
        @SerializedName("_id")
        @PrimaryKey
        var id: String = "",

        @TypeConverters(TagInfoListJson::class)
        var tags: ArrayList<TagInfoEntity>? = null,

        @TypeConverters(ActivityLabelListJson::class)
        @SerializedName("activity_tags")
        var activityTags: ArrayList<ActivityLabelEntity>? = null,

        @TypeConverters(SimpleGameListJson::class)
        var games: ArrayList<SimpleGame>? = null,

        var title: String = "",
        var intro: String = "",
        var cover: String = "",

        var display: String = "",
        var stamp: String = "",

        @TypeConverters(CountJson::class)
        var count: Count? = null,

        @TypeConverters(UserJson::class)
        var user: User? = null,

        @TypeConverters(MeConverter::class)
        var me: MeEntity? = null,

        var orderTag: Long = 0L,
        @Ignore
        var time: TimeEntity? = null,
        @Ignore
        var status: String = "",

        @SerializedName("ad_icon_active")
        @Ignore
        var adIconActive: Boolean = false,

        @Ignore
        var isLocalDraft: Boolean = false, // 是否是本地草稿
        ) : Parcelable {

    // -1 when the current display/status has no icon
    val statusIcon: Int
        get() = if (display == "self_only" && status == "pass") {
            // The private icon needs both display "self_only" and status "pass", and it is checked
            // first. So display "self_only" with status "draft" falls through to the draft icon.
            R.drawable.ic_game_collection_private
        } else if (status == "draft") {
            R.drawable.ic_game_collection_draft
        } else if (status == "pending") {
            R.drawable.ic_game_collection_pending
        } else if (status == "failed") {
            R.drawable.ic_game_collection_fail
        } else -1

    /**
     * Joins tag id strings with no separator; empty when tags is null or empty.
     */
    val tagsText: String
        get() {
            val sb = StringBuffer()
            // Ids are appended in list order with no separator, so tags with ids "a" and "b" give
            // "ab".
            tags?.forEach {
                sb.append(it.id)
            }
            return sb.toString()
        }

    override fun describeContents() = 0

    // Two collections are equal when they share the same id
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        // Comparing exact classes rejects null, since null?.javaClass is null, and also rejects
        // subclasses.
        if(other?.javaClass != GamesCollectionEntity::class.java) return false
        val entity = other as GamesCollectionEntity
        if(this.id != entity.id) return false
        return true
    }

    /**
     * Hashing only the id keeps hashCode consistent with equals, so hash-based sets and maps treat
     * same-id collections as one entry.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
