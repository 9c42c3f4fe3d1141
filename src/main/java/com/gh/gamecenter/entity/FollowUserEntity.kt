/*
 * Holds one followed entry, which is either a user or a forum, read from JSON through Gson field
 * names and passed between Android components as a Parcelable. Every raw field is private and
 * nullable, and the public accessors swap null for an empty string, a false flag or a fresh
 * default object, so callers never handle null. The type string picks the branch: targetKey and
 * displayName read the user when the type is "user" and the forum otherwise. equals and hashCode
 * work on these derived values rather than on the raw fields.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.UserEntity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.Objects

/**
 * The private constructor fields keep the JSON names. Only _bbs is a var, and only the accessors
 * below read these fields.
 */
@Parcelize
data class FollowUserEntity(@SerializedName("_id")
                            private val _id: String? = null,
                            @SerializedName("type")
                            private val _type: String? = null,
                            @SerializedName("user")
                            private val _user: UserEntity? = null,
                            @SerializedName("bbs")
                            private var _bbs: Bbs? = null,
                            @SerializedName("is_top")
                            private val _isTop: Int? = null,
                            @SerializedName("is_show_tip")
                            private val _isShowTip: Int? = null) : Parcelable {

    /**
     * These values are compared with typeOrEmpty and with the forum's typeOrEmpty.
     */
    companion object {
        private const val TYPE_USER = "user"
        private const val BBS_TYPE_GAME = "game_bbs"
    }

    /**
     * The flag is on only when the value is exactly 1. A null, 0 or any other number counts as
     * off.
     */
    fun isShowTipOn(): Boolean {
        return _isShowTip == 1
    }

    /**
     * This uses the same rule as isShowTipOn: only 1 means on.
     */
    fun isTopOn(): Boolean {
        return _isTop == 1
    }

    // Users are identified by their icon, forums by their icon or, for game forums, by the game's icon
    val targetKey: String
        get() {
            // For example, type "bbs" with a null forum gives Bbs(), whose empty type is not
            // "game_bbs", so the result is "". A null user icon also becomes "".
            return if (isUserType) {
                userOrDefault.icon ?: ""
            } else {
                if (bbsOrDefault.typeOrEmpty != BBS_TYPE_GAME) {
                    bbsOrDefault.iconOrEmpty
                } else {
                    bbsOrDefault.gameOrDefault.icon ?: ""
                }
            }
        }

    val idOrEmpty: String
        get() {
            return _id ?: ""
        }

    /**
     * Any type other than "user", including a missing type, falls through to the forum name.
     */
    val displayName: String
        get() {
            return if (isUserType) {
                userOrDefault.name ?: ""
            } else {
                bbsOrDefault.nameOrEmpty
            }
        }

    val typeOrEmpty: String
        get() {
            return _type ?: ""
        }

    /**
     * Each read builds a new UserEntity when the user is null, so equals compares its fields and
     * not the object.
     */
    val userOrDefault: UserEntity
        get() {
            return _user ?: UserEntity()
        }

    /**
     * This is an exact, case-sensitive match, and a missing type counts as a forum.
     */
    val isUserType: Boolean
        get() {
            return typeOrEmpty == TYPE_USER
        }

    val bbsOrDefault: Bbs
        get() {
            return _bbs ?: Bbs()
        }

    /**
     * Values are compared after normalisation, so a null id equals an empty id. The flags are
     * compared as booleans, so is_top 0 and null are treated as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is FollowUserEntity) {
            return this.idOrEmpty == other.idOrEmpty &&
                    this.typeOrEmpty == other.typeOrEmpty &&
                    this.userOrDefault.id == other.userOrDefault.id &&
                    this.userOrDefault.name == other.userOrDefault.name &&
                    this.bbsOrDefault.idOrEmpty == other.bbsOrDefault.idOrEmpty &&
                    this.bbsOrDefault.nameOrEmpty == other.bbsOrDefault.nameOrEmpty &&
                    this.bbsOrDefault.typeOrEmpty == other.bbsOrDefault.typeOrEmpty &&
                    this.bbsOrDefault.iconOrEmpty == other.bbsOrDefault.iconOrEmpty &&
                    this.bbsOrDefault.gameOrDefault.icon == other.bbsOrDefault.gameOrDefault.icon &&
                    this.isTopOn() == other.isTopOn() &&
                    this.isShowTipOn() == other.isShowTipOn() &&
                    this.targetKey == other.targetKey
        } else {
            false
        }
    }

    /**
     * Combines the id, the type, the user and forum fields, both flags and targetKey through
     * Objects.hash.
     */
    override fun hashCode(): Int {
        return Objects.hash(this._id, this.typeOrEmpty, this.userOrDefault.id, this.userOrDefault.name,
            this.bbsOrDefault.idOrEmpty, this.bbsOrDefault.nameOrEmpty, this.bbsOrDefault.typeOrEmpty,
            this.bbsOrDefault.iconOrEmpty, this.bbsOrDefault.gameOrDefault.icon, this.isTopOn(),
            this.isShowTipOn(), this.targetKey)
    }

    /**
     * Forum data, whose getters replace null with "" or a default GameEntity.
     */
    @Parcelize
    data class Bbs(@SerializedName("_id")
                   private val _id: String? = null,
                   @SerializedName("name")
                   private val _name: String? = null,
                   @SerializedName("type")
                   private val _type: String? = null,
                   @SerializedName("icon")
                   private val _icon: String? = null,
                   @SerializedName("game")
                   private val _game: GameEntity? = null) : Parcelable {

        val idOrEmpty: String
            get() {
                return _id ?: ""
            }

        val nameOrEmpty: String
            get() {
                return _name ?: ""
            }

        val typeOrEmpty: String
            get() {
                return _type ?: ""
            }

        val iconOrEmpty: String
            get() {
                return _icon ?: ""
            }

        /**
         * targetKey reads this icon for "game_bbs" forums, and a missing game gives a new empty
         * GameEntity.
         */
        val gameOrDefault: GameEntity
            get() {
                return _game ?: GameEntity()
            }
    }


    /**
     * Nested game record with its own Gson names, and each getter replaces null with a default.
     */
    @Parcelize
    data class Game(@SerializedName("_id")
                    private val _id: String? = null,
                    @SerializedName("name")
                    private val _name: String? = null,
                    @SerializedName("icon")
                    private val _icon: String? = null,
                    @SerializedName("ori_icon")
                    private val _oriIcon: String? = null,
                    @SerializedName("active")
                    private val _active: Boolean? = null) : Parcelable {

        /**
         * A missing active value counts as inactive.
         */
        fun isActive(): Boolean {
            return _active ?: false
        }

        fun getIdOrEmpty(): String {
            return _id ?: ""
        }

        fun getNameOrEmpty(): String {
            return _name ?: ""
        }

        fun getIconOrEmpty(): String {
            return _icon ?: ""
        }

        fun getOriIconOrEmpty(): String {
            return _oriIcon ?: ""
        }
    }
}
