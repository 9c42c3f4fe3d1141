package com.gh.gamecenter.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table keyed by id; inserting with an existing id conflicts with the stored row.
 */
@Entity
class CommentDraft(
        @PrimaryKey private var id: String,
        private var draft: String,
        private var pictureList: ArrayList<String>? = null
) {

    fun getDraft(): String {
        return draft
    }

    fun getId(): String {
        return id
    }

    fun getPictureList(): ArrayList<String>? {
        return pictureList
    }

    fun setDraft(draft: String) {
        this.draft = draft
    }

    fun setId(id: String) {
        this.id = id
    }

    fun setPictureList(pictureList: ArrayList<String>?) {
        this.pictureList = pictureList
    }
}
