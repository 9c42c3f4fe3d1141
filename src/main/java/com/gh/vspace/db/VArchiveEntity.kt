/*
 * Room row for one saved game archive, keyed by id, holding its game, download url, md5, local
 * file path and game version; with no table name given, the table is named VArchiveEntity, the
 * same name the 1 to 2 migration creates.
 */
package com.gh.vspace.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor;
 * isLocal came with the 2 to 3 migration, which gives older rows 0.
 */
@Keep
@Entity
data class VArchiveEntity(
    @PrimaryKey
    var id: String = "",
    var gameId: String = "",
    var descContent: String = "",
    var name: String = "",
    var url: String = "",
    var configUrl: String = "",
    var md5: String = "",
    var time: Long = 0,
    var type: Int = 0,
    var isLocal: Int = 0,//0 不是 1 是
    var filePath: String = "",
    var gameVersion:String="",
) {
    companion object{
        const val NOT_UPLOAD=0
        const val UPLOADED=1
    }
}
