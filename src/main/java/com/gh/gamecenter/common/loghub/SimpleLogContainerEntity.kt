package com.gh.gamecenter.common.loghub

import androidx.annotation.Keep
import com.gh.gamecenter.common.entity.ExposureEntity
import com.gh.gamecenter.common.exposure.meta.Meta
import com.google.gson.annotations.SerializedName

/** One event sent to the log service as JSON: what happened, on which link, with the device meta. */
@Keep
class SimpleLogContainerEntity(
    var event: String? = null,
    @SerializedName("link_id")
    var linkId: String? = null,
    @SerializedName("link_type")
    var linkType: String? = null,
    var action: String? = null,
    var meta: Meta? = null,
    var payload: ExposureEntity? = null,
    var timestamp: Long = 0L
)
