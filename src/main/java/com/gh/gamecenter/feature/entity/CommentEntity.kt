/*
 * A comment record, with nested replies, that Gson fills from JSON under names such as "_id" and
 * "attached" and that travels through Android Parcels via a hand-written Creator and writeToParcel
 * pair. writeToParcel emits fields in constructor order and puts an int 0/1 presence flag before
 * each nullable nested object. createFromParcel reads everything back in exactly that order, so
 * both sides must change together. Replies in subCommentList are written recursively, as a count
 * followed by each full record.
 */
package com.gh.gamecenter.feature.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.ArrayList
import app.annotation.SyncField

data class CommentEntity(
        @SerializedName("_id")
        var id: String? = null,
        var user: UserEntity = UserEntity(),
        var parent: ArticleCommentParent? = null,
        @SerializedName("parent_user")
        var parentUser: CommentParentEntity? = null,
        var content: String? = null,
        @SyncField(syncNames = ["ARTICLE_COMMENT_VOTE_COUNT"])
        var vote: Int = 0,
        @SyncField(syncNames = ["ARTICLE_COMMENT_REPLY_COUNT"])
        var reply: Int = 0,
        var time: Long = 0L,
        var priority: Int = 0,
        @SerializedName("me")
        var me: MeEntity? = null,
        @SerializedName("is_top")
        var isTop: Boolean = false,
        var type: String = "comment",
        var accept: Boolean = false,
        var choiceness: Boolean = false,
        var images: ArrayList<String>? = ArrayList(),
        val source: SourceEntity? = null,
        var floor: Int = 0,
        var isExpand: Boolean = false,
        @SerializedName("attached")
        var subCommentList: ArrayList<CommentEntity>? = null,
        var isHighlight: Boolean = false,
        var isForceExpand: Boolean = false,
) : Parcelable {
    companion object {
        const val TAG = "CommentEntity"

        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CommentEntity> = object : Parcelable.Creator<CommentEntity> {
            override fun createFromParcel(parcel: Parcel): CommentEntity {
                // The arguments are positional and mirror writeToParcel step by step; for example,
                // after the long time come priority, then the me presence flag, then isTop.
                // readString()!! on type holds only because writeToParcel always writes the
                // non-null type.
                return CommentEntity(
                    parcel.readString(),
                    parcelableCreator<UserEntity>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ArticleCommentParent.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else parcelableCreator<CommentParentEntity>().createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else MeEntity.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else parcelableCreator<SourceEntity>().createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    (if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<CommentEntity>(size).apply {
                            // Each child is read by the same creator, so its own subCommentList is
                            // restored too; two replies arrive as flag 1, size 2, then two
                            // complete records.
                            for (i in 0 until size) add(CREATOR.createFromParcel(parcel))
                        }
                    }),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            // Gives Parcel a null-filled array of the requested length to populate.
            override fun newArray(size: Int): Array<CommentEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // user is non-null, so it is written with no presence flag, and the reader decodes it
        // directly.
        user.writeToParcel(out, flags)
        // A 0 means the reader must skip decoding and pass null; a 1 means a full
        // ArticleCommentParent follows.
        if (parent == null) out.writeInt(0)
        else {
            out.writeInt(1)
            parent?.writeToParcel(out, flags)
        }
        if (parentUser == null) out.writeInt(0)
        else {
            out.writeInt(1)
            parentUser?.writeToParcel(out, flags)
        }
        out.writeString(content)
        out.writeInt(vote)
        out.writeInt(reply)
        out.writeLong(time)
        out.writeInt(priority)
        if (me == null) out.writeInt(0)
        else {
            out.writeInt(1)
            me?.writeToParcel(out, flags)
        }
        out.writeInt(if (isTop) 1 else 0)
        out.writeString(type)
        out.writeInt(if (accept) 1 else 0)
        out.writeInt(if (choiceness) 1 else 0)
        // A null list is written as -1, which createStringArrayList reads back as null, so no
        // separate flag is needed.
        out.writeStringList(images)
        if (source == null) out.writeInt(0)
        else {
            out.writeInt(1)
            source.writeToParcel(out, flags)
        }
        out.writeInt(floor)
        out.writeInt(if (isExpand) 1 else 0)
        // The flag keeps null distinct from an empty list; an empty list is written as 1 then size
        // 0.
        if (subCommentList == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // The size lets the reader allocate and loop the exact number of nested records.
            out.writeInt(subCommentList!!.size)
            for (item in subCommentList!!) item.writeToParcel(out, flags)
        }
        out.writeInt(if (isHighlight) 1 else 0)
        out.writeInt(if (isForceExpand) 1 else 0)
    }

    /**
     * Zero signals that no file descriptors are packed into the parcel.
     */
    override fun describeContents() = 0

    // Copies every field except the highlight and force-expand flags, which fall back to false
    fun copy() = CommentEntity(
        id, user, parent, parentUser, content, vote, reply, time, priority,
        me, isTop, type, accept, choiceness, images, source, floor, isExpand, subCommentList
    )
}
