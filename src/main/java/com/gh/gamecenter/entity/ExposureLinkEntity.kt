/*
 * A link that also carries an optional exposure event, which @Parcelize writes into its Parcel.
 */
package com.gh.gamecenter.entity

import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import kotlinx.parcelize.Parcelize

@Parcelize
class ExposureLinkEntity(var exposureEvent: ExposureEvent? = null): LinkEntity()
