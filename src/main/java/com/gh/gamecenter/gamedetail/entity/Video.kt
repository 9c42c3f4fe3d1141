/*
 * Describes a video entry that Gson fills from JSON, where the id and the count may each arrive
 * under either of two keys, and that is carried through a Parcel. createFromParcel passes values
 * into the constructor by position, so its read order must match both writeToParcel and the
 * constructor's parameter order.
 */
package com.gh.gamecenter.gamedetail.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.KeepClass
import com.gh.gamecenter.feature.entity.User
import com.google.gson.annotations.SerializedName

@Keep
@KeepClass
class Video(
    @SerializedName("_id", alternate = ["video_id"])
    var videoId: String = "",
    @SerializedName("new_video_count", alternate = ["video_count"])
    var videoCount: Int = 0,
    var poster: String = "",
    var title: String = "",
    var url: String = "",
    var user: User? = null,
    var vote: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            // The arguments are taken by position: videoId, videoCount, poster, title, url, user,
            // vote, the same order writeToParcel uses.
            return Video(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(Video::class.java.classLoader),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(videoId)
            writeInt(videoCount)
            writeString(poster)
            writeString(title)
            writeString(url)
            writeParcelable(user, flags)
            writeInt(vote)
        }
    }
}
