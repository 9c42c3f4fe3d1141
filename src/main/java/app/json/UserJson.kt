/*
 * Room converter between a User and JSON text; a null user is written as an empty string.
 */
package app.json

import com.gh.gamecenter.feature.entity.User
import com.google.gson.reflect.TypeToken
import app.util2.JsonUtils
import androidx.room.TypeConverter

class UserJson {

    class UserToken : TypeToken<User>()

    @TypeConverter
    fun fromJson(token: String?): User {
        return token?.let {
            try {
                JsonUtils.gson.fromJson(it, UserToken().type) as User?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: User()
    }

    @TypeConverter
    fun toJson(data: User?): String {
        return data?.let { JsonUtils.toJson(it) } ?: ""
    }

}
