/*
 * Holds one signature MD5 string, read by Gson from the sign_md5 key.
 */
package com.gh.gamecenter.common.entity

import com.google.gson.annotations.SerializedName

class SignatureEntity(
        @SerializedName("sign_md5")
        val signMd5: String
)
