// Stand-in for the Aliyun SLS log producer SDK (not served by any registry): one log record, its time and its fields.
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    private final long logTime;
    private final Map<String, String> content = new LinkedHashMap<>();

    public Log(long logTime) {
        this.logTime = logTime;
    }

    public void putContent(String key, String value) {
        content.put(key, value);
    }

    public long getLogTime() {
        return logTime;
    }

    public Map<String, String> getContent() {
        return content;
    }
}
