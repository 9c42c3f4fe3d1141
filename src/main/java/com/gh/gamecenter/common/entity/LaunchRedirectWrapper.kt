/*
 * Unwraps the JSON object whose link field holds the LaunchRedirect; the field stays null when
 * absent.
 */
package com.gh.gamecenter.common.entity

import com.google.gson.annotations.SerializedName

class LaunchRedirectWrapper(
    @SerializedName("link")
    val launchRedirect: LaunchRedirect? = null
)
