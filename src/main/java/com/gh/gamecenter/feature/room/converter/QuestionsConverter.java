/*
 * Room type converter that saves one Questions object as a JSON string column and parses it back,
 * both directions going through JsonUtils.
 */
package com.gh.gamecenter.feature.room.converter;

import com.gh.gamecenter.feature.entity.Questions;

import androidx.room.TypeConverter;

import app.util2.JsonUtils;

public class QuestionsConverter {
    @TypeConverter
    public static Questions fromJson(String json) {
        return JsonUtils.fromJson(json, Questions.class);
    }

    @TypeConverter
    public static String toJson(Questions questions) {
        return JsonUtils.toJson(questions);
    }
}
