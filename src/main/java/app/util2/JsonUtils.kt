package app.util2

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

/** The app's one Gson and the JSON helpers built on it. */
object JsonUtils {

    @JvmField
    val gson: Gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    /** Null for null or blank JSON. */
    @JvmStatic
    fun <T> fromJson(json: String?, cls: Class<T>): T? = gson.fromJson(json, cls)

    /** A JSON array of strings as a list; blank gives an empty list. */
    @JvmStatic
    fun parseList(json: String?): List<String> =
        gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type) ?: emptyList()

    /** True when the text is a JSON object or array. */
    @JvmStatic
    fun isJson(text: String?): Boolean {
        if (text.isNullOrBlank()) return false
        return try {
            val element = JsonParser.parseString(text)
            element.isJsonObject || element.isJsonArray
        } catch (e: JsonSyntaxException) {
            false
        }
    }
}
