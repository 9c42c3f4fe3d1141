/*
 * Gson model for a question summary: the server's answer_count and _id keys fill answerCount and
 * id, title matches by field name, and plain getters and setters expose the three values.
 */
package com.gh.gamecenter.qa.entity;

import com.google.gson.annotations.SerializedName;

public class QuestionsIndexEntity {

    @SerializedName("answer_count")
    private int answerCount;
    @SerializedName("_id")
    private String id;
    private String title;

    public int getAnswerCount() {
        return answerCount;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
