/*
 * Room converter between a list of TagInfoEntity and a single JSON string column, writing a null
 * list as an empty string.
 */
package app.json

import com.gh.gamecenter.entity.TagInfoEntity
import com.google.gson.reflect.TypeToken
import app.util2.JsonUtils
import androidx.room.TypeConverter

class TagInfoListJson {

    class TagInfoArrayToken : TypeToken<Array<TagInfoEntity>>()

    @TypeConverter
    fun fromJson(data: String?): ArrayList<TagInfoEntity> {
        val entitys = data?.let {
            try {
                JsonUtils.gson.fromJson(it, TagInfoArrayToken().type) as Array<TagInfoEntity>?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: arrayOf()
        /**
         * The typed array from Gson is wrapped in a mutable ArrayList; after a failure the list is
         * empty.
         */
        return ArrayList(entitys.toList())
    }

    @TypeConverter
    fun toJson(data: ArrayList<TagInfoEntity>?): String {
        return data?.let {
            JsonUtils.toJson(it)
        } ?: ""
    }
}
