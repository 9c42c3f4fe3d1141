/*
 * Room converter between a SimulatorEntity and JSON text; reads return a default entity for null
 * or malformed text, and writes return an empty string for null.
 */
package app.json

import com.gh.gamecenter.feature.entity.SimulatorEntity
import com.google.gson.reflect.TypeToken
import app.util2.JsonUtils
import androidx.room.TypeConverter

class SimulatorJson {

    class SimulatorToken : TypeToken<SimulatorEntity>()

    @TypeConverter
    fun fromJson(data: String?): SimulatorEntity {
        return data?.let {
            try {
                // The cast is nullable because Gson can return null, which also reaches the
                // default.
                JsonUtils.gson.fromJson(it, SimulatorToken().type) as SimulatorEntity?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: SimulatorEntity()
    }

    @TypeConverter
    fun toJson(data: SimulatorEntity?): String {
        return data?.let { JsonUtils.toJson(it) } ?: ""
    }
}
