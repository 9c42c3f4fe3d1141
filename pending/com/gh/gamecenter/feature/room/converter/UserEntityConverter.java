package com.gh.gamecenter.feature.room.converter;

import com.gh.gamecenter.feature.entity.UserEntity;

import p3.e3_2;

import app.util2.JsonUtils;

/**
 * Converts a UserEntity to and from a single JSON string through the shared Gson instance.
 */
public class UserEntityConverter {
    @e3_2
    public static UserEntity fromJson(String json) {
        return JsonUtils.getGson().fromJson(json, UserEntity.class);
    }

    @e3_2
    public static String toJson(UserEntity entity) {
        return JsonUtils.getGson().toJson(entity);
    }
}
