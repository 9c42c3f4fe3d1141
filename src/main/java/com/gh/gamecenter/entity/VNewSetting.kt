/*
 * Models settings parsed by Gson. An optional va block holds 32-bit build details, and an optional
 * va_plugin entry holds a version, a change log and per-architecture URLs.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

class VNewSetting {
    /**
     * Only the 32-bit key is mapped, so Gson ignores any other architecture key in the JSON.
     */
    class Va(
            @SerializedName("32-bit") val arch32: VaArch? = null
    )

    class VaArch(val size: String,
                 @SerializedName("package") val packageName: String,
                 @SerializedName("version") val versionName: String,
                 @SerializedName("version_code") val versionCode: Int,
                 val url: String)

    /**
     * As a data class, its equality compares all five fields, including the mutable changeLog.
     */
    data class VaPlugin(@SerializedName("_id") val id: String?,
                        @SerializedName("version_name") val versionName: String?,
                        @SerializedName("change_log") var changeLog: String?,
                        @SerializedName("url_32") val url32: String?,
                        @SerializedName("url_64") val url64: String?)

    @SerializedName("va")
    var va: Va? = null

    @SerializedName("va_plugin")
    var vaPlugin: VaPlugin? = null
}
