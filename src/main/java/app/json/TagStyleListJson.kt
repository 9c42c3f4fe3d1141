/*
 * Room converter for a list of TagStyleEntity kept as one JSON array string, where a null list is
 * written as an empty string.
 */
package app.json

import com.gh.gamecenter.feature.entity.TagStyleEntity
import com.google.gson.reflect.TypeToken
import app.util2.JsonUtils
import androidx.room.TypeConverter

class TagStyleListJson {

    class TagStyleArrayToken : TypeToken<Array<TagStyleEntity>>()

    @TypeConverter
    fun fromJson(value: String?): ArrayList<TagStyleEntity> {
        val entitys = value?.let {
            try {
                JsonUtils.gson.fromJson(it, TagStyleArrayToken().type) as Array<TagStyleEntity>?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: arrayOf()
        /**
         * A parse error is printed and then treated like null input, so the list comes back empty.
         */
        return ArrayList(entitys.toList())
    }

    @TypeConverter
    fun toJson(dataList: ArrayList<TagStyleEntity>?): String {
        return dataList?.let { JsonUtils.toJson(it) } ?: ""
    }
}
