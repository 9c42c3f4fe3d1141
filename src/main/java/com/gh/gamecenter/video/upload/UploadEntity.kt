package com.gh.gamecenter.video.upload

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An upload in progress, kept so an interrupted upload of the same file resumes with its domain
 * and key.
 */
@Entity
data class UploadEntity(
    @PrimaryKey
    var uploadFilePath: String = "",
    var fileMD5: String? = null,
    var domain: String = "",
    var key: String = "",
    var success: Boolean = false
)
