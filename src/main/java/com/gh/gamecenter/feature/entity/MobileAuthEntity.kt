package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import com.gh.gamecenter.common.entity.LinkEntity
import kotlinx.parcelize.Parcelize

/**
 * The phone number the account was certified with for the forums, when, and where to manage it.
 */
@Parcelize
data class MobileAuthEntity(
    var phone: String? = null,
    var time: String? = null,
    var link: LinkEntity? = null,
) : Parcelable
