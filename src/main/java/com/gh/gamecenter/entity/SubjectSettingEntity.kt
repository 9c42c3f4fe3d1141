/*
 * Holds a subject's display settings, read by Gson and passed between Android components as a
 * Parcelable. Nested types carry the type content with its named label groups and the size filter
 * ranges. The two detail flags are nullable private fields, and their getters turn null, as when
 * the JSON omits the key, into false.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class SubjectSettingEntity(
    @SerializedName("type")
    var typeEntity: TypeEntity = TypeEntity(),
    var tag: String = "",
    var filter: String = "",
    var order: Boolean = false,
    @SerializedName("brief_style")
    var briefStyle: String = "",
    @SerializedName("filter_sizes")
    var filterSizes: ArrayList<Size>? = null,
    @SerializedName("filter_options")
    var filterOptions: List<String> = mutableListOf(),
    @SerializedName("ad_icon_active")
    var adIconActive: Boolean = false,
    @SerializedName("column_style")
    var columnStyle: String = "",
    @SerializedName("show_detail_subtitle")
    private val _showDetailSubtitle: Boolean? = null,
    @SerializedName("show_detail_icon_subscript")
    private val _showDetailIconSubscript: Boolean? = null
) : Parcelable {

    @Parcelize
    class TypeEntity(
        var content: List<String> = mutableListOf(),
        var labels: List<LabelEntity> = mutableListOf(),
        var layout: String = ""
    ) : Parcelable

    @Parcelize
    class LabelEntity(
        var name: String = "",
        var label: MutableList<String> = mutableListOf()
    ) : Parcelable

    /**
     * Gson may write null into any of these nullable fields, so the -1 bounds and the default text
     * hold only when a key is absent.
     */
    @Parcelize
    class Size(
        var min: Int? = -1,
        var max: Int? = -1,
        var text: String? = "全部大小"
    ) : Parcelable

    fun getShowDetailSubtitle(): Boolean {
        return _showDetailSubtitle ?: false
    }

    fun getShowDetailIconSubscript(): Boolean {
        return _showDetailIconSubscript ?: false
    }
}
