/*
 * Process-wide holder of three ApiService proxies, built once. The regular client has no call
 * timeout and a retry count of 2, and it serves two base URLs from DebugTools. A separate client
 * with a 20-second call timeout and a retry count of 1 backs the upload service on the first base
 * URL.
 */
package com.gh.gamecenter.common.retrofit;

import android.content.Context;

import app.analytics.DebugTools;

import app.config.AppHolder;

import okhttp3.OkHttpClient;

public class RetrofitManager extends BaseRetrofitManager {

    private final ApiService mApiService;

    private final ApiService mNewApiService;

    /**
     * 用于上传的请求（调用超时时间更长）
     */
    private final ApiService mUploadApiService;

    public static RetrofitManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ApiService getApi() {
        return mApiService;
    }

    public ApiService getNewApi() {
        return mNewApiService;
    }

    public ApiService getUploadApi() {
        return mUploadApiService;
    }

    private RetrofitManager() {
        Context context = AppHolder.getApp().getApplicationContext();

        OkHttpClient okClient = getOkHttpConfig(context, 0, 2);
        mApiService = provideService(okClient, DebugTools.getFlavorName(), ApiService.class);
        mNewApiService = provideService(okClient, DebugTools.getBuildSource(), ApiService.class);

        // 请求超时时间设置大一点
        okClient = getOkHttpConfig(context, UPLOAD_CALL_TIME_OUT, 1);
        mUploadApiService = provideService(okClient, DebugTools.getFlavorName(),
                ApiService.class);
    }

    public static class SingletonHolder {
        /**
         * The holder class is initialized on the first getInstance call, so the constructor runs
         * once at that point and needs AppHolder.getApp() to be set by then.
         */
        private static final RetrofitManager INSTANCE = new RetrofitManager();

        private SingletonHolder() {
        }
    }
}
