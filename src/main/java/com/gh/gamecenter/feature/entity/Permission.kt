package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One permission a game asks for: its name and what the game uses it for.
 */
@Parcelize
class Permission(
    var name: String = "",
    var intro: String = ""
) : Parcelable
