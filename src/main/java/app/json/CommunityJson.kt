/*
 * Room converter that turns a CommunityEntity into JSON text for storage and back, so the column
 * always reads as an object and never as null.
 */
package app.json

import com.gh.gamecenter.common.entity.CommunityEntity
import com.google.gson.reflect.TypeToken
import app.util2.JsonUtils
import androidx.room.TypeConverter

class CommunityJson {

    class CommunityToken : TypeToken<CommunityEntity>()

    @TypeConverter
    fun fromJson(token: String?): CommunityEntity {
        return token?.let {
            try {
                JsonUtils.gson.fromJson(it, CommunityToken().type) as CommunityEntity?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: CommunityEntity()
    }

    @TypeConverter
    fun toJson(data: CommunityEntity?): String {
        return data?.let { JsonUtils.toJson(it) } ?: ""
    }
}
