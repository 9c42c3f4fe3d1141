/*
 * Keeps raw response bodies as files in the okhttp directory under the app cache dir, the same
 * directory BaseRetrofitManager gives to OkHttp's Cache. Each entry is named by Md5Util.textMd5 of
 * a URL plus ".1". OkHttpNetworkInterceptor writes entries through putCache, and
 * OkHttpCacheInterceptor reads them through getCache as an offline fallback.
 */
package com.gh.gamecenter.common.retrofit;

import android.content.Context;

import app.analytics.FileUtils;
import app.analytics.UrlCacheRules;

import app.util2.Md5Util;

import java.io.File;
import java.io.IOException;

public class OkHttpCache {

    /**
     * Computed from the first context passed in, then shared by all callers.
     */
    private static String cachePath;

    public static byte[] getCache(Context context, String url) {
        if (getCachePath(context) == null) return null;
        if (url == null) return null;

        String key = Md5Util.textMd5(url) + ".1";

        // find in file
        File directory = new File(getCachePath(context));
        if (directory.isDirectory()) {
            // Scans the directory listing in order; the first file whose name equals the key is
            // read whole.
            for (File file : directory.listFiles()) {
                if (file.getName().equals(key)) {
                    return FileUtils.readFileBytes(file);
                }
            }
        }

        return null;
    }

    public static String getCachePath(Context context) {
        if (cachePath == null) {
            cachePath = new File(context.getCacheDir(), "okhttp").getAbsolutePath();
        }
        return cachePath;
    }

    public static void putCache(Context context, String url, byte[] cached) {
        if (getCachePath(context) == null) return;
        if (url == null) return;
        if (cached == null) return;

        String key = Md5Util.textMd5(url) + ".1";
        File cachedFile = new File(getCachePath(context), key);
        FileUtils.writeFileBytes(cachedFile, cached);
    }

    public static void updateCache(Context context, String url, byte[] cached) {
        if (getCachePath(context) == null) return;
        if (url == null) return;
        if (cached == null) return;

        try {
            String key = Md5Util.textMd5(url) + ".1";
            File cachedFile = new File(getCachePath(context), key);
            if (cachedFile.exists()) {
                cachedFile.createNewFile();
            }
            FileUtils.writeFileBytes(cachedFile, cached);

            // A URL that contains "timestamp" is written twice: once under its own key and once
            // under the key of the URL with the timestamp stripped by UrlCacheRules.
            if (url.contains("timestamp")) {
                // cache it with the url without timestamp too
                updateCache(context, UrlCacheRules.stripTimestamp(url), cached);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
