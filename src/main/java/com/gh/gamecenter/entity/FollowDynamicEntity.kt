/*
 * Models one entry of a follow-activity feed, deserialized from JSON by Gson and passed between
 * Android components as a Parcelable. A type string tells which optional payload is filled, such
 * as dorsania, dorsania exchange, article or user post. Getters replace null fields with empty
 * strings, zeros or freshly built default objects. Each writeToParcel writes its fields in a fixed
 * order that the matching CREATOR reads back in the same order. Nullable primitives and the inline
 * nested types are preceded by a 0/1 presence flag, while Parcelable fields go through
 * writeParcelable and readParcelable.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.DorsaniaEntity
import com.gh.gamecenter.feature.entity.MeEntity
import app.parcel.KeepClass

/**
 * The underscored fields stay private so callers use the defaulting getters below, while dorsania,
 * dorsaniaExchange, article and userPost are exposed as nullable.
 */
@KeepClass
data class FollowDynamicEntity(

        @SerializedName("type")
        private val _type: String? = null,

        @SerializedName("dorsania")
        val dorsania: DorsaniaEntity? = null,

        @SerializedName("dorsania_exchange")
        val dorsaniaExchange: DorsaniaEntity? = null,

        @SerializedName("game")
        private val _game: GameEntity? = null,

        @SerializedName("me")
        private val _me: MeEntity? = null,

        @SerializedName("time")
        private val _time: Long? = null,

        @SerializedName("article")
        val article: Article? = null,

        @SerializedName("user_post")
        val userPost: ArticleEntity? = null

) : Parcelable {

    /**
     * A missing type yields "", which matches none of the FOLLOW_UPDATE_TYPE constants, so type
     * checks fall through instead of failing on null.
     */
    val typeOrEmpty get() = _type ?: ""

    /**
     * When the game is absent, each read builds a new GameEntity, so two reads never return the
     * same instance.
     */
    val game get() = _game ?: GameEntity()

    val meOrDefault get() = _me ?: MeEntity()

    /**
     * A missing time and a time of 0 both read as 0L, so callers cannot tell them apart.
     */
    val timeOrZero get() = _time ?: 0L

    companion object {

        /**
         * These strings equal the JSON keys of the matching payload fields, for example "dorsania"
         * with dorsania and "user_post" with userPost.
         */
        const val FOLLOW_UPDATE_TYPE_DORSANIA = "dorsania"
        const val FOLLOW_UPDATE_TYPE_USER_POST = "user_post"
        const val FOLLOW_UPDATE_TYPE_DORSANIA_EXCHANGE = "dorsania_exchange"
        const val FOLLOW_UPDATE_TYPE_ARTICLE = "article"

        @JvmField
        val CREATOR: Parcelable.Creator<FollowDynamicEntity> = object : Parcelable.Creator<FollowDynamicEntity> {
            override fun createFromParcel(source: Parcel): FollowDynamicEntity {
                // Reads must follow writeToParcel exactly: type, dorsania, dorsaniaExchange, game,
                // me, flagged time, flagged article, userPost. For example, a null time writes
                // only 0, so the reader sees 0, returns null and consumes no long.
                return FollowDynamicEntity(
                        source.readString(),
                        source.readParcelable<DorsaniaEntity>(FollowDynamicEntity::class.java.classLoader),
                        source.readParcelable<DorsaniaEntity>(FollowDynamicEntity::class.java.classLoader),
                        source.readParcelable<GameEntity>(FollowDynamicEntity::class.java.classLoader),
                        source.readParcelable<MeEntity>(FollowDynamicEntity::class.java.classLoader),
                        if (source.readInt() == 0) null else source.readLong(),
                        if (source.readInt() == 0) null else Article.CREATOR.createFromParcel(source),
                        source.readParcelable<ArticleEntity>(FollowDynamicEntity::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<FollowDynamicEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds the article payload of an entry, with getters that default each nullable JSON field.
     */
    @KeepClass
    data class Article(
            @SerializedName("_id")
            private val _id: String? = null,

            @SerializedName("title")
            private val _title: String? = null,

            @SerializedName("content")
            private val _content: String? = null,

            @SerializedName("img")
            private val _img: List<String>? = null,

            @SerializedName("count")
            private val _count: Count? = null,

            @SerializedName("game")
            private val _game: GameEntity? = null,

            @SerializedName("time")
            private val _time: Long? = null,

            @SerializedName("_seq")
            private val _shortId: String? = null

    ) : Parcelable {

        fun getIdOrEmpty() = _id ?: ""

        fun getTitleOrEmpty() = _title ?: ""

        fun getContentOrEmpty() = _content ?: ""

        fun getImgOrEmpty() = _img ?: emptyList()

        /**
         * The default Count has a null comment, so getCountOrDefault().getCommentOrZero() gives 0
         * when count is missing.
         */
        fun getCountOrDefault() = _count ?: Count()

        fun getGameOrDefault() = _game ?: GameEntity()

        fun getTimeOrZero() = _time ?: 0L

        /**
         * The short id comes from the JSON key "_seq".
         */
        fun getShortIdOrEmpty() = _shortId ?: ""

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Article> = object : Parcelable.Creator<Article> {
                override fun createFromParcel(source: Parcel): Article {
                    // The order mirrors Article.writeToParcel. createStringArrayList pairs with
                    // writeStringList, which encodes a null list so that it reads back as null,
                    // not as an empty list.
                    return Article(
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            source.createStringArrayList(),
                            if (source.readInt() == 0) null else Count.CREATOR.createFromParcel(source),
                            source.readParcelable<GameEntity>(Article::class.java.classLoader),
                            if (source.readInt() == 0) null else source.readLong(),
                            source.readString()
                    )
                }

                override fun newArray(size: Int): Array<Article?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(_id)
                writeString(_title)
                writeString(_content)
                writeStringList(_img)
                // The 0/1 flag lets the reader know whether Count's fields follow, since Count is
                // written inline rather than through writeParcelable.
                if (_count == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    _count.writeToParcel(dest, flags)
                }

                // writeParcelable records the class name ahead of the data, or a null marker, so
                // readParcelable with the class loader can rebuild the GameEntity or return null.
                writeParcelable(_game, flags)
                if (_time == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeLong(_time)
                }
                writeString(_shortId)
            }
        }

        /**
         * Comment count of an article, parceled as a flagged int.
         */
        @KeepClass
        data class Count(
                @SerializedName("comment")
                private val _comment: Int? = null
        ) : Parcelable {

            fun getCommentOrZero() = _comment ?: 0

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Count> = object : Parcelable.Creator<Count> {
                    override fun createFromParcel(source: Parcel): Count {
                        return Count(
                                if (source.readInt() == 0) null else source.readInt()
                        )
                    }

                    override fun newArray(size: Int): Array<Count?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // For example, a comment of 5 writes 1 then 5, and a null comment writes only 0.
                if (_comment == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(_comment)
                }
            }

        }

    }

    /**
     * Exchange record tied to a dorsania entry, parceled as five strings and a nullable boolean.
     */
    @KeepClass
    data class DorsaniaExchange(
            @SerializedName("_id")
            private val _id: String? = null,

            @SerializedName("dorsania_id")
            private val _dorsaniaId: String? = null,

            @SerializedName("dorsania_code")
            private val _dorsaniaCode: String? = null,

            @SerializedName("name")
            private val _name: String? = null,

            @SerializedName("content")
            private val _content: String? = null,

            @SerializedName("active")
            private val _active: Boolean? = null

    ) : Parcelable {

        fun getIdOrEmpty() = _id ?: ""

        fun getDorsaniaIdOrEmpty() = _dorsaniaId ?: ""

        fun getDorsaniaCodeOrEmpty() = _dorsaniaCode ?: ""

        fun getNameOrEmpty() = _name ?: ""

        fun getContentOrEmpty() = _content ?: ""

        /**
         * A missing active value is treated as inactive.
         */
        fun getActiveOrFalse() = _active ?: false

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DorsaniaExchange> = object : Parcelable.Creator<DorsaniaExchange> {
                override fun createFromParcel(source: Parcel): DorsaniaExchange {
                    return DorsaniaExchange(
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            if (source.readInt() == 0) null else source.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<DorsaniaExchange?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents() = 0

        /**
         * The order must mirror DorsaniaExchange.CREATOR: five strings, then the flagged boolean.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(_id)
                writeString(_dorsaniaId)
                writeString(_dorsaniaCode)
                writeString(_name)
                writeString(_content)
                if (_active == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (_active) 1 else 0)
                }
            }
        }
    }

    override fun describeContents() = 0

    /**
     * Must stay in step with CREATOR.createFromParcel. Reordering, adding or dropping a field on
     * one side only shifts every later read onto the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(_type)
            writeParcelable(dorsania, flags)
            writeParcelable(dorsaniaExchange, flags)
            writeParcelable(_game, flags)
            writeParcelable(_me, flags)
            if (_time == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(_time)
            }
            // The article is written inline after its flag, with no class name, which is why
            // CREATOR reads it with Article.CREATOR directly.
            if (article == null) {
                writeInt(0)
            } else {
                writeInt(1)
                article.writeToParcel(dest, flags)
            }

            // userPost goes last through writeParcelable, so a null post is carried as a null
            // marker and read back as null.
            writeParcelable(userPost, flags)
        }
    }
}
