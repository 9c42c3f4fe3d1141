/*
 * Carries a mobile number, service id and code, serialized under snake_case keys.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

class ValidateCodeRequest(
        @SerializedName("mobile") val mobile: String,
        @SerializedName("service_id") val serviceId: String,
        @SerializedName("code") val code: String
)
