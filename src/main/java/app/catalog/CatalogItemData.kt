/*
 * Holds data for one catalog list row: five optional catalog entities, a mutable position, and an
 * exposure event list that SpecialCatalogBannerAdapter fills.
 */
package app.catalog

import com.gh.gamecenter.entity.SpecialCatalogEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class CatalogItemData(
    val banner: SpecialCatalogEntity? = null,
    val header: SpecialCatalogEntity? = null,
    val bigImage: SpecialCatalogEntity? = null,
    val subject: SpecialCatalogEntity? = null,
    val subjectCollection: SpecialCatalogEntity? = null,
    var position: Int = 0,
    var exposureEventList: ArrayList<ExposureEvent>? = null
)
