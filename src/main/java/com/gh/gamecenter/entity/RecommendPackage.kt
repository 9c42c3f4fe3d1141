/*
 * Holds recommendation package rules parsed from JSON, including a minimum size and a naming rule.
 * The raw download-type codes stay private and are exposed only as display names.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

class RecommendPackage(
    @SerializedName("download_type")
    private val downloadType: ArrayList<String> = arrayListOf(),
    @SerializedName("min_size")
    val minSize: Long = 0,
    @SerializedName("name_rule")
    val nameRule: String = "",
    val details: ArrayList<String> = arrayListOf()
) {

    val downloadTypeNames: List<String>
        get() {
            val list = arrayListOf<String>()
            downloadType.forEach {
                // Unknown codes become "" rather than being dropped, so the result has one entry
                // per code. For example, ["upgrade", "x"] gives ["更新", ""].
                val name = when (it) {
                    "download" -> "下载"
                    "upgrade" -> "更新"
                    "to_plugin" -> "插件化"
                    else -> ""
                }
                list.add(name)
            }
            return list.toList()
        }
}
