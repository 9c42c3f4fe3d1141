/*
 * Room type converter that stores a MeEntity as JSON text; reading never returns null, since a
 * null or unreadable text gives an empty MeEntity.
 */
package app.json

import com.gh.gamecenter.feature.entity.MeEntity
import com.google.gson.reflect.TypeToken
import app.util2.JsonUtils
import androidx.room.TypeConverter

class MeConverter {

    /**
     * Anonymous-free subclass that carries MeEntity as the generic type Gson parses into.
     */
    class MeToken : TypeToken<MeEntity>()

    @TypeConverter
    fun fromJson(token: String?): MeEntity {
        return token?.let {
            try {
                JsonUtils.gson.fromJson(it, MeToken().type) as MeEntity?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: MeEntity()
    }

    @TypeConverter
    fun toJson(data: MeEntity?): String {
        return data?.let { JsonUtils.toJson(it) } ?: ""
    }
}
