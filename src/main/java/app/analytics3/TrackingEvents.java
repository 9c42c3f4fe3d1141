/*
 * Builds key-value maps for analytics events and hands each to Analytics for asynchronous sending.
 * Methods that take varargs read positional values and return without sending anything when the
 * array length does not fit; the others read fields from entities. All but reportError send
 * through reportEventAsync. Device model and system version come from Build, and network type
 * comes from DeviceInfo's device meta.
 */
package app.analytics3;

import android.content.Context;
import android.os.Build;

import com.gh.gamecenter.entity.NewsDetailEntity;
import com.gh.gamecenter.feature.entity.GameEntity;

import java.util.HashMap;
import java.util.Map;

import app.device.DeviceInfo;
import app.installed2.Analytics;
import app.platform.PlatformManager;
import download2.DownloadEntity;

public class TrackingEvents {

    /**
     * 记录应用内点击事件
     * @param context 上下文
     * @param params 参数：[location, page] 或 [location, page, title]
     */
    public static void reportItemClick(Context context, String... params) {
        // Fewer than 2 values drops the event. A title is added only at exactly 3 values; with 4
        // or more, only location and page are sent and the rest are ignored.
        if (params.length < 2) {
            return;
        }
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("location", params[0]);
        parameters.put("page", params[1]);
        if (params.length == 3) {
            parameters.put("title", params[2]);
        }
        Analytics.reportEventAsync(context, "click-item", parameters);
    }

    /**
     * 记录关注事件
     * @param context 上下文
     * @param params 参数：[game, game_id, type]
     */
    public static void reportConcern(Context context, String... params) {
        // Fewer than 3 values drops the event; any values past the third are ignored.
        if (params.length < 3) {
            return;
        }
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("game", params[0]);
        parameters.put("game_id", params[1]);
        parameters.put("type", params[2]);
        Analytics.reportEventAsync(context, "concern", parameters);
    }

    /**
     * 记录下载事件
     * @param context 上下文
     * @param entity 下载实体
     * @param status 下载状态
     */
    public static void reportDownload(Context context, DownloadEntity entity, String status) {
        Map<String, Object> parameters = new HashMap<>();
        // The display name has one trailing space removed before it is reported.
        parameters.put("game", kotlin.text.StringsKt.removeSuffix(entity.getName(), " "));
        parameters.put("game_id", entity.getGameId());
        // The branch order sets precedence: an entity that is both pluggable and an update is
        // reported as 插件化. When neither applies, method is 正常 and the button status is 下载.
        if (entity.isPluggable()) {
            parameters.put("method", "插件化");
            parameters.put("btn_status", "插件化");
        } else if (entity.isUpdate()) {
            parameters.put("method", "更新");
            parameters.put("btn_status", "更新");
        } else {
            parameters.put("method", "正常");
            parameters.put("btn_status", "下载");
        }
        // Platform is mapped to a display name through PlatformManager, unlike reportHijack, which
        // sends the raw platform value.
        parameters.put("platform", PlatformManager.getInstance(context).getPlatformName(entity.getPlatform()));
        parameters.put("status", status);
        parameters.put("location", entity.getLocation());
        parameters.put("entrance", entity.getEntrance());
        parameters.put("installed", entity.getInstalled());
        parameters.put("network", DeviceInfo.getDeviceMeta().getNetwork());
        Analytics.reportEventAsync(context, "download", parameters);
    }

    /**
     * 记录错误事件
     * @param context 上下文
     * @param error 错误信息
     */
    public static void reportError(Context context, String error) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("content", error);
        parameters.put("type", Build.MODEL);
        // Format is SDK level, "=", release name; for example, API 33 on Android 13 gives "33=13".
        parameters.put("system", Build.VERSION.SDK_INT + "=" + Build.VERSION.RELEASE);
        // This is the only method here that sends through uploadEventAsync, with the extra flag
        // set to true.
        Analytics.uploadEventAsync(context, "error", parameters, true);
    }

    /**
     * 记录下载劫持事件
     * @param context 上下文
     * @param downloadEntity 下载实体
     */
    public static void reportHijack(Context context, DownloadEntity downloadEntity) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("url", downloadEntity.getUrl());
        parameters.put("game", downloadEntity.getName());
        parameters.put("game_id", downloadEntity.getGameId());
        parameters.put("platform", downloadEntity.getPlatform());
        // The hijack_url field is filled from the entity's error value.
        parameters.put("hijack_url", downloadEntity.getError());
        Analytics.reportEventAsync(context, "hijack", parameters);
    }

    /**
     * 记录安装或卸载事件
     * @param context 上下文
     * @param type 类型
     * @param packageName 包名
     */
    public static void reportInstallChange(Context context, String type, String packageName) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("type", type);
        parameters.put("packageName", packageName);
        Analytics.reportEventAsync(context, "inorunstall", parameters);
    }

    /**
     * 记录新闻浏览事件
     * @param context 上下文
     * @param newsDetailEntity 新闻详情实体
     * @param gameEntity 游戏实体
     * @param viewTime 浏览时长
     * @param from 来源
     */
    public static void reportNews(Context context, NewsDetailEntity newsDetailEntity, GameEntity gameEntity, int viewTime, String from) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("title", newsDetailEntity.getTitle());
        parameters.put("type", newsDetailEntity.getType());
        parameters.put("author", newsDetailEntity.getAuthor());
        // Without a game entity, the game fields are left out entirely, and the event carries only
        // the news fields, time and from.
        if (gameEntity != null) {
            parameters.put("game", gameEntity.getDisplayName());
            parameters.put("game_id", gameEntity.getGameId());
        }
        parameters.put("time", viewTime);
        parameters.put("from", from);
        Analytics.reportEventAsync(context, "news", parameters);
    }

    /**
     * 记录搜索事件
     * @param context 上下文
     * @param params 参数：[key, search_type, from, game_id, game_name]
     */
    public static void reportSearch(Context context, String... params) {
        // Exactly five values are required; any other length drops the event. Positions are key,
        // search_type, from, game_id and game_name. The network value goes under the key "netword"
        // as written.
        if (params.length != 5) {
            return;
        }
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("from", params[2]);
        parameters.put("search_type", params[1]);
        parameters.put("key", params[0]);
        parameters.put("game_id", params[3]);
        parameters.put("game_name", params[4]);
        parameters.put("netword", DeviceInfo.getDeviceMeta().getNetwork());
        // The type "search" separates this from reportSearchClick, which sends the same "search"
        // event name with type "click".
        parameters.put("type", "search");
        parameters.put("device_type", Build.MODEL);
        parameters.put("device_system", Build.VERSION.SDK_INT + "=" + Build.VERSION.RELEASE);
        Analytics.reportEventAsync(context, "search", parameters);
    }

    /**
     * 记录搜索点击事件
     * @param context 上下文
     * @param params 参数：[key, search_type, from, game_id, game_name]
     */
    public static void reportSearchClick(Context context, String... params) {
        // Same five-value contract and positions as reportSearch.
        if (params.length != 5) {
            return;
        }
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("from", params[2]);
        parameters.put("search_type", params[1]);
        parameters.put("key", params[0]);
        parameters.put("game_id", params[3]);
        parameters.put("game_name", params[4]);
        parameters.put("netword", DeviceInfo.getDeviceMeta().getNetwork());
        // This is the only field that differs from reportSearch.
        parameters.put("type", "click");
        parameters.put("device_type", Build.MODEL);
        parameters.put("device_system", Build.VERSION.SDK_INT + "=" + Build.VERSION.RELEASE);
        Analytics.reportEventAsync(context, "search", parameters);
    }


}
