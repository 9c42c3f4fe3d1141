/*
 * Bundles the dialogs a response can carry: a welcome dialog read from the index key and a
 * privacy-policy dialog, each null when absent.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.gh.gamecenter.feature.entity.WelcomeDialogEntity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

class DialogEntity constructor(
        @SerializedName("index") val welcomeDialog: WelcomeDialogEntity? = null,
        @SerializedName("privacy_policy") val privacyPolicyDialog: PrivacyPolicyEntity? = null
) {

    @Parcelize
    class PrivacyPolicyEntity constructor(
            @SerializedName("_id") var id: String,
            var type: String,
            var alert: String,
            @SerializedName("alert_type") var alertType: String,
            var content: String,
            var time: Long
    ) : Parcelable
}
