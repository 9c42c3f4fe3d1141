package com.gh.gamecenter.gamedetail.entity

import androidx.annotation.Keep

/** An image of a certificate (real-name check) that the detail page opens full screen. */
@Keep
data class Screenshot(var screenshot: String = "")
