// Stand-in for the SensorsData analytics SDK (not served by any registry): a phone with no analytics service; events go nowhere.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    /** No preset properties are collected. */
    public JSONObject getPresetProperties() {
        return new JSONObject();
    }

    public void registerSuperProperties(JSONObject superProperties) {
    }

    public void registerDynamicSuperProperties(SensorsDataDynamicSuperProperties dynamicSuperProperties) {
    }

    public void bind(String key, String value) {
    }

    public void unbind(String key, String value) {
    }

    public void profileAppend(String property, String value) {
    }

    public void profileSet(String property, Object value) {
    }

    public void track(String eventName, JSONObject properties) {
    }
}
