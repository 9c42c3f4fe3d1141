/*
 * Describes downloadable add-ons: a GApp with url and md5 under gsf, and per-architecture package
 * details under va.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

class VSetting {
    /**
     * Either architecture may be absent from the payload, so both default to null.
     */
    class Va(
        @SerializedName("32-bit") val arch32: VaArch? = null,
        @SerializedName("64-bit") val arch64: VaArch? = null
    )

    class VaArch(
        val size: String,
        @SerializedName("package") val packageName: String,
        @SerializedName("version") val versionName: String,
        @SerializedName("version_code") val versionCode: Int,
        val url: String
    )

    class GApp(
        val url: String? = null,
        var md5: String? = null
    )

    var gsf: GApp? = null
    var va: Va? = null
}
