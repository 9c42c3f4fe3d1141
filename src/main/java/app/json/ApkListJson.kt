/*
 * Room converter between a list of ApkEntity and a JSON string column; it parses through an array
 * token, and a null list is written as an empty string.
 */
package app.json

import com.gh.gamecenter.feature.entity.ApkEntity
import com.google.gson.reflect.TypeToken
import app.util2.JsonUtils
import androidx.room.TypeConverter

class ApkListJson {

    class ApkArrayToken : TypeToken<Array<ApkEntity>>()

    @TypeConverter
    fun fromJson(data: String?): ArrayList<ApkEntity> {
        val entitys = data?.let {
            try {
                JsonUtils.gson.fromJson(it, ApkArrayToken().type) as Array<ApkEntity>?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: arrayOf()
        /**
         * The parsed array is copied into a mutable ArrayList, which is empty when parsing failed.
         */
        return ArrayList(entitys.toList())
    }

    @TypeConverter
    fun toJson(data: ArrayList<ApkEntity>?): String {
        return data?.let {
            JsonUtils.toJson(it)
        } ?: ""
    }
}
