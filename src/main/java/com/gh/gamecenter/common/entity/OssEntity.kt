/*
 * Gson-mapped storage upload settings: access and secret keys, security token, expiry, endpoint,
 * bucket, domain, object key and region, each read from a capitalized JSON name.
 */
package com.gh.gamecenter.common.entity

import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so Kotlin callers must pass every argument; uploadFilePath has no
 * SerializedName, so Gson maps it under its own field name.
 */
class OssEntity(

        @SerializedName("AccessKey")
        val accessKey: String,

        @SerializedName("SecretKey")
        val secretKey: String,

        @SerializedName("ExpiredTime")
        val expiredTime: String,

        @SerializedName("SecurityToken")
        val securityToken: String,

        @SerializedName("EndPoint")
        val endPoint: String,

        @SerializedName("Bucket")
        val bucket: String,

        @SerializedName("Domain")
        var domain: String,

        @SerializedName("Key")
        var key: String,

        @SerializedName("Region")
        var region: String,

        var uploadFilePath: String



) {
}
