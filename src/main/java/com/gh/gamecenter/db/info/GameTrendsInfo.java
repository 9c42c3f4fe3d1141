/*
 * Stores one database row per userId, holding a game icon URL together with two timestamps: when a
 * post was published and when it was read. The OrmLite annotations map each field to its column.
 * The four-argument constructor fills every column, and the no-argument one lets the ORM create
 * instances before it sets their fields.
 */
package com.gh.gamecenter.db.info;

import com.j256.ormlite.field.DatabaseField;

public class GameTrendsInfo {
    /**
     * userId is the primary key, so the table holds at most one row per userId.
     */
    @DatabaseField(columnName = "userId", id = true)
    private String userId;

    @DatabaseField(columnName = "internetPostTime")
    private java.lang.Long internetPostTime; //发贴的时间

    @DatabaseField(columnName = "iconUrl")
    private String iconUrl; //游戏图标的icon

    @DatabaseField(columnName = "readPostTime")
    private java.lang.Long readPostTime;      //帖子的阅读时间


    public String getIconUrl() {
        return iconUrl;
    }

    public Long getInternetPostTime() {
        return internetPostTime;
    }

    public Long getReadPostTime() {
        return readPostTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setInternetPostTime(Long internetPostTime) {
        this.internetPostTime = internetPostTime;
    }

    public void setReadPostTime(Long readPostTime) {
        this.readPostTime = readPostTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The primitive long arguments are autoboxed into the Long fields, so neither time can be null
     * after this constructor runs.
     */
    public GameTrendsInfo(String userId, long internetPostTime, long readPostTime, String iconUrl) {
        this.userId = userId;
        this.internetPostTime = internetPostTime;
        this.iconUrl = iconUrl;
        this.readPostTime = readPostTime;
    }

    public GameTrendsInfo() {
    }
}
