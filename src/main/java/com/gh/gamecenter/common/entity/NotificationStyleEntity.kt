/*
 * Mutable notification title, content, image, style and scenes fields, each defaulting to empty.
 */
package com.gh.gamecenter.common.entity

class NotificationStyleEntity(
        var title: String = "", var content: String = "", var image: String = "", var styleNo: String = "", var scenes: String = ""
)
