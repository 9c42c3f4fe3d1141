/*
 * Carries subject display data that Gson fills from JSON and Android passes between components as
 * a Parcelable; every field is nullable and defaults to null.
 */
package com.gh.gamecenter.qa.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.feature.entity.Auth
import kotlinx.parcelize.Parcelize

/**
 * Gson reads id from the JSON key "link", not "id".
 */
@Parcelize
class AskSubjectEntity(
        @SerializedName("link")
        var id: String? = null,
        var thumb: String? = null,
        var type: String? = null,
        var icon: String? = null,
        var title: String? = null,
        var auth: Auth? = null,
        var description: String? = null,
        var tags: List<String>? = null
) : Parcelable {
    companion object {
        @JvmField
        val TAG = "AskSubjectEntity"
    }
}
