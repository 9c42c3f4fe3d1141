/*
 * Gson-mapped, Parcelable model for what appears in a first slot: either a banner list or a titled
 * card of previews, chosen by firstPosition. Nested Banner, Card and Preview keep the raw nullable
 * JSON values in private fields and expose non-null getters that fall back to an empty string or
 * list, so readers never get null for those values. @Parcelize generates parceling for the whole
 * nested tree.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import com.gh.gamecenter.common.entity.LinkEntity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FirstSetting(
    @SerializedName("first_position") val firstPosition: String? = null,
    val banner: List<Banner>? = null,
    val card: Card? = null,
) : Parcelable {

    fun isBannerPosition(): Boolean {
        // True only for an exact "banner" match; null, "card" or any other value gives false.
        return firstPosition == FIRST_POSITION_BANNER
    }

    @Parcelize
    data class Banner(
        @SerializedName("id") private val _id: String? = null,
        @SerializedName("icon") private val _icon: String? = null,
        @SerializedName("link") val link: LinkEntity? = null
    ) : Parcelable {

        /**
         * Computed on each read; a missing or null id comes back as "".
         */
        val id: String
            get() = _id.orEmpty()

        val icon: String
            get() = _icon.orEmpty()

    }

    @Parcelize
    data class Card(
        @SerializedName("title") private val _title: String? = null,
        @SerializedName("preview") private val _preview: List<Card.Preview>? = null
    ) : Parcelable {

        val title: String
            get() = _title.orEmpty()

        /**
         * A null or absent preview array becomes an empty list, so callers can iterate without a
         * null check.
         */
        val preview: List<Card.Preview>
            get() = _preview ?: emptyList()

        @Parcelize
        data class Preview(
            @SerializedName("_id") private val _id: String? = null,
            @SerializedName("card_name") private val _cardName: String? = null,
            @SerializedName("icon") private val _icon: String? = null,
            @SerializedName("link") var link: LinkEntity? = null
        ) : Parcelable {

            val id: String
                get() = _id.orEmpty()

            val cardName: String
                get() = _cardName.orEmpty()

            val icon: String
                get() = _icon.orEmpty()

        }

    }

    companion object {
        const val FIRST_POSITION_BANNER = "banner"
        const val FIRST_POSITION_CARD = "card"
    }
}
