// Stand-in for the SensorsData analytics SDK's dynamic super properties (not served by any registry).
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataDynamicSuperProperties {
    JSONObject getDynamicSuperProperties();
}
