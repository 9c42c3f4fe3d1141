package com.gh.gamecenter.gamedetail.entity

import androidx.annotation.Keep

/** The real-name certificate hint on the detail page and the screenshot it opens. */
@Keep
class Screenshot(var screenshot: String = "")
