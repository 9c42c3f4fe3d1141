/*
 * Room converter for one SimpleGame, serialized to JSON on write and parsed on read; a null game
 * is written as an empty string.
 */
package app.json

import com.gh.gamecenter.feature.entity.SimpleGame
import com.google.gson.reflect.TypeToken
import app.util2.JsonUtils
import androidx.room.TypeConverter

class SimpleGameJson {

    class SimpleGameToken : TypeToken<SimpleGame>()

    @TypeConverter
    fun fromJson(token: String?): SimpleGame {
        return token?.let {
            try {
                JsonUtils.gson.fromJson(it, SimpleGameToken().type) as SimpleGame?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: SimpleGame()
    }

    @TypeConverter
    fun toJson(data: SimpleGame?): String {
        return data?.let { JsonUtils.toJson(it) } ?: ""
    }
}
