/*
 * Room entity storing a comment draft's text and optional picture list, keyed by id.
 */
package com.gh.gamecenter.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class CommentDraft(
        @PrimaryKey var id: String,
        var draft: String,
        var pictureList: ArrayList<String>? = null
)
