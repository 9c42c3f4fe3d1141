/*
 * Bundles a share's URL, icon, title and summary with its entrance and optional extra parameters
 * so they can pass between Android components as one Parcelable.
 */
package com.gh.gamecenter.common.entity

import app.analytics.ShareManager
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Unless set, the entrance is the game entrance and additionalParams is null.
 */
@Parcelize
class NormalShareEntity(
        var id: String = "",
        var shareUrl: String = "",
        var shareIcon: String = "",
        var shareTitle: String = "",
        var shareSummary: String = "",
        var shareEntrance: ShareManager.ShareEntrance = ShareManager.ShareEntrance.game,
        var additionalParams: AdditionalParamsEntity? = null
) : Parcelable
