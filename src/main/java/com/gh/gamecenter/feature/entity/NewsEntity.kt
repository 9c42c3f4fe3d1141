package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.json.ThumbnailJson
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A news article or game news item; the read ones are kept in the history database, newest
 * orderTag first.
 */
@Parcelize
@Entity
@TypeConverters(ThumbnailJson::class)
class NewsEntity(
    @PrimaryKey
    @SerializedName("_id")
    var id: String = "",
    var type: String? = null,
    var title: String? = null,
    @SerializedName("publish_on")
    var publishOn: Long = 0,
    var thumb: String? = null,
    var thumbnail: ThumbnailEntity? = null,
    var intro: String? = null,
    var views: Int = 0,
    var link: String? = null,
    @SerializedName("game_name")
    var gameName: String? = null,
    var overtime: Long = 0,
    var priority: Int = 0,
    @ColumnInfo(name = "active")
    var isActive: Boolean = true,
    var orderTag: Long = 0,
) : Parcelable {

    /** The read count shown in lists, refreshed from the views endpoint. */
    @Ignore
    @IgnoredOnParcel
    var readCount: Int = 0

    /** Non-zero for a pinned article. */
    @Ignore
    @IgnoredOnParcel
    @SerializedName("top_status")
    var topStatus: Int = 0

    /** The label shown in the row's tag. */
    @Ignore
    @IgnoredOnParcel
    var tag: String? = null

    /**
     * Trims the link before the detail page reads it, so a blank link opens the native detail
     * instead of an empty web page.
     */
    fun prepareData() {
        link = link?.trim()?.takeIf { it.isNotEmpty() }
    }

    companion object {
        /** A new list holding the same entries, so a republished page counts as changed. */
        fun copyList(list: List<NewsEntity>?): List<NewsEntity>? = list?.let { ArrayList(it) }
    }
}
