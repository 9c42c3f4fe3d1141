/*
 * Room converter between a ThumbnailEntity and JSON text, writing a null object as an empty
 * string.
 */
package app.json

import com.gh.gamecenter.feature.entity.ThumbnailEntity
import com.google.gson.reflect.TypeToken
import app.util2.JsonUtils
import androidx.room.TypeConverter

class ThumbnailJson {

    class ThumbnailToken : TypeToken<ThumbnailEntity>()

    @TypeConverter
    fun fromJson(token: String?): ThumbnailEntity {
        return token?.let {
            try {
                JsonUtils.gson.fromJson(it, ThumbnailToken().type) as ThumbnailEntity?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: ThumbnailEntity()
    }

    @TypeConverter
    fun toJson(data: ThumbnailEntity?): String {
        return data?.let { JsonUtils.toJson(it) } ?: ""
    }
}
