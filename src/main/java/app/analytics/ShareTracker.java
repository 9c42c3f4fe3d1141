/*
 * Builds JSON records for sharing actions and sends them to the Loghub logger, and also builds
 * device-metadata objects for other callers. Each public report method puts its arguments into a
 * payload object tagged with an action name. reportShareEvent then adds the event name, device
 * meta and a timestamp in seconds before logging. reportShareResult also posts the outcome to the
 * server on the IO scheduler and ignores the response. JSON errors are printed and the partly
 * built object is still used.
 */
package app.analytics;

import android.annotation.SuppressLint;

import com.gh.gamecenter.common.entity.ShareResultEntity;
import com.gh.gamecenter.common.exposure.meta.Meta;
import com.gh.gamecenter.common.retrofit.EmptyResponse;
import com.gh.gamecenter.common.retrofit.RetrofitManager;
import com.gh.gamecenter.core.provider.IAppProvider;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import io.reactivex.schedulers.Schedulers;
import org.json.JSONException;
import org.json.JSONObject;

import app.device.DeviceInfo;
import app.loghub.LoghubLogger;
import app.util2.JsonUtils;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The key constants below are shared by the three report methods.
 */
public class ShareTracker {
    private static final String KEY_ACTION = "action";
    private static final String KEY_PAYLOAD = "payload";
    private static final String KEY_SHARE_TYPE = "share_type";
    private static final String KEY_ENTRANCE = "entrance";
    private static final String KEY_URL = "url";
    private static final String KEY_TITLE = "title";
    private static final String KEY_SUMMARY = "summary";
    private static final String KEY_RESOURCE_ID = "resource_id";

    /**
     * Device meta with camelCase keys appVersion and userId. Its oaid comes from the app provider
     * service looked up through ARouter, not from Meta.
     */
    public static JSONObject buildDeviceMeta() {
        Meta meta = DeviceInfo.getDeviceMeta();
        JSONObject meData = new JSONObject();
        // The provider is resolved by route path on every call, and the cast expects that route to
        // yield an IAppProvider.
        IAppProvider appProvider = (IAppProvider) ARouter.getInstance().build("/services/app").navigation();

        try {
            meData.put("dia", DeviceInfo.getEncodedAndroidId());
            meData.put("android_sdk", meta.getAndroid_sdk());
            meData.put("android_version", meta.getAndroid_version());
            meData.put("appVersion", meta.getAppVersion());
            meData.put("channel", meta.getChannel());
            meData.put("gid", meta.getGid());
            meData.put("jnfj", DeviceInfo.getDeviceId());
            meData.put("mac", meta.getMac());
            meData.put("manufacturer", meta.getManufacturer());
            meData.put("model", meta.getModel());
            meData.put("network", meta.getNetwork());
            meData.put("os", meta.getOs());
            meData.put("userId", meta.getUserId()) ;
            meData.put("oaid",appProvider.getOaid()) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return meData;
    }

    /**
     * Holds the same fields as buildDeviceMeta but uses the snake_case keys app_version and
     * user_id.
     */
    public static JSONObject buildDeviceMetaWithOaid() {
        Meta meta = DeviceInfo.getDeviceMeta();
        JSONObject meData = new JSONObject();
        IAppProvider appProvider = (IAppProvider) ARouter.getInstance().build("/services/app").navigation();

        try {
            meData.put("dia", DeviceInfo.getEncodedAndroidId());
            meData.put("android_sdk", meta.getAndroid_sdk());
            meData.put("android_version", meta.getAndroid_version());
            meData.put("app_version", meta.getAppVersion());
            meData.put("channel", meta.getChannel());
            meData.put("gid", meta.getGid());
            // JSONObject.put replaces an existing key, so this Meta oaid is overwritten below by
            // the provider's value.
            meData.put("oaid", meta.getOaid());
            meData.put("jnfj", DeviceInfo.getDeviceId());
            meData.put("mac", meta.getMac());
            meData.put("manufacturer", meta.getManufacturer());
            meData.put("model", meta.getModel());
            meData.put("network", meta.getNetwork());
            meData.put("os", meta.getOs());
            meData.put("user_id", meta.getUserId()) ;
            meData.put("oaid",appProvider.getOaid()) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return meData;
    }

    /**
     * Adds event, meta and timestamp to the given payload in place, then logs it. The meta matches
     * buildDeviceMeta's keys, but its oaid comes from Meta.
     */
    private static void reportShareEvent(JSONObject payload) {
        Meta meta = DeviceInfo.getDeviceMeta();
        JSONObject meData = new JSONObject();
        try {
            meData.put("dia", DeviceInfo.getEncodedAndroidId());
            meData.put("android_sdk", meta.getAndroid_sdk());
            meData.put("android_version", meta.getAndroid_version());
            meData.put("appVersion", meta.getAppVersion());
            meData.put("channel", meta.getChannel());
            meData.put("gid", meta.getGid());
            meData.put("jnfj", DeviceInfo.getDeviceId());
            meData.put("mac", meta.getMac());
            meData.put("manufacturer", meta.getManufacturer());
            meData.put("model", meta.getModel());
            meData.put("network", meta.getNetwork());
            meData.put("os", meta.getOs());
            meData.put("userId", meta.getUserId()) ;
            meData.put("oaid",meta.getOaid()) ;

            payload.put("event", "SHARE");
            payload.put("meta", meData);
            // Converts milliseconds to whole seconds by integer division, e.g. 12,345 ms becomes
            // 12.
            payload.put("timestamp", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LoghubLogger.logJsonObject(payload, "event", false);
    }

    /**
     * Logs the entrance_source action. The type argument is stored under the url key and desc
     * under summary, as in the other report methods.
     */
    public static void reportEntranceSource(String entrance, String type, String title, String desc, String resId) {
        JSONObject extra = new JSONObject();
        JSONObject payload = new JSONObject();

        try {
            extra.put(KEY_ACTION, "entrance_source");
            payload.put(KEY_ENTRANCE, entrance);
            payload.put(KEY_URL, type);
            payload.put(KEY_TITLE, title);
            payload.put(KEY_SUMMARY, desc);
            payload.put(KEY_RESOURCE_ID, resId);
            extra.put(KEY_PAYLOAD, payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportShareEvent(extra);
    }

    /**
     * The Disposable returned by subscribe is not kept, so the post below cannot be cancelled from
     * here.
     */
    @SuppressLint("CheckResult")
    public static void reportShareResult(String shareType, String entrance, String result, String type, String title, String desc, String resId) {
        JSONObject extra = new JSONObject();
        JSONObject payload = new JSONObject();

        try {
            extra.put(KEY_ACTION, "share_result");
            payload.put(KEY_SHARE_TYPE, shareType);
            payload.put(KEY_ENTRANCE, entrance);
            payload.put("share_result", result);
            payload.put(KEY_URL, type);
            payload.put(KEY_TITLE, title);
            payload.put(KEY_SUMMARY, desc);
            payload.put(KEY_RESOURCE_ID, resId);
            extra.put(KEY_PAYLOAD, payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logging comes before the network post, so the log entry is written whether or not the
        // post succeeds.
        reportShareEvent(extra);

        // The server entity carries only type, title, desc, shareType and result, so entrance and
        // resId reach the log alone.
        ShareResultEntity.Content content = new ShareResultEntity.Content(type, title, desc);
        ShareResultEntity entity = new ShareResultEntity(content, shareType, result);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(entity));
        RetrofitManager.getInstance().getApi().postShareResult(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new EmptyResponse<>());
    }

    /**
     * Builds the same payload as reportShareResult minus the result field, logs it as share_type
     * and never posts it to the server.
     */
    public static void reportShareType(String shareType, String entrance, String type, String title, String desc, String resId) {
        JSONObject extra = new JSONObject();
        JSONObject payload = new JSONObject();

        try {
            extra.put(KEY_ACTION, "share_type");
            payload.put(KEY_SHARE_TYPE, shareType);
            payload.put(KEY_ENTRANCE, entrance);
            payload.put(KEY_URL, type);
            payload.put(KEY_TITLE, title);
            payload.put(KEY_SUMMARY, desc);
            payload.put(KEY_RESOURCE_ID, resId);
            extra.put(KEY_PAYLOAD, payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportShareEvent(extra);
    }
}
