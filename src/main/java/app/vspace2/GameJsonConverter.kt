/*
 * A Room type converter that stores a DownloadEntity as JSON text and rebuilds it on read. Reading
 * ignores key names and fills fields by the shape of each value, and every result is marked as
 * done.
 */
package app.vspace2

import androidx.room.TypeConverter
import app.util2.JsonUtils
import com.google.gson.reflect.TypeToken
import download2.DownloadEntity
import download2.DownloadStatus
import org.json.JSONObject

class GameJsonConverter {
    /**
     * Supplies the generic map type that Gson needs to parse the meta object.
     */
    class MetaMapTypeToken : TypeToken<HashMap<String?, String?>?>()

    @TypeConverter
    fun toJson(any: DownloadEntity): String = JsonUtils.toJson(any)

    @TypeConverter
    fun fromJson(string: String): DownloadEntity {
        val entity = DownloadEntity()

        val obj = JSONObject(string)
        var lastStr = ""
        for (key in obj.keys()) {
            val value = obj.optString(key)
            when {
                value.startsWith("http") -> entity.url = value
                value.endsWith("apk") -> entity.path = value
                value.startsWith("{\"") -> {
                    // A parse failure leaves meta and name null instead of failing the whole read.
                    entity.meta = try {
                        JsonUtils.gson.fromJson(value, MetaMapTypeToken().type)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        null
                    }

                    entity.name = entity.meta?.get("game_name")
                }
                value == lastStr -> kotlin.runCatching { entity.size = value.toLong() }
                // Only values that matched no other field are remembered for the size check
                else -> lastStr = value
            }
        }

        entity.status = DownloadStatus.done
        return entity
    }
}
