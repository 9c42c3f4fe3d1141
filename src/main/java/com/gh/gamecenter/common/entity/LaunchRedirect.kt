/*
 * A LinkEntity that also carries two optional links, parsed from multi_tab_nav_link and
 * multi_tab_link.
 */
package com.gh.gamecenter.common.entity

import com.google.gson.annotations.SerializedName

class LaunchRedirect(
    @SerializedName("multi_tab_nav_link")
    val navTabLink: LinkEntity? = null,
    @SerializedName("multi_tab_link")
    val topTabLink: LinkEntity? = null,
): LinkEntity()
