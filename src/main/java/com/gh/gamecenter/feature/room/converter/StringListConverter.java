/*
 * Room type converter that stores a list of strings as a JSON array string through the shared Gson
 * instance.
 */
package com.gh.gamecenter.feature.room.converter;

import java.util.ArrayList;
import java.util.List;

import androidx.room.TypeConverter;

import app.util2.JsonUtils;

public class StringListConverter {
    @TypeConverter
    public static List<String> fromJson(String json) {
        // With the raw ArrayList.class, Gson chooses each element's type from the JSON value
        // itself.
        return JsonUtils.getGson().fromJson(json, ArrayList.class);
    }

    @TypeConverter
    public static String toJson(List<String> strings) {
        return JsonUtils.getGson().toJson(strings);
    }
}
