/*
 * Room converter that writes a TimeEntity as JSON text and reads it back, using an empty string
 * for null.
 */
package app.json

import com.gh.gamecenter.feature.entity.TimeEntity
import com.google.gson.reflect.TypeToken
import app.util2.JsonUtils
import androidx.room.TypeConverter

class TimeJson {

    class TimeToken : TypeToken<TimeEntity>()

    @TypeConverter
    fun fromJson(token: String?): TimeEntity {
        return token?.let {
            try {
                JsonUtils.gson.fromJson(it, TimeToken().type) as TimeEntity?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: TimeEntity()
    }

    @TypeConverter
    fun toJson(data: TimeEntity?): String {
        return data?.let { JsonUtils.toJson(it) } ?: ""
    }
}
