/*
 * Share outcome: URL, title and summary content plus method and result; @Keep exempts it from code
 * shrinking.
 */
package com.gh.gamecenter.common.entity

import androidx.annotation.Keep

@Keep
class ShareResultEntity(
        var content: Content,
        var method: String,
        var result: String
) {
    class Content(
            var url: String, var title: String, var summary: String
    )
}
