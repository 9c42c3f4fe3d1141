/*
 * Holds optional string context about content, forum, customer, activity tag and referring user,
 * and can be passed between Android components as a Parcelable; every field defaults to empty.
 */
package com.gh.gamecenter.common.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AdditionalParamsEntity(

    var contentType: String = "",

    var contentId: String = "",

    var bbsId: String = "",

    var bbsType: String = "",

    var customerType: String = "",

    var gameForumType: String = "",

    var activityTagName: String = "",

    var refUserId: String = ""

) : Parcelable
