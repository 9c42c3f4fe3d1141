/*
 * Process-wide holder of the Retrofit service interfaces the app calls. A single instance, created
 * lazily through a nested holder class, builds every service once in its constructor from two
 * OkHttp clients. The getters only return those prebuilt services.
 */
package com.gh.gamecenter.retrofit;

import android.content.Context;

import com.gh.gamecenter.common.retrofit.BaseRetrofitManager;
import com.gh.gamecenter.feature.retrofit.WGameCPMApiService;
import com.fenrovio.assistant.HaloApp;

import app.api.ApiService2;
import app.api.SettingApi;

import app.config.ApiConfig;

import okhttp3.OkHttpClient;

public class RetrofitManager extends BaseRetrofitManager {

    public static RetrofitManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ApiService2 getApi() {
        return mApiService;
    }

    public ApiService2 getNewApi() {
        return mNewApiService;
    }

    public ApiService2 getUploadApi() {
        return mUploadApiService;
    }

    public SettingApi getVApi() {
        return mVApiService;
    }

    public WGameCPMApiService getWGameCPMApi() {
        return mWGameCPMApiService;
    }

    /**
     * Needs HaloApp to be initialized before the first getInstance call, because the context comes
     * from it.
     */
    private RetrofitManager() {
        Context context = HaloApp.getInstance().getApplicationContext();
        // One client serves the main, new-domain, V and WGame CPM services; the upload service
        // gets its own client, built with different arguments, while still using the main domain.
        OkHttpClient normalConfig = getOkHttpConfig(context, 0, 2);
        String baseUrl = ApiConfig.MAIN_DOMAIN;
        mApiService = provideService(normalConfig, baseUrl, ApiService2.class);
        mNewApiService = provideService(normalConfig, ApiConfig.NEW_DOMAIN, ApiService2.class);

        OkHttpClient uploadConfig = getOkHttpConfig(context, 20, 1);
        mUploadApiService = provideService(uploadConfig, baseUrl, ApiService2.class);
        mVApiService = provideService(normalConfig, ApiConfig.V_API_URL, SettingApi.class);
        mWGameCPMApiService = provideService(normalConfig, ApiConfig.WGAME_CPM_URL, WGameCPMApiService.class);
    }

    private final ApiService2 mApiService;
    private final ApiService2 mNewApiService;

    // 用于文件上传，设置更长的等待时间
    private final ApiService2 mUploadApiService;
    private final SettingApi mVApiService;
    private final WGameCPMApiService mWGameCPMApiService;

    public static class SingletonHolder {
        /**
         * The JVM initializes this class, and so builds the manager, once, on first access to
         * INSTANCE.
         */
        private static final RetrofitManager INSTANCE = new RetrofitManager();

        private SingletonHolder() {}
    }
}
