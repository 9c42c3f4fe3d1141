/*
 * Maps an error response through Gson into a numeric code, detail and toast text, plus an optional
 * Data payload. Data's fields differ by kind of error: a block flag, a game, a question, a link
 * with its community, or a conflicting user. Data keeps the raw follow count and user conflict
 * private, and its getters supply fallbacks for them. toLinkEntity repackages the link fields into
 * a LinkEntity. Only UserConflict is Parcelable, so it can be passed on alone.
 */
package com.gh.gamecenter.common.entity

import android.os.Parcel
import android.os.Parcelable
import app.parcel.KeepClass
import com.google.gson.annotations.SerializedName

class ErrorEntity(
    var code: Int? = 0,
    var detail: String? = "",
    var toast: String? = "",
    var data: Data? = null
) {
    class Data(
        // 是否拉黑
        @SerializedName("always_block")
        var alwaysBlock: Boolean? = false,

        @SerializedName(value = "game_id")
        var gameId: String = "",
        @SerializedName(value = "game_name")
        var gameName: String = "",
        var nickname: String = "",
        // 错误中的提问
        @SerializedName(value = "question_id")
        var questionId: String = "",
        @SerializedName(value = "question_title")
        var questionTitle: String = "",
        @SerializedName("answer_count")
        var answerCount: Int = 0,
        @SerializedName("follow_count")
        private val _followCount: Int = 0,

        val content: String = "",
        val title: String = "",
        val type: String = "",
        val link: String = "",
        val text: String = "",
        @SerializedName(value = "link_community", alternate = ["community"])
        var community: CommunityEntity? = CommunityEntity(),

        @SerializedName("bind")
        private val _bind: Boolean? = null,

        // 冲突用户
        @SerializedName("user_conflict")
        private val _userConflict: UserConflict? = null,
    ) {

        /**
         * Never returns less than 1: a parsed 0 or negative count gives 1, while 5 stays 5.
         */
        fun getFollowCount() = if (_followCount > 0) _followCount else 1

        /**
         * When user_conflict is absent, this returns an empty UserConflict whose getters all give
         * empty strings, so callers need no null check.
         */
        fun getUserConflict(): UserConflict {
            return _userConflict ?: UserConflict()
        }

        /**
         * Carries over only title, link, type, text and community. Fields such as gameId or
         * questionId are dropped.
         */
        fun toLinkEntity(): LinkEntity {
            return LinkEntity(
                title = this.title,
                link = this.link,
                type = this.type,
                text = this.text,
                community = this.community
            )
        }

        @KeepClass
        data class UserConflict(
            @SerializedName("_id")
            private val _id: String? = null,
            @SerializedName("name")
            private val _name: String? = null,
            @SerializedName("icon")
            private val _icon: String? = null,
            @SerializedName("_seq")
            private val _seq: String? = null,
        ) : Parcelable {
            /**
             * Reads the four strings in the order writeToParcel writes them. readString can return
             * null, so null fields survive the round trip.
             */
            constructor(parcel: Parcel) : this(
                _id = parcel.readString(),
                _name = parcel.readString(),
                _icon = parcel.readString(),
                _seq = parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(_id)
                parcel.writeString(_name)
                parcel.writeString(_icon)
                parcel.writeString(_seq)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Each of these getters turns a null field into an empty string.
             */
            fun getIconOrEmpty() = _icon ?: ""

            fun getIdOrEmpty() = _id ?: ""

            fun getNameOrEmpty() = _name ?: ""

            fun getSeqOrEmpty() = _seq ?: ""

            companion object CREATOR : Parcelable.Creator<UserConflict> {
                override fun createFromParcel(parcel: Parcel): UserConflict {
                    return UserConflict(parcel)
                }

                override fun newArray(size: Int): Array<UserConflict?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
