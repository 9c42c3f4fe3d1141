/*
 * Reads and writes keyed values in the default SharedPreferences. The prefs getter finds them on
 * each call from AppHolder's application, or the caller passes a SharedPreferences or a Context.
 * Every write goes through an editor and apply(), so the new value is seen at once and written to
 * disk in the background, with no result. A string map is stored as one JSON string and read back
 * through getString.
 */
package app.util2

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.config.AppHolder
import com.google.gson.reflect.TypeToken

/**
 * The app's settings in the default SharedPreferences of the application. Strings read as "" and
 * numbers and flags as 0 / false when absent, unless a default is given; a string map is kept as a
 * JSON object.
 */
object SettingsStore {

    /**
     * This is a getter, not a cached field, so AppHolder.getApp() must already hold the
     * application before the first call.
     */
    private val prefs: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(AppHolder.getApp())

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean = false): Boolean = prefs.getBoolean(key, defValue)

    @JvmStatic
    fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /**
     * The elvis covers a stored null; an absent key already yields defValue.
     */
    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defValue: String = ""): String = prefs.getString(key, defValue) ?: defValue

    @JvmStatic
    @JvmOverloads
    fun getString(sp: SharedPreferences, key: String, defValue: String = ""): String = sp.getString(key, defValue) ?: defValue

    @JvmStatic
    fun putString(key: String, value: String?) = putString(prefs, key, value)

    /**
     * Passing null removes the key, so later reads give the default again.
     */
    @JvmStatic
    fun putString(sp: SharedPreferences, key: String, value: String?) = sp.edit().putString(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defValue: Int = 0): Int = prefs.getInt(key, defValue)

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, defValue: Long = 0L): Long = prefs.getLong(key, defValue)

    @JvmStatic
    fun getLong(sp: SharedPreferences, key: String, defValue: Long): Long = sp.getLong(key, defValue)

    @JvmStatic
    fun putLong(key: String, value: Long) = putLong(prefs, key, value)

    @JvmStatic
    fun putLong(sp: SharedPreferences, key: String, value: Long) = sp.edit().putLong(key, value).apply()

    /** A copy: changing it changes nothing until putStringSet. */
    @JvmStatic
    fun getStringSet(key: String): MutableSet<String> = HashSet(prefs.getStringSet(key, null) ?: emptySet())

    @JvmStatic
    fun putStringSet(key: String, values: Set<String>) = prefs.edit().putStringSet(key, values).apply()

    /**
     * An absent key reads as "", which Gson turns into null, so the result is then an empty
     * HashMap.
     */
    @JvmStatic
    fun getStringMap(key: String): MutableMap<String, String> =
        JsonUtils.gson.fromJson<HashMap<String, String>>(getString(key), object : TypeToken<HashMap<String, String>>() {}.type) ?: HashMap()

    /**
     * For example, the map {a=1} is stored as the text {"a":"1"}.
     */
    @JvmStatic
    fun putStringMap(key: String, map: Map<String, String>) = putString(key, JsonUtils.toJson(map))

    @JvmStatic
    fun contains(key: String): Boolean = prefs.contains(key)

    @JvmStatic
    fun remove(key: String) = prefs.edit().remove(key).apply()
}
