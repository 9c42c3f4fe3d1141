/*
 * Gson-mapped Parcelable model for a special catalog: a top-level link carrying a game list, a
 * titled image, and banner entries that each hold their own link. Every property has a default, so
 * the class can be built with no arguments.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class SpecialCatalogEntity(
    @SerializedName("_id")
    var id: String = "",
    var type: String = "",
    var link: SpecialLink = SpecialLink(),
    var image: Image = Image(),
    var data: List<Banner> = listOf()
) : Parcelable {

    /**
     * Adds an id read from JSON "_id" and a list of games to the fields inherited from LinkEntity.
     */
    @Parcelize
    class SpecialLink(
        @SerializedName("_id")
        var id: String = "",
        var data: List<GameEntity> = listOf()
    ) : LinkEntity(), Parcelable

    @Parcelize
    class Image(
        var url: String = "",
        var title: String = "",
    ) : Parcelable

    /**
     * Each banner carries its own LinkEntity, separate from the catalog-level link.
     */
    @Parcelize
    class Banner(
        @SerializedName("_id")
        var id: String = "",
        var title: String = "",
        var image: String = "",
        var link: LinkEntity = LinkEntity()
    ) : Parcelable
}
