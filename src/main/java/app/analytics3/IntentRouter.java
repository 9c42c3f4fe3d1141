/*
 * Routes navigation requests and converts Bundle extras to and from JSON. bundleToJson and
 * restoreBundle mirror each other. A Parcelable is written as JSON plus a companion key holding
 * its class name. Nested Bundle entries go under a ":bundle" key, which restoreBundle rebuilds
 * into a "normalFragmentBundle" entry. launchWithRedirect marks the bundle for redirect. While
 * privacy terms are not accepted it sends the bundle through the splash screen; otherwise it
 * resolves the "to" class name and starts that screen, hosting fragment classes in a toolbar
 * activity.
 */
package app.analytics3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.SplashScreenActivity;
import com.gh.gamecenter.common.base.activity.ToolBarActivity;
import com.fenrovio.assistant.HaloApp;

import androidx.annotation.Nullable;

import app.ui3.ToolbarFragment;
import app.util2.ActivityLoader;
import app.util2.JsonUtils;
import app.util2.SettingsStore;

import java.util.Iterator;

import activityresult.ActivityResultCallback;
import activityresult.ActivityResultManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IntentRouter — Intent 导航路由
 */
public class IntentRouter {

    // ---- handleActivity / handleActivityName ----

    /**
     * Activity 跳转处理入口, 当前为空实现
     */
    public static void handleActivity(Activity activity) {
    }

    /**
     * 带 bundle 参数的 Activity 跳转处理入口, 当前为空实现
     */
    public static void handleActivityName(String activityName, @Nullable Bundle bundle) {
    }

    // ---- Intent Bundle 序列化 ----

    /**
     * Bundle → JSON 序列化
     */
    public static JSONObject bundleToJson(
            Bundle bundle,
            JSONObject json,
            @Nullable JSONObject bundleWrapper
    ) throws JSONException {
        // Each value goes to json, or to bundleWrapper when one is given; below KITKAT every key
        // is skipped.
        for (String key : bundle.keySet()) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                Object value = bundle.get(key);
                // Parcelable 类型需要通过 JsonUtils 序列化
                if (value instanceof Bundle) {
                    Bundle nestedBundle = (Bundle) value;
                    // The nested Bundle's entries go into a fresh wrapper, which the recursive
                    // call stores under ":bundle" in the same json; the nested Bundle's own key is
                    // not written.
                    json = bundleToJson(nestedBundle, json, new JSONObject());
                } else if (value instanceof Parcelable) {
                    Parcelable parcel = (Parcelable) value;
                    // Example: a Parcelable under "p" yields "p:parcelable" mapped to its class
                    // name and "p" mapped to its fields as a JSON object; restoreBundle needs
                    // both.
                    String fl = key + ":parcelable";
                    String insertKey = parcel.getClass().getName();
                    String valueJson = JsonUtils.toJson(parcel);
                    JSONObject nestedValue = new JSONObject(valueJson);
                    if (bundleWrapper != null) {
                        bundleWrapper.put(fl, insertKey);
                        bundleWrapper.put(key, nestedValue);
                    } else {
                        json.put(fl, insertKey);
                        json.put(key, nestedValue);
                    }
                } else {
                    if (bundleWrapper != null) {
                        // JSONObject.wrap turns arrays, collections and maps into JSON types and
                        // may return null for values it cannot wrap.
                        bundleWrapper.put(key, JSONObject.wrap(bundle.get(key)));
                    } else {
                        json.put(key, JSONObject.wrap(bundle.get(key)));
                    }
                }
            }
        }
        if (bundleWrapper != null) {
            json.put(":bundle", bundleWrapper);
        }
        return json;
    }

    /**
     * JSON → Bundle 反序列化
     */
    public static void restoreBundle(
            Bundle bundle,
            JSONObject jsonObject,
            @Nullable Bundle bundleWithin
    ) throws JSONException, ClassNotFoundException {
        // keyValue holds the ":parcelable" class name paired with the plain key being read, or ""
        // when that key has none.
        Iterator<String> retainKeys = jsonObject.keys();
        String keyValue = "";
        while (retainKeys.hasNext()) {
            String key = retainKeys.next();
            // getString coerces any value to text, so plain entries come back as strings whatever
            // their original type, and a Parcelable's object arrives as JSON text for fromJson.
            String value = jsonObject.getString(key);

            // Any key containing the marker is treated as a class-name entry and is not itself put
            // into a Bundle.
            if (key.contains(":parcelable")) {
                keyValue = value;
            } else if (key.contains(":bundle")) {
                JSONObject jsonObject1 = new JSONObject(value);
                // The nested JSON is restored with a fresh Bundle as bundleWithin, so its entries
                // land there rather than in the outer bundle.
                restoreBundle(bundle, jsonObject1, new Bundle());
            } else {
                // The class name is looked up by key, so it does not depend on iteration order; a
                // missing companion key gives an empty string, and the value is stored as a plain
                // string.
                keyValue = jsonObject.optString(key + ":parcelable");
                if (bundleWithin != null) {
                    if (!TextUtils.isEmpty(keyValue)) {
                        // Class.forName throws ClassNotFoundException when the recorded class
                        // cannot be found, which aborts the whole restore.
                        Parcelable parcelable = (Parcelable) JsonUtils.fromJson(value, Class.forName(keyValue));
                        bundleWithin.putParcelable(key, parcelable);
                    } else {
                        bundleWithin.putString(key, value);
                    }
                    // Only the first inner Bundle is attached; because the same object is stored,
                    // entries put into it later still appear.
                    if (!bundle.containsKey("normalFragmentBundle")) {
                        bundle.putBundle("normalFragmentBundle", bundleWithin);
                    }
                } else {
                    if (!TextUtils.isEmpty(keyValue)) {
                        Parcelable parcelable = (Parcelable) JsonUtils.fromJson(value, Class.forName(keyValue));
                        bundle.putParcelable(key, parcelable);
                    } else {
                        bundle.putString(key, value);
                    }
                }
            }
        }
    }

    /**
     * 判断是否有 bundle 缓存
     */
    public static boolean hasBundleCache() {
        // True when a non-empty string is stored under "bundle" in settings.
        return !TextUtils.isEmpty(SettingsStore.getString("bundle"));
    }

    public static void launchRedirect(Context context, Bundle bundle) {
        launchWithRedirect(context,bundle, null, null);
    }

    public static void launchRedirectSilently(Context context, Bundle bundle) {
        launchWithRedirect(context,bundle, null,  null);
    }

    public static void launchWithRedirect(Context context, Bundle bundle, @Nullable Bundle nextToBundle, @Nullable ActivityResultCallback callback) {
        // Set on the caller's bundle before either route, so the flag travels to the splash screen
        // or to the target.
        bundle.putBoolean("require_redirect", true);
        // Unless debug mode is on, every target goes through the splash screen until privacy is
        // accepted; nextToBundle rides along under "next_to", and the callback is not used on this
        // route.
        if (!HaloApp.getInstance().privacyAccepted && !HaloApp.getInstance().debugMode) {
            if (nextToBundle != null) {
                bundle.putBundle("next_to", nextToBundle);
            }
            context.startActivity(SplashScreenActivity.createIntent(context, bundle));
        } else {
            String className = bundle.getString("to");
            // A missing or unresolvable "to" name falls back to the main screen.
            Class activityClass = ActivityLoader.loadActivityClass(className);
            if (activityClass == null) {
                activityClass = MainActivity.class;
            }
            // Fragment classes are hosted in a toolbar activity in a new task; the callback is not
            // used here either.
            if (ToolbarFragment.class.isAssignableFrom(activityClass)) {
                ToolBarActivity.startNormalFragmentActivityNewTask(context, activityClass, bundle);
            } else {
                if (callback != null) {
                    Intent intent = new Intent(context, activityClass);
                    intent.putExtras(bundle);
                    // Result delivery needs an AppCompatActivity; from any other context the
                    // target starts, but the callback never fires.
                    if (context instanceof AppCompatActivity) {
                        ActivityResultManager.Companion.create((AppCompatActivity) context).startWithCallback(intent, callback);
                    } else {
                        context.startActivity(intent);
                    }
                } else {
                    Intent intent2 = new Intent(context, activityClass);
                    // NEW_TASK allows starting from a non-activity context such as the
                    // application.
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // 类名含 singleton 时将已存在的实例移到前台
                    if (activityClass.getSimpleName().toLowerCase().contains("singleton")) {
                        intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    }
                    intent2.putExtras(bundle);
                    context.startActivity(intent2);
                }
            }

        }
    }
}
