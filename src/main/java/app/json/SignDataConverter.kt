package app.json

import androidx.room.TypeConverter
import app.util2.JsonUtils
import com.gh.gamecenter.entity.SignEntity

/**
 * Stores a sign-in's data as JSON text; a null or unreadable text gives null.
 */
object SignDataConverter {

    @JvmStatic
    @TypeConverter
    fun fromJson(value: String?): SignEntity.Data? {
        return value?.let {
            try {
                JsonUtils.gson.fromJson(it, SignEntity.Data::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    @JvmStatic
    @TypeConverter
    fun toJson(data: SignEntity.Data?): String? {
        return data?.let { JsonUtils.toJson(it) }
    }
}
