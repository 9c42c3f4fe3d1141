package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The question an answer belongs to.
 */
@Parcelize
data class Questions(
    @SerializedName("_id")
    var id: String? = null,
    var title: String? = null,
    var description: String? = null,
    @SerializedName("answer_count")
    var answerCount: Int = 0,
    var images: List<String> = arrayListOf(),
    var videos: List<CommunityVideoEntity> = arrayListOf(),
    var me: MeEntity = MeEntity(),
) : Parcelable
