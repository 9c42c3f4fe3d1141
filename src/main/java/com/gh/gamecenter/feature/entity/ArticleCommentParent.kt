/*
 * Holds a parent comment: its author, an active flag, the text, and a MeEntity that marks whether
 * it is liked. In the parcel, user is written inline with no null marker, active as 1 or 0, then
 * comment, then a 0/1 presence flag before me.
 */
package com.gh.gamecenter.feature.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import app.parcel.KeepClass

@KeepClass
data class ArticleCommentParent(
        val user: User = User(),
        val active: Boolean = true,
        val comment: String = "",
        // 用来标记是否为点赞
        var me: MeEntity? = MeEntity()
) : Parcelable {
    /**
     * The read order must match writeToParcel. For me, the leading int decides whether a MeEntity
     * is read at all.
     */
    constructor(parcel: Parcel) : this(
            parcelableCreator<User>().createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else
                MeEntity.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        user.writeToParcel(parcel, flags)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(comment)
        // Without this presence flag the reader could not tell a null me from one that was
        // written. A null me is restored as null.
        if (me == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            me?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticleCommentParent> {
        override fun createFromParcel(parcel: Parcel): ArticleCommentParent {
            return ArticleCommentParent(parcel)
        }

        override fun newArray(size: Int): Array<ArticleCommentParent?> {
            return arrayOfNulls(size)
        }
    }
}
