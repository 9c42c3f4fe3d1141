/*
 * Mutable share URL, title and summary, each defaulting to empty.
 */
package com.gh.gamecenter.common.entity

class ShareEntity(
        var shareUrl: String = "", var shareTitle: String = "", var summary: String = ""
)
