/*
 * Room row in the v_game table that stores a game's download record under its package name, and is
 * Parcelable so it can be put into Intents or Bundles.
 */
package com.gh.vspace.db

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import download2.DownloadEntity
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@Entity(tableName = "v_game")
data class VGameEntity(
    @PrimaryKey var packageName: String,//缓存包名
    var downloadEntity: DownloadEntity
) : Parcelable {

    companion object {
        fun fromDownloadEntity(downloadEntity: DownloadEntity): VGameEntity {
            // The key is read from the download's packageName, and the same DownloadEntity object
            // is kept, not a copy; since both fields are var, the key can later stop matching.
            return VGameEntity(downloadEntity.packageName, downloadEntity)
        }
    }
}
