package com.gh.gamecenter.login.entity

import android.os.Parcelable
import com.gh.gamecenter.feature.entity.Auth
import com.gh.gamecenter.feature.entity.AvatarBorderEntity
import com.gh.gamecenter.feature.entity.BackgroundImageEntity
import com.gh.gamecenter.feature.entity.Badge
import com.gh.gamecenter.feature.entity.MobileAuthEntity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The signed-in player's profile as the user endpoint sends it, with how they signed in.
 */
@Parcelize
data class UserInfoEntity(
    @SerializedName("_id")
    var userId: String? = null,
    var name: String? = null,
    var icon: String? = null,
    var gender: String? = null,
    var region: String? = null,
    var qq: String? = null,
    var mobile: String? = null,
    @SerializedName("login_mobile")
    var loginMobile: String? = null,
    var introduce: String? = null,
    @SerializedName("icon_border")
    var iconBorder: AvatarBorderEntity? = null,
    var background: BackgroundImageEntity? = null,
    @SerializedName("id_card")
    var idCard: IdCardEntity? = null,
    @SerializedName("mobile_auth")
    var mobileAuth: MobileAuthEntity? = null,
    var auth: Auth? = null,
    @SerializedName("login_type")
    var loginType: String? = null,
    @SerializedName("register_type")
    var registerType: String? = null,
    var badge: Badge? = null,
    @SerializedName("_seq")
    var shortUserId: Long = 0L,
) : Parcelable {

    /** The short user id as shown to the player: zero-padded to eight digits, longer ones unchanged. */
    fun getPaddedShortUserId(): String = String.format("%08d", shortUserId)
}
