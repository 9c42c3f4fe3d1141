package com.gh.gamecenter.xapk.data

import com.google.gson.annotations.SerializedName

/**
 * The manifest.json of an xapk: the package, its split apks and the expansion (obb) files with
 * the path each installs to, relative to the external storage root.
 */
data class XApkManifest(
    @SerializedName("package_name")
    val packageName: String = "",
    @SerializedName("version_name")
    val versionName: String? = null,
    @SerializedName("total_size")
    val totalSize: Long = 0,
    @SerializedName("split_apks")
    val splitApks: List<SplitApk> = emptyList(),
    val expansions: List<Expansion>? = null
) {
    data class SplitApk(
        val file: String = "",
        val id: String = ""
    )

    data class Expansion(
        val file: String = "",
        @SerializedName("install_path")
        val installPath: String = ""
    )
}
