/*
 * Holds the install_model settings that Gson reads: a status string plus package names, a white
 * list and regex patterns, each list defaulting to empty.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class NewSettingsEntity(
    @SerializedName("install_model") var installModel: InstallModel? = null
) {
    class InstallModel(
        var status: String = "",
        var packages: ArrayList<String>? = arrayListOf(),
        @SerializedName("white_list") var whiteList: ArrayList<String>? = arrayListOf(),
        @SerializedName("packages_regex") var regexPackages: ArrayList<String>? = arrayListOf()
    )
}
