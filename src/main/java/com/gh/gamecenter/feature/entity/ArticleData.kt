package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import com.gh.gamecenter.common.entity.LinkEntity
import kotlinx.parcelize.Parcelize

/** The news a test table card shows under its game (资讯信息): its title and the link it opens. */
@Parcelize
class ArticleData(
    var title: String = "",
    var link: LinkEntity? = null
) : Parcelable
