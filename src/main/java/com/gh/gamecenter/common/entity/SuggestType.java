/*
 * Five suggestion categories, each holding a fixed Chinese label string that is set in its
 * constructor and returned unchanged by getType.
 */
package com.gh.gamecenter.common.entity;

public enum SuggestType {
    APP("APP问题"),
    GAME("游戏问题"),
    UPDATE("求游戏更新"),
    FUNCTION("求游戏功能"),
    COPYRIGHT("版权申诉");

    private String mType;

    SuggestType(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }
}
