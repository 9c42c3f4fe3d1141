/*
 * Room type converter that writes a UserEntity as a JSON string column and reads it back, using
 * the shared Gson instance both ways.
 */
package com.gh.gamecenter.feature.room.converter;

import com.gh.gamecenter.feature.entity.UserEntity;

import androidx.room.TypeConverter;

import app.util2.JsonUtils;

public class UserEntityConverter {
    @TypeConverter
    public static UserEntity fromJson(String json) {
        return JsonUtils.getGson().fromJson(json, UserEntity.class);
    }

    @TypeConverter
    public static String toJson(UserEntity entity) {
        return JsonUtils.getGson().toJson(entity);
    }
}
