/*
 * When an article is viewed, adds one to its "views" count inside the locally cached response of a
 * registered visit request, so the list shows the new count without refetching. addPendingVisit
 * must first register the URL. incrementViews then finds that URL by article id, maps it to the
 * OkHttpCache key with UrlCacheRules, and rewrites the cached JSON array.
 */
package app.installed2;

import android.content.Context;

import com.gh.gamecenter.common.retrofit.ObservableUtil;
import com.gh.gamecenter.common.retrofit.OkHttpCache;

import app.analytics.UrlCacheRules;

import app.config.ApiConfig;

import app.util2.PairJoiner;
import app.util2.TextUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleVisitCache {

    /**
     * Each URL appears at most once, because addPendingVisit checks contains before adding.
     */
    public List<String> pendingUrls = new ArrayList<>();

    public static class InstanceHolder {
        public static final ArticleVisitCache INSTANCE = new ArticleVisitCache();

        public static ArticleVisitCache getInstance() {
            return INSTANCE;
        }
    }

    public static ArticleVisitCache getInstance() {
        return InstanceHolder.getInstance();
    }

    public static void incrementViews(final Context context, final String id) {
        // The emitter is never used; the body only edits the cache and returns.
        ObservableUtil.io(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // 找到包含指定id的待更新访问的链接
                String url = getInstance().findPendingUrl(id);
                // No registered URL contains this id, so there is no cached response to edit.
                if (url == null) {
                    return;
                }
                // 获取缓存（使用接口的URL做Key值）
                url = UrlCacheRules.applyCacheRules(url);
                byte[] cache = OkHttpCache.getCache(context, url);
                if (cache != null) {
                    try {
                        // 更新缓存
                        JSONArray newArray = new JSONArray(new String(cache));
                        // Only the first object whose "id" equals the id is changed, and if none
                        // matches the array is still written back unchanged. A missing "id" or
                        // "views" key throws JSONException, which skips the write.
                        for (int i = 0, count = newArray.length(); i < count; i++) {
                            JSONObject jsonObject = newArray.getJSONObject(i);
                            if (jsonObject.getString("id").equals(id)) {
                                jsonObject.put("views", jsonObject.getInt("views") + 1);
                                break;
                            }
                        }
                        OkHttpCache.updateCache(context, url, newArray.toString().getBytes());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, null);

    }

    public void addPendingVisit(String ids) {
        String url = TextUtil.concat(ApiConfig.BASE_URL,
                "articles/visits?filter=" + PairJoiner.joinPairs("article_ids", ids));
        if (!pendingUrls.contains(url)) {
            pendingUrls.add(url);
        }
    }

    public String findPendingUrl(String id) {
        for (int i = 0, count = pendingUrls.size(); i < count; i++) {
            // Matching is by substring, so id "12" also matches a URL that contains "123". The
            // earliest added URL wins.
            if (pendingUrls.get(i).contains(id)) {
                return pendingUrls.get(i);
            }
        }

        return null;
    }
}
