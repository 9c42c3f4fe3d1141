/*
 * Gson-mapped detail record; annotated properties take snake_case JSON keys, and the rest use
 * their own names.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

import com.gh.gamecenter.feature.entity.MeEntity

class DorsaniaDetailEntity {

    @SerializedName("d_button_add_word")
    var downloadAddWord: String? = null
    @SerializedName("me")
    var me: MeEntity? = null
    var time: DorsaniaDetailTimeEntity? = null
    /**
     * Stays false when the JSON omits the key.
     */
    @SerializedName("install_required")
    var installRequired: Boolean = false
    var des: String? = null
    @SerializedName("new_des")
    var newDes: String? = null
}
