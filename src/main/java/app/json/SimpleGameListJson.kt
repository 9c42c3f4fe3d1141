/*
 * Room converter for a list of SimpleGame kept in one JSON text column, where SimpleGameJson
 * handles a single game; reading parses into an array and copies it into an ArrayList.
 */
package app.json

import com.gh.gamecenter.feature.entity.SimpleGame
import com.google.gson.reflect.TypeToken
import app.util2.JsonUtils
import androidx.room.TypeConverter

class SimpleGameListJson {

    class SimpleGameArrayToken : TypeToken<Array<SimpleGame>>()

    @TypeConverter
    fun fromJson(data: String?): ArrayList<SimpleGame> {
        val games = data?.let {
            try {
                JsonUtils.gson.fromJson(it, SimpleGameArrayToken().type) as Array<SimpleGame>?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: arrayOf()
        return ArrayList(games.toList())
    }

    @TypeConverter
    fun toJson(data: ArrayList<SimpleGame>?): String {
        return data?.let {
            JsonUtils.toJson(it)
        } ?: ""
    }
}
