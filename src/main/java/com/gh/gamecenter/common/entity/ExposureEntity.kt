package com.gh.gamecenter.common.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What an exposure event reports about the shown item.
 */
@Parcelize
data class ExposureEntity(
    var gameId: String? = null,
    var gameName: String? = null,
    var sequence: Int? = null,
    var outerSequence: Int? = null,
    var platform: String? = null,
    var downloadStatus: String? = null,
    var gameVersion: String? = null,
    var miniGameType: String? = null,
    var miniGameUid: String? = null,
    var miniGameRecommendId: String? = null,
    var sourcePage: String? = null,
    var sourcePageId: String? = null,
    var sourcePageName: String? = null,
    var controlType: String? = null,
    var controlName: String? = null,
    var controlLinkType: String? = null,
    var controlLinkName: String? = null,
    var blockId: String? = null,
    var welcomeDialogId: String? = null,
    var welcomeDialogLinkTitle: String? = null,
    var collectionId: String? = null,
    var position: Int? = null,
    var linkId: String? = null,
    var refPosition: Int? = null,
    var entrance: String? = null,
    /** Download reports: the player's real-name state, and the file's host, path, redirects and speed. */
    var certification: Int? = null,
    var host: String? = null,
    var path: String? = null,
    var redirectedUrlList: String? = null,
    var speed: Long? = null,
    /** Download reports: whether the file is a new download or an update, when started and when completed. */
    var downloadType: String? = null,
    var downloadCompleteType: String? = null,
) : Parcelable
