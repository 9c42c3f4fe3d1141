/*
 * Holds the recharge and discount display data for one welfare entry, read from JSON through the
 * Gson keys on each field. The getters turn missing text into an empty string and missing prices
 * into 0 or "0", so callers never handle null. Parceling is written by hand: writeToParcel and
 * CREATOR.createFromParcel must keep the same field order. Each nullable Float is preceded by an
 * int flag, where 0 means null and 1 means a float follows.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.text.DecimalFormat

data class WelfareInfo(
        /**
         * 充值号显示优惠文案, 可能为空
         */
        @SerializedName("recharge_discount")
        private val _rechargeDiscount: String? = null,
        /**
         * 标签默认样式
         */
        @SerializedName("single_price_style")
        private val _singlePriceStyle: String? = null,
        /**
         * 标签返利样式
         */
        @SerializedName("double_price_style")
        private val _doublePriceStyle: String? = null,
        /**
         * 标签右上角角标文案, 可能为空
         */
        @SerializedName("label_text")
        private val _labelText: String? = null,
        /**
         * 充值号原价
         */
        @SerializedName("recharge_original_price")
        private val _rechargeOriginalPrice: Float? = null,
        /**
         * 充值号现价
         */
        @SerializedName("recharge_current_price")
        private val _rechargeCurrentPrice: Float? = null,
        /**
         * 充值号附加文案, 可能为空
         */
        @SerializedName("additional_text")
        private val _additionalText: String? = null
) : Parcelable {

    val rechargeDiscountOrEmpty: String
        get() = _rechargeDiscount ?: ""

    val singlePriceStyleOrEmpty: String
        get() = _singlePriceStyle ?: ""

    val doublePriceStyleOrEmpty: String
        get() = _doublePriceStyle ?: ""

    val labelTextOrEmpty: String
        get() = _labelText ?: ""

    /**
     * toInt() drops the fraction, so 19.9f gives 19 and a null price gives 0.
     */
    val rechargeOriginalPriceAsInt: Int
        get() = _rechargeOriginalPrice?.toInt() ?: 0

    /**
     * The pattern "0.##" keeps at most two decimals and drops trailing zeros, so 6.0f gives "6",
     * 6.5f gives "6.5" and null gives "0"; a new formatter is built on each call.
     */
    fun formatRechargeCurrentPrice(): String {
        val df = DecimalFormat("0.##")
        return df.format(_rechargeCurrentPrice ?: 0f)
    }

    val additionalTextOrEmpty: String
        get() = _additionalText ?: ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_rechargeDiscount)
        dest.writeString(_singlePriceStyle)
        dest.writeString(_doublePriceStyle)
        dest.writeString(_labelText)
        // The flag lets the reader tell a null price from a stored one, since a Parcel float has
        // no null value.
        if (_rechargeOriginalPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(_rechargeOriginalPrice)
        }
        if (_rechargeCurrentPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(_rechargeCurrentPrice)
        }
        // _additionalText goes last, after both price blocks, and is read last in
        // createFromParcel.
        dest.writeString(_additionalText)
    }

    companion object CREATOR : Parcelable.Creator<WelfareInfo> {
        override fun createFromParcel(parcel: Parcel): WelfareInfo {
            // The arguments follow the constructor order and the write order exactly: four
            // strings, then for each price a readInt flag that decides whether a readFloat
            // follows, then the last string.
            return WelfareInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readString()
            )
        }

        /**
         * This returns an array of the requested size with every slot null, as Parcelable.Creator
         * needs for typed arrays.
         */
        override fun newArray(size: Int): Array<WelfareInfo?> {
            return arrayOfNulls(size)
        }
    }
}
