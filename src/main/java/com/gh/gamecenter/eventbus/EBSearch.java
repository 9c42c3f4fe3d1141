package com.gh.gamecenter.eventbus;

/**
 * A search to run (type "search", "history", a rank source: key is the word) or a game picked
 * from the results (type "search", "click": gameId and gameName).
 */
public class EBSearch {
    private String type;
    private String key;
    private String gameId;
    private String gameName;

    public EBSearch(String type, String key) {
        this.type = type;
        this.key = key;
    }

    public EBSearch(String type, String gameId, String gameName) {
        this.type = type;
        this.gameId = gameId;
        this.gameName = gameName;
        this.key = gameName;
    }

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }
}
