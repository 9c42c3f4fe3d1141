/*
 * Plain mutable bean that holds one download's address, file, game data, progress and status;
 * nothing here computes or checks a value. EntityStore files these records by url and stores them
 * as JSON through Gson, and a field left out of that JSON keeps the default set here. Getters hand
 * out the objects held, and setters store what they receive.
 */
package download2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一个下载任务的全部记录：地址、文件、游戏信息、进度与状态。meta 存放其余的键值信息。
 */
public class DownloadEntity implements Serializable {
    /**
     * EntityStore files each record under this value.
     */
    private String url = "";
    private String name = "";
    private String path = "";
    private String format = "";
    private String icon = "";
    private String platform = "";
    private String packageName = "";
    private String gameId = "";
    private String versionName = "";
    private String pluginDesc = "";
    private String entrance = "";
    private String location = "";
    private String eTag = "";
    private String haloEtag = "";
    /**
     * The only String field without a default: it is null until set, while the others start as "".
     */
    private String finalRedirectedUrl;
    private String exposureTrace = "";
    private String customAlbeDorData = "";
    /**
     * Starts as an empty ArrayList, so getTags returns a list that callers can add to until
     * setTags replaces it.
     */
    private List<String> tags = new ArrayList<>();
    /**
     * Free-form key-value data beside the typed fields; the map starts empty and is shared with
     * whoever calls getMeta.
     */
    private HashMap<String, String> meta = new HashMap<>();
    /**
     * A new entity starts in DownloadStatus.add until setStatus moves it.
     */
    private DownloadStatus status = DownloadStatus.add;
    private String error = "";
    /**
     * start, end, size, progress and speed start at 0, as does percent below; none is derived from
     * another here, and each changes only through its own setter.
     */
    private long start;
    private long end;
    private long size;
    private long progress;
    private double percent;
    private long speed;
    /**
     * installed is an int, not a boolean, so it can hold more than two values.
     */
    private int installed;
    private boolean pluggable;
    private boolean update;
    private boolean plugin;

    public String getUrl() {
        return url;
    }

    /**
     * Reassigning url on an entity already in EntityStore does not move its record; saving it
     * again adds a second entry under the new url while the old one stays.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getPluginDesc() {
        return pluginDesc;
    }

    public void setPluginDesc(String pluginDesc) {
        this.pluginDesc = pluginDesc;
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public String getHaloEtag() {
        return haloEtag;
    }

    public void setHaloEtag(String haloEtag) {
        this.haloEtag = haloEtag;
    }

    public String getFinalRedirectedUrl() {
        return finalRedirectedUrl;
    }

    public void setFinalRedirectedUrl(String finalRedirectedUrl) {
        this.finalRedirectedUrl = finalRedirectedUrl;
    }

    public String getExposureTrace() {
        return exposureTrace;
    }

    public void setExposureTrace(String exposureTrace) {
        this.exposureTrace = exposureTrace;
    }

    public String getCustomAlbeDorData() {
        return customAlbeDorData;
    }

    public void setCustomAlbeDorData(String customAlbeDorData) {
        this.customAlbeDorData = customAlbeDorData;
    }

    /**
     * Returns the held list, not a copy, so changes through it change this entity directly.
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     * Stores the given list itself; null is kept and then returned by getTags.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public HashMap<String, String> getMeta() {
        return meta;
    }

    /**
     * Like setTags, keeps the map passed in, null included.
     */
    public void setMeta(HashMap<String, String> meta) {
        this.meta = meta;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    /**
     * Plain assignment: no move from one status to another is checked here.
     */
    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public int getInstalled() {
        return installed;
    }

    public void setInstalled(int installed) {
        this.installed = installed;
    }

    public boolean isPluggable() {
        return pluggable;
    }

    public void setPluggable(boolean pluggable) {
        this.pluggable = pluggable;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public boolean isPlugin() {
        return plugin;
    }

    public void setPlugin(boolean plugin) {
        this.plugin = plugin;
    }
}
