/*
 * Room converter that keeps a list of strings in one text column as JSON; reading ["a","b"] gives
 * an ArrayList holding a and b.
 */
package app.json

import com.google.gson.reflect.TypeToken
import app.util2.JsonUtils
import androidx.room.TypeConverter

class StringListJson {

    class StringArrayToken : TypeToken<Array<String>>()

    @TypeConverter
    fun fromJson(value: String?): ArrayList<String> {
        val ss = value?.let {
            try {
                JsonUtils.gson.fromJson(it, StringArrayToken().type) as Array<String>?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: arrayOf()
        return ArrayList(ss.toList())
    }

    @TypeConverter
    fun toJson(dataList: ArrayList<String>?): String {
        return dataList?.let { JsonUtils.toJson(it) } ?: ""
    }
}
