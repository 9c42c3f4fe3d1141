/*
 * Holds interaction and profile counters parsed by Gson. SyncField tags some counters with the
 * names under which they are kept in sync. The Parceler companion replaces the generated parcel
 * code and carries only comment, vote, favorite, reply and answer. All other counters come back at
 * their defaults after a parcel round trip.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.Parceler
import app.annotation.SyncField

@Parcelize
class Count(
    @SyncField(syncNames = ["ARTICLE_COMMENT_COUNT", "ANSWER_COMMENT_COUNT"])
    var comment: Int = 0,
    @SyncField(syncNames = ["ARTICLE_VOTE_COUNT", "ANSWER_VOTE_COUNT"])
    var vote: Int = 0,
    var favorite: Int = 0,
    @SyncField(syncNames = ["ANSWER_COMMENT_REPLY_COUNT"])
    var reply: Int = 0,
    var game: Int = 0,
    @SerializedName("game_played")
    var playedGame: Int = 0,
    var hot: Int = 0,
    var share: Int = 0,
    var question: Int = 0,
    var fans: Int = 0,
    val follower: Int = 0,
    @SerializedName("community_article")
    var communityArticle: Int = 0,
    @SerializedName("game_comment")
    val gameComment: Int = 0,
    var video: Int = 0,
    @SerializedName("game_list")
    val gameList: Int = 0,
    @SerializedName("today_visit")
    val todayVisit: Int? = 0
) : Parcelable {
    // The getter reports the stored answer count plus the reply count
    @SyncField(syncNames = ["ANSWER_COUNT"])
    var answer: Int = 0
        get() = field + reply

    override fun describeContents() = 0

    /**
     * Declaring a Parceler companion makes Parcelize use create and write instead of its generated
     * code.
     */
    companion object : Parceler<Count> {
        override fun create(parcel: Parcel): Count {
            // Starting from defaults means every field not read below stays 0, and todayVisit
            // stays 0 rather than null.
            val count = Count()
            count.comment = parcel.readInt()
            count.vote = parcel.readInt()
            count.favorite = parcel.readInt()
            count.reply = parcel.readInt()
            // write stores the getter's value, which is stored answer plus reply, so reply is
            // subtracted to restore the stored value. For example, stored 3 and reply 2 write 5;
            // reading gives 5 − 2 = 3, and the getter again reports 5.
            count.answer = parcel.readInt() - count.reply
            return count
        }

        override fun Count.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(comment)
            parcel.writeInt(vote)
            parcel.writeInt(favorite)
            parcel.writeInt(reply)
            parcel.writeInt(answer)
        }
    }
}
