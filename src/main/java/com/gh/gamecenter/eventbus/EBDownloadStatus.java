/*
 * Reports a download status as an event. The one-argument constructor sets only status and leaves
 * the other strings null. The six-argument constructor fills every string field. In both cases
 * isPluggable stays false until setPluggable is called.
 */
package com.gh.gamecenter.eventbus;

public class EBDownloadStatus {
    private String gameId;
    private String name;
    private String packageName;
    private String platform;
    private String status;
    private String url;
    private boolean isPluggable;

    public EBDownloadStatus(String status) {
        this.status = status;
    }

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPlatform() {
        return platform;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPluggable() {
        return isPluggable;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setPluggable(boolean pluggable) {
        isPluggable = pluggable;
    }

    /**
     * The argument order differs from the field order: status, name, platform, url, packageName,
     * gameId. Swapping two of these string arguments still compiles.
     */
    public EBDownloadStatus(String status, String name, String platform, String url, String packageName, String gameId) {
        this.status = status;
        this.name = name;
        this.platform = platform;
        this.url = url;
        this.packageName = packageName;
        this.gameId = gameId;
    }
}
