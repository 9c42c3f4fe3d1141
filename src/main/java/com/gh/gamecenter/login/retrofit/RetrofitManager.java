/*
 * Builds one shared manager on the first getInstance call. The manager holds two ApiService
 * instances over the same OkHttp client, one on the flavor-name base URL and one on the
 * build-source base URL.
 */
package com.gh.gamecenter.login.retrofit;

import com.gh.gamecenter.common.retrofit.BaseRetrofitManager;

import app.analytics.DebugTools;

import okhttp3.OkHttpClient;

import app.config.AppHolder;

public class RetrofitManager extends BaseRetrofitManager {

    private final ApiService mApiService;
    private final ApiService mNewApiService;

    public static RetrofitManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ApiService getApi() {
        return mApiService;
    }

    public ApiService getNewApi() {
        return mNewApiService;
    }

    private RetrofitManager() {
        super();

        // Both services share one client and differ only in their base URL
        OkHttpClient okHttpConfig = getOkHttpConfig(AppHolder.getApp().getApplicationContext(), 0, 2);
        mApiService = provideService(okHttpConfig, DebugTools.getFlavorName(), ApiService.class);
        mNewApiService = provideService(okHttpConfig, DebugTools.getBuildSource(), ApiService.class);
    }

    /**
     * INSTANCE is built only when getInstance first reads it, and class initialization runs that
     * once even across threads. AppHolder must already hold the app at that moment.
     */
    public static class SingletonHolder {

        private static final RetrofitManager INSTANCE = new RetrofitManager();

        private SingletonHolder() {}
    }
}
