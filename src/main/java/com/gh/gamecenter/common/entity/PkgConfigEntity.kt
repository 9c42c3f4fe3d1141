/*
 * Gson-mapped package configuration: a first-launch jump link, an activation reporting ratio and a
 * core-event game category, each read from a snake_case JSON key.
 */
package com.gh.gamecenter.common.entity

import com.google.gson.annotations.SerializedName

class PkgConfigEntity(
        @SerializedName("first_launch_jump")
        var link: PkgLinkEntity? = PkgLinkEntity(),
        @SerializedName("activate_reporting_ratio")
        var activateRatio: Int? = 0,
        @SerializedName("keypoint_action_reporting")
        var coreEventGameCategory: String? = null
) {
    /**
     * Adds the home_index flag and bottom_index tab to the fields LinkEntity declares.
     */
    class PkgLinkEntity(
            @SerializedName("home_index")
            var shouldStayAtMainActivity: Boolean = false,
            @SerializedName("bottom_index")
            var homeBottomTab: String = ""
    ) : LinkEntity()
}
