/*
 * A parcelable collection content item parsed by Gson, whose private fields are read through
 * getter properties; only the two added-content strings are mutable, through their setters.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonCollectionContentEntity(
        @SerializedName("_id") private val _id: String? = null,
        private val title: String = "",
        private val style: String = "",
        private val image: String = "",
        @SerializedName("link") private val linkEntity: ExposureLinkEntity,
        @SerializedName("added_content_1") private var addedContent1: String? = "",
        @SerializedName("added_content_2") private var addedContent2: String? = ""
) : Parcelable {

    /**
     * A null _id, such as when the JSON has no _id, reads as an empty string.
     */
    val idOrEmpty: String
        get() = _id ?: ""

    val titleText: String
        get() = title

    val styleText: String
        get() = style

    val imageUrl: String
        get() = image

    val exposureLink: ExposureLinkEntity
        get() = linkEntity

    /**
     * setAddedContent1 can store null here, so callers must handle it.
     */
    val firstAddedContent: String?
        get() = addedContent1

    val secondAddedContent: String?
        get() = addedContent2

    fun setAddedContent1(addedContent1: String?) {
        this.addedContent1 = addedContent1
    }

    fun setAddedContent2(addedContent2: String?) {
        this.addedContent2 = addedContent2
    }
}
