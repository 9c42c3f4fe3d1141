package bravimex

import android.os.Parcel
import app.home.gameitem.HomeBlockItemData
import com.gh.gamecenter.entity.BravimexCommentEntity

/**
 * List row that holds one bravimex comment; a row built with the default null comment is a subject
 * row.
 */
data class BravimexListItemData(var bravimexCommentItem: BravimexCommentEntity? = null) : HomeBlockItemData() {

    /** The comment's 1-based place among the comments, subject rows not counted. */
    var position: Int = -1

    /**
     * A comment row with its comment copied through a parcel, so later changes to this row's
     * comment (its like state) do not show in the copy. A subject row is returned as it is.
     */
    fun copyWithComment(): BravimexListItemData {
        val item = bravimexCommentItem ?: return this
        val parcel = Parcel.obtain()
        val comment = try {
            parcel.writeParcelable(item, 0)
            parcel.setDataPosition(0)
            parcel.readParcelable<BravimexCommentEntity>(BravimexCommentEntity::class.java.classLoader)
        } finally {
            parcel.recycle()
        }
        return BravimexListItemData(comment).also {
            it.position = position
            it.exposureEvent = exposureEvent
            it.exposureEventList = exposureEventList
        }
    }
}
