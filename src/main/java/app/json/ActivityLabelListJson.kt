/*
 * Room converter that stores a list of ActivityLabelEntity as one JSON text column and rebuilds it
 * on read; a null list is written as an empty string.
 */
package app.json

import com.gh.gamecenter.entity.ActivityLabelEntity
import com.google.gson.reflect.TypeToken
import app.util2.JsonUtils
import androidx.room.TypeConverter

class ActivityLabelListJson {

    class ActivityLabelArrayToken : TypeToken<Array<ActivityLabelEntity>>()

    @TypeConverter
    fun fromJson(data: String?): ArrayList<ActivityLabelEntity> {
        /**
         * Null text or a parse error yields an empty array, so readers never get null.
         */
        val entitys = data?.let {
            try {
                JsonUtils.gson.fromJson(it, ActivityLabelArrayToken().type) as Array<ActivityLabelEntity>?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: arrayOf()
        return ArrayList(entitys.toList())
    }

    @TypeConverter
    fun toJson(data: ArrayList<ActivityLabelEntity>?): String {
        return data?.let {
            JsonUtils.toJson(it)
        } ?: ""
    }
}
