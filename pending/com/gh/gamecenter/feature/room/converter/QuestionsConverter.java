package com.gh.gamecenter.feature.room.converter;

import com.gh.gamecenter.feature.entity.Questions;

import p3.e3_2;

import app.util2.JsonUtils;

/**
 * Stores a Questions object as JSON through the JsonUtils helpers rather than the raw Gson
 * instance.
 */
public class QuestionsConverter {
    @e3_2
    public static Questions fromJson(String json) {
        return JsonUtils.fromJson(json, Questions.class);
    }

    @e3_2
    public static String toJson(Questions questions) {
        return JsonUtils.toJson(questions);
    }
}
