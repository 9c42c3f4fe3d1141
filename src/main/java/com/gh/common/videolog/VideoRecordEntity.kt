/*
 * Room row for the VideoRecord table pairing a video id with a time, keyed by a random UUID string
 * made per instance.
 */
package com.gh.common.videolog

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Keep
@Parcelize
@Entity(tableName = "VideoRecord")
class VideoRecordEntity(
    @PrimaryKey
    var id: String = UUID.randomUUID().toString(),
    var videoId: String = "",
    var time: Long = 0,
): Parcelable
