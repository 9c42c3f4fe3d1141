/*
 * Room converter that stores one TagStyleEntity as JSON text; TagStyleListJson covers lists of the
 * same type.
 */
package app.json

import com.gh.gamecenter.feature.entity.TagStyleEntity
import com.google.gson.reflect.TypeToken
import app.util2.JsonUtils
import androidx.room.TypeConverter

class TagStyleJson {

    class TagStyleToken : TypeToken<TagStyleEntity>()

    @TypeConverter
    fun fromJson(value: String?): TagStyleEntity {
        return value?.let {
            try {
                JsonUtils.gson.fromJson(it, TagStyleToken().type) as TagStyleEntity?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: TagStyleEntity()
    }

    @TypeConverter
    fun toJson(entity: TagStyleEntity?): String {
        return entity?.let { JsonUtils.toJson(it) } ?: ""
    }
}
