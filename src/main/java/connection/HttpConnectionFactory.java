/*
 * Opens one HttpURLConnection per call with both timeouts and an optional Range, then lets a
 * subclass add headers; the last connection opened stays in a shared field.
 */
package connection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 以 HttpURLConnection 打开下载连接；子类在 setHeaders 中给 connection 加上自己的请求头。
 * 不自动跟随重定向，由下载任务自己处理 301/302。
 */
public class HttpConnectionFactory implements ConnectionFactory {
    protected HttpURLConnection connection;

    @Override
    public HttpURLConnection openConnection(String url, int readTimeout, int connectTimeout, long contentLength,
                                            long rangeStart, long rangeEnd, HashMap<String, String> headers) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setReadTimeout(readTimeout);
        connection.setConnectTimeout(connectTimeout);
        // Both bounds must be set: start 100, end 199 sends "bytes=100-199", which is 100 bytes;
        // an end of 0 sends no Range.
        if (rangeStart >= 0 && rangeEnd > 0) {
            connection.setRequestProperty("Range", "bytes=" + rangeStart + "-" + rangeEnd);
        }
        // Runs after Range is set, so a subclass can still replace it.
        setHeaders(url, headers);
        return connection;
    }

    public HttpURLConnection getConnection() {
        return connection;
    }

    public void setHeaders(String url, HashMap<String, String> params) {
    }
}
