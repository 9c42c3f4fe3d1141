package com.gh.gamecenter.common.retrofit;

import okio.Buffer;
import okio.BufferedSource;

import android.content.Context;

import app.analytics.NetworkUtils2;
import app.analytics.UrlCacheRules;

import app.util2.GzipUtil;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public class OkHttpNetworkInterceptor implements Interceptor {

    // empty JSON array body
    private static final ResponseBody EMPTY_ARRAY_BODY = new ResponseBody() {
        @Override
        public MediaType contentType() {
            return MediaType.parse("application/json");
        }

        @Override
        public BufferedSource source() {
            Buffer buffer = new Buffer();
            buffer.write(GzipUtil.gzipBytes("[]".getBytes()));
            return buffer;
        }

        @Override
        public long contentLength() {
            return 2;
        }
    };

    private final Context mContext;

    public OkHttpNetworkInterceptor(Context context) {
        mContext = context;
    }

    /**
     * Directives are read left to right and the last relevant one wins: "max-age=60,
     * must-revalidate" gives 0, "no-cache, max-age=300" gives 300, and an unparsable "max-age=abc"
     * gives 0. A null header also gives 0.
     */
    private long getMaxAge(String cacheControl) {
        long maxAge = 0;
        if (cacheControl != null) {
            String[] arCacheControl = cacheControl.split(",");
            for (String s : arCacheControl) {
                s = s.trim();
                if (s.equals("no-cache") || s.equals("no-store")) { // Doesn't cache.
                    maxAge = 0;
                } else if (s.startsWith("max-age=")) {
                    try {
                        maxAge = Long.parseLong(s.substring(8));
                    } catch (Exception e) {
                        maxAge = 0;
                    }
                } else if (s.equals("must-revalidate") || s.equals("proxy-revalidate")) {
                    maxAge = 0;
                }
            }
        }
        return maxAge;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        if (NetworkUtils2.isNetworkAvailable(mContext)) {
            originalResponse = originalResponse.newBuilder()
                    .header("Cache-Control", "public, max-age=" + getMaxAge(originalResponse.header(
                            "Cache-Control")))
                    .removeHeader("Pragma")
                    .build();
        } else {
            int maxStale = 60 * 60 * 24 * 7; // off-line cache for a week
            originalResponse = originalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .removeHeader("Pragma")
                    .build();
        }

        String rurl = originalResponse.request().url().toString();
        // peekBody copies up to Integer.MAX_VALUE - 1 bytes without consuming the body, so the
        // caller still reads the full response. The copy is stored under the URL with its
        // timestamp stripped.
        if (originalResponse.code() == 200 && rurl.contains("timestamp")) {
            // cache 200 response
            OkHttpCache.putCache(mContext, UrlCacheRules.stripTimestamp(rurl),
                    originalResponse.peekBody(Integer.MAX_VALUE - 1).bytes());
        }
        return originalResponse;
    }
}
