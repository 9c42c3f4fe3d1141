package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import com.gh.gamecenter.common.entity.LinkEntity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The check a game asks for before its download: the packages that must be installed
 * (detection objects), the links that offer them, and how insistent the hint is (hintType).
 */
@Parcelize
data class PackageDialogEntity(
    @SerializedName("_id")
    var key: String = "",
    var title: String = "",
    var content: String = "",
    @SerializedName("hint_type")
    var hintType: String = "",
    @SerializedName("link_hint")
    var linkHint: String = "",
    var links: ArrayList<LinkEntity> = ArrayList(),
    @SerializedName("detection_objects")
    var detectionObjects: ArrayList<DetectionObjectEntity> = ArrayList()
) : Parcelable
