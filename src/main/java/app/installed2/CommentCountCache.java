/*
 * Keeps cached comment counts in step by editing the cached JSON of count requests instead of
 * refetching. trackComment registers a count URL per article id. incrementPendingCount finds that
 * URL by substring of the id, while incrementCommentCount builds the URL straight from the id and
 * needs no registration. Both map the URL through UrlCacheRules to the OkHttpCache key and parse
 * the cached body as a JSON array. They add one to "num" on the first entry whose "_id" equals the
 * id, then write the array back.
 */
package app.installed2;

import android.content.Context;

import com.gh.gamecenter.common.retrofit.ObservableUtil;
import com.gh.gamecenter.common.retrofit.OkHttpCache;

import app.analytics.UrlCacheRules;

import app.config.ApiConfig;

import app.util2.TextUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentCountCache {

    /**
     * URLs registered by trackComment, with no duplicates, searched in the order they were added.
     */
    public List<String> pendingUrls = new ArrayList<>();

    public static class InstanceHolder {
        public static final CommentCountCache INSTANCE = new CommentCountCache();

        public static CommentCountCache getInstance() {
            return INSTANCE;
        }
    }

    public static CommentCountCache getInstance() {
        return InstanceHolder.getInstance();
    }

    public static void incrementPendingCount(final Context context, final String id) {
        ObservableUtil.io(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // 找到包含指定id的待更新链接
                String url = getInstance().findPendingUrl(id);
                // Unless trackComment first registered a URL containing this id, nothing is
                // updated.
                if (url == null) {
                    return;
                }
                // 获取缓存（使用接口的URL做Key值）
                url = UrlCacheRules.applyCacheRules(url);
                byte[] cache = OkHttpCache.getCache(context, url);
                // No cached body under this key means there is nothing to adjust.
                if (cache != null) {
                    try {
                        // 更新缓存
                        JSONArray newArray = new JSONArray(new String(cache));
                        // Example: cached [{"_id":"a","num":3}] with id "a" becomes
                        // [{"_id":"a","num":4}]. If no "_id" matches, the unchanged array is still
                        // written back.
                        for (int i = 0, count = newArray.length(); i < count; i++) {
                            JSONObject jsonObject = newArray.getJSONObject(i);
                            if (jsonObject.getString("_id").equals(id)) {
                                jsonObject.put("num", jsonObject.getInt("num") + 1);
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

    public static void incrementCommentCount(final Context context, final String id) {
        ObservableUtil.io(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // 获取缓存（使用接口的URL做Key值）
                String url = UrlCacheRules.applyCacheRules(TextUtil.concat(ApiConfig.BASE_URL, "article/",
                        id, "/comment/num"));
                byte[] cache = OkHttpCache.getCache(context, url);
                if (cache != null) {
                    try {
                        // 更新缓存
                        JSONArray newArray = new JSONArray(new String(cache));
                        for (int i = 0, count = newArray.length(); i < count; i++) {
                            JSONObject jsonObject = newArray.getJSONObject(i);
                            if (jsonObject.getString("_id").equals(id)) {
                                jsonObject.put("num", jsonObject.getInt("num") + 1);
                                break;
                            }
                        }
                        OkHttpCache.updateCache(context, url, newArray.toString().getBytes());
                    } catch (JSONException e) {
                        // A missing "_id" or "num", or a body that is not a JSON array, ends here
                        // and leaves the cache untouched.
                        e.printStackTrace();
                    }
                }
            }
        }, null);

    }

    public void trackComment(String ids) {
        // The ids string becomes a path segment; for example, "a1" gives BASE_URL +
        // "article/a1/comment/num".
        String url = TextUtil.concat(ApiConfig.BASE_URL, "article/", ids, "/comment/num");
        if (!pendingUrls.contains(url)) {
            pendingUrls.add(url);
        }
    }

    public String findPendingUrl(String id) {
        for (int i = 0, count = pendingUrls.size(); i < count; i++) {
            if (pendingUrls.get(i).contains(id)) {
                return pendingUrls.get(i);
            }
        }

        return null;
    }
}
