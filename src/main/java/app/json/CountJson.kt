/*
 * Room converter between a Count and its JSON text; writing null gives an empty string.
 */
package app.json

import com.gh.gamecenter.feature.entity.Count
import com.google.gson.reflect.TypeToken
import app.util2.JsonUtils
import androidx.room.TypeConverter

class CountJson {

    class CountToken : TypeToken<Count>()

    @TypeConverter
    fun fromJson(token: String?): Count {
        return token?.let {
            try {
                JsonUtils.gson.fromJson(it, CountToken().type) as Count?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: Count()
    }

    @TypeConverter
    fun toJson(data: Count?): String {
        return data?.let { JsonUtils.toJson(it) } ?: ""
    }
}
