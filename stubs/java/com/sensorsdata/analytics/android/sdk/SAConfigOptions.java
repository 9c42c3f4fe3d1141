// Stand-in for the SensorsData analytics SDK's options (not served by any registry): holds the settings; nothing is sent.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    final String serverUrl;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions enableLog(boolean enable) {
        return this;
    }

    public SAConfigOptions enableEncrypt(boolean enable) {
        return this;
    }

    public SAConfigOptions enableTransportEncrypt() {
        return this;
    }
}
