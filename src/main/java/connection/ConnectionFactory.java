package connection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * 为一次下载请求打开连接。rangeStart 与 rangeEnd 为 -1 时不带 Range，否则请求 [rangeStart, rangeEnd] 两端都含的字节。
 */
public interface ConnectionFactory {
    HttpURLConnection openConnection(String url, int readTimeout, int connectTimeout, long contentLength,
                                     long rangeStart, long rangeEnd, HashMap<String, String> headers) throws IOException;
}
