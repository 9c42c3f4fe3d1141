/*
 * Room type converter that stores a list of ImageInfo as a single JSON string column and rebuilds
 * the list on read.
 */
package com.gh.gamecenter.feature.room.converter;

import com.gh.gamecenter.feature.entity.ImageInfo;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import androidx.room.TypeConverter;

import app.util2.JsonUtils;

public class ImageInfoListConverter {
    @TypeConverter
    public static List<ImageInfo> fromJson(String json) {
        // The anonymous TypeToken keeps the element type, so Gson creates ImageInfo objects.
        Type type = new TypeToken<List<ImageInfo>>() {
        }.getType();
        return JsonUtils.getGson().fromJson(json, type);
    }

    @TypeConverter
    public static String toJson(List<ImageInfo> infoList) {
        return JsonUtils.toJson(infoList);
    }
}
