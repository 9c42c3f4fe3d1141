/*
 * Gathers analytics events in one shared instance that stamps them with app, device and time
 * fields and passes them to LoghubLogger under "collection". Each static report method adds a
 * "createdOn" server time to the caller's map and then calls sendEvent, either on the calling
 * thread or on the AppExecutors disk IO executor. sendEvent writes its fields into the passed map
 * in place and sends that map as the "content" of an outer record.
 */
package app.installed2;

import android.content.Context;

import com.fenrovio.assistant.HaloApp;

import app.analytics.InstallationId;

import app.util.AppUtils;

import app.analytics3.EventReporter;

import app.analytics3.PackageUtils;

import app.config.AppExecutors;

import app.device.DeviceInfo;

import app.loghub.LoghubLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Analytics {

    /**
     * Application context taken once at construction.
     */
    public Context context;

    /**
     * INSTANCE is built when InstanceHolder is first touched, so HaloApp must already be set up by
     * the first getInstance call.
     */
    public static class InstanceHolder {
        public static final Analytics INSTANCE = new Analytics();

        public static Analytics getInstance() {
            return INSTANCE;
        }
    }

    public static Analytics getInstance() {
        return InstanceHolder.getInstance();
    }

    public Analytics() {
        this.context = HaloApp.getInstance().getApplicationContext();
    }

    public static void reportEvent(Map event, Context context, String type) {
        event.put("createdOn", AppUtils.getServerTime(context));
        getInstance().sendEvent(type, event);
    }

    public static void reportEventNow(Map event, Context context, String type) {

        event.put("createdOn", AppUtils.getServerTime(context));

        getInstance().sendEvent(type, event);
    }

    /**
     * The caller's map is not copied; it is changed later on the executor thread, so it should not
     * be reused after the call.
     */
    public static void reportEventAsync(final Context context, final String type, final Map<String, Object> event) {
        AppExecutors.diskIO().execute(() -> reportEventNow(event, context, type));
    }

    public static void uploadEventAsync(final Context context, final String type, final Map<String, Object> event, boolean isUpload) {
        AppExecutors.diskIO().execute(() -> reportEvent(event, context, type));
    }

    public final void sendEvent(final String type, Map<String, Object> map) {

        String version = PackageUtils.getAppVersionName();
        String resu = InstallationId.getInstallationId(context);
        String jnfj = DeviceInfo.getDeviceId();
        String channel = HaloApp.getInstance().getChannel();

        map.put("version", version);
        map.put("resu", resu);
        map.put("jnfj", jnfj);
        map.put("channel", channel);
        map.put("updateOn", AppUtils.getServerTime(HaloApp.getInstance().getApplication()));
        map.put("type", type);

        HashMap<String, Object> data = new HashMap<>();

        // Only these three types get meta; for example, "search" adds meta while "login" sends
        // only topic, content and time.
        if ("news".equals(type) ||
                "download".equals(type) ||
                "search".equals(type)
                ) {
            data.put("meta", EventReporter.buildMeta().toString());
        }

        data.put("topic", type);
        // The map becomes a JSON string, so content is nested text, not a nested object.
        data.put("content", new JSONObject(map).toString());
        data.put("time", AppUtils.getServerTime(HaloApp.getInstance().getApplication()));

        JSONObject json = new JSONObject(data);
        LoghubLogger.logJsonObject(json, "collection", true);

    }

}
