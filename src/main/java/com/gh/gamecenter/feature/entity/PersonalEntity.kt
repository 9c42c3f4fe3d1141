/*
 * Holds a user's profile, read by Gson from the JSON keys given in @SerializedName, and passes it
 * between Android components through a hand-written Parcelable implementation. writeToParcel and
 * createFromParcel walk the fields in one fixed order, so any field that is added, removed or
 * moved must change in both places at once. Each nullable nested object is preceded by an int
 * flag: 1 when the object is present and 0 when it is null. The reader checks that flag before
 * calling the nested type's creator. The nested Count class uses the same scheme for its two
 * nullable counters.
 */
package com.gh.gamecenter.feature.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.parcel.KeepClass

@KeepClass
data class PersonalEntity(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("_seq")
    val shortUserId: Long = 0L,
    var name: String = "",
    var icon: String = "",
    var introduce: String? = "",
    @SerializedName("name_label")
    var nameLabel: String? = "",
    val count: Count = Count(),
    val auth: Auth? = null,
    val badge: Badge? = null,
    val me: MeEntity = MeEntity(),
    @SerializedName("icon_border_url")
    var border: String = "",
    @SerializedName("icon_border")
    var iconBorder: AvatarBorderEntity? = null,
    var background: BackgroundImageEntity? = null,
    @SerializedName("last_visitor")
    val lastVisitor: LastVisitor? = null,
    @SerializedName("etiquette_exam")
    val regulationTest: RegulationTest? = null,
    val source: SourceEntity? = null,
    @SerializedName("mobile_auth")
    var mobileAuth: MobileAuthEntity? = null
) : Parcelable {

    // Short ids below eight digits are zero-padded to eight
    val formattedShortUserId: String
        get() {
            // The check compares the length of the decimal string, so 1234 becomes "00001234" and
            // 123456789 is returned unchanged.
            return if (shortUserId.toString().length < 8) {
                String.format("%08d", shortUserId)
            } else {
                shortUserId.toString()
            }
        }

    /**
     * Counters for the profile, written inline inside PersonalEntity's parcel with no presence
     * flag, because count is never null.
     */
    @KeepClass
    class Count(
        val vote: Int? = 0,
        var answer: Int = 0,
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

        /**
         * Sums only video, answer, question and communityArticle, leaving out fans, follower, vote
         * and the rest; counts of 2, 3, 1 and 4 give 10.
         */
        fun getTotal() = video + answer + question + communityArticle

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes vote, then the eight plain ints in declaration order, then todayVisit;
         * createFromParcel below must read them back in exactly this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A nullable Int can't go through writeInt directly, so a 1 flag followed by the
            // value, or a lone 0, records whether vote was present.
            if (vote != null) {
                dest.writeInt(1)
                dest.writeInt(vote)
            } else {
                dest.writeInt(0)
            }
            dest.writeInt(answer)
            dest.writeInt(question)
            dest.writeInt(fans)
            dest.writeInt(follower)
            dest.writeInt(communityArticle)
            dest.writeInt(gameComment)
            dest.writeInt(video)
            dest.writeInt(gameList)
            if (todayVisit != null) {
                dest.writeInt(1)
                dest.writeInt(todayVisit)
            } else {
                dest.writeInt(0)
            }
        }

        companion object CREATOR : Parcelable.Creator<Count> {
            /**
             * Constructor arguments are evaluated left to right, which keeps these reads aligned
             * with the write order. A 0 flag yields null and consumes no value int.
             */
            override fun createFromParcel(parcelIn: Parcel): Count {
                return Count(
                    if (parcelIn.readInt() == 0) {
                        null
                    } else {
                        parcelIn.readInt()
                    },
                    parcelIn.readInt(),
                    parcelIn.readInt(),
                    parcelIn.readInt(),
                    parcelIn.readInt(),
                    parcelIn.readInt(),
                    parcelIn.readInt(),
                    parcelIn.readInt(),
                    parcelIn.readInt(),
                    if (parcelIn.readInt() == 0) {
                        null
                    } else {
                        parcelIn.readInt()
                    }
                )
            }

            override fun newArray(size: Int): Array<Count?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the strings and shortUserId first, then count inline, then the flagged auth and
     * badge, then me inline, border and the remaining flagged objects.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeLong(shortUserId)
        dest.writeString(name)
        dest.writeString(icon)
        // introduce and nameLabel may be null, but Parcel.writeString accepts null and readString
        // returns it, so they need no flag.
        dest.writeString(introduce)
        dest.writeString(nameLabel)
        count.writeToParcel(dest, flags)
        if (auth != null) {
            dest.writeInt(1)
            auth.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (badge != null) {
            dest.writeInt(1)
            badge.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        me.writeToParcel(dest, flags)
        dest.writeString(border)
        if (iconBorder != null) {
            dest.writeInt(1)
            // iconBorder, background and mobileAuth are vars, so Kotlin can't smart-cast them
            // after the null check and the safe call is used instead.
            iconBorder?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (background != null) {
            dest.writeInt(1)
            background?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (lastVisitor != null) {
            dest.writeInt(1)
            lastVisitor.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (regulationTest != null) {
            dest.writeInt(1)
            regulationTest.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (source != null) {
            dest.writeInt(1)
            source.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (mobileAuth != null) {
            dest.writeInt(1)
            mobileAuth?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PersonalEntity> {
        /**
         * Reads values in the same positions writeToParcel wrote them. The !! on id, name, icon
         * and border holds because writeToParcel always writes those non-null strings.
         */
        override fun createFromParcel(parcelIn: Parcel): PersonalEntity {
            return PersonalEntity(
                parcelIn.readString()!!,
                parcelIn.readLong(),
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString(),
                parcelIn.readString(),
                Count.CREATOR.createFromParcel(parcelIn),
                if (parcelIn.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<Auth>().createFromParcel(parcelIn)
                },
                if (parcelIn.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<Badge>().createFromParcel(parcelIn)
                },
                MeEntity.CREATOR.createFromParcel(parcelIn),
                parcelIn.readString()!!,
                if (parcelIn.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<AvatarBorderEntity>().createFromParcel(parcelIn)
                },
                if (parcelIn.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<BackgroundImageEntity>().createFromParcel(parcelIn)
                },
                if (parcelIn.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<LastVisitor>().createFromParcel(parcelIn)
                },
                if (parcelIn.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<RegulationTest>().createFromParcel(parcelIn)
                },
                if (parcelIn.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<SourceEntity>().createFromParcel(parcelIn)
                },
                if (parcelIn.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<MobileAuthEntity>().createFromParcel(parcelIn)
                }
            )
        }

        override fun newArray(size: Int): Array<PersonalEntity?> {
            return arrayOfNulls(size)
        }
    }

}
