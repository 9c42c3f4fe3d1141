/*
 * Room converter that stores an IconFloat as JSON text and rebuilds it on read, writing a null
 * object as an empty string.
 */
package app.json

import com.gh.gamecenter.common.entity.IconFloat
import com.google.gson.reflect.TypeToken
import app.util2.JsonUtils
import androidx.room.TypeConverter

class IconFloatJson {

    class IconFloatToken : TypeToken<IconFloat>()

    @TypeConverter
    fun fromJson(token: String?): IconFloat {
        return token?.let {
            try {
                JsonUtils.gson.fromJson(it, IconFloatToken().type) as IconFloat?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: IconFloat()
    }

    @TypeConverter
    fun toJson(data: IconFloat?): String {
        return data?.let { JsonUtils.toJson(it) } ?: ""
    }

}
