/*
 * Builds the OkHttp clients and Retrofit service proxies that subclasses such as RetrofitManager
 * hold. getOkHttpConfig assembles one client with a 10 MiB disk cache and a fixed interceptor
 * chain. provideService binds a client and base URL to a service interface, using Gson for bodies
 * and RxJava 2 for return types. Each getOkHttpConfig call creates a new client and a new Cache
 * over the same directory from OkHttpCache.
 */
package com.gh.gamecenter.common.retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import android.content.Context;

import cache.CacheConfig;
import cache.CacheDuration;
import cache.CacheInterceptor;

import com.gh.gamecenter.BuilderFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.brotli.BrotliInterceptor;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public abstract class BaseRetrofitManager {

    public static final int NORMAL_CONN_TIME_OUT = 5;

    public static final int NORMAL_READ_TIME_OUT = 5;

    /**
     * 请求超时时间设置大一点(20秒)
     */
    public static final int UPLOAD_CALL_TIME_OUT = 20;

    /**
     * Retrofit rejects a base URL whose path does not end in "/", so url must end that way for
     * relative endpoint paths to resolve.
     */
    public static <T> T provideService(OkHttpClient okClient, String url, Class<T> serviceCls) {
        return new Retrofit.Builder()
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(
                        url)
                .build()
                .create(serviceCls);
    }

    /**
     * The normal client: no overall call limit, up to 2 retries.
     */
    public OkHttpClient getOkHttpConfig(Context context) {
        return getOkHttpConfig(context, 0, 2);
    }

    /**
     * Application interceptors run in the order they are added and come before OkHttp's own cache.
     * OkHttpNetworkInterceptor runs after that cache, next to the connection, so the Cache-Control
     * it rewrites decides how long this Cache keeps a response. A callTimeout of 0 means no
     * overall limit; connect and read limits are 5 s each and write is 30 s.
     */
    public OkHttpClient getOkHttpConfig(Context context, int callTimeout, int retryMaxCount) {
        // Install an HTTP cache in the application cache directory.
        File cacheDirectory = new File(OkHttpCache.getCachePath(context));
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        Cache cache = new Cache(cacheDirectory, cacheSize);
        OkHttpClient okHttpClient = BuilderFactory.createBuilder()
                .addInterceptor(BrotliInterceptor.INSTANCE)
                .addInterceptor(new OkHttpCacheInterceptor((context)))
                // 请求重试(自定义拦截)
                .addInterceptor(new OkHttpRetryInterceptor(context, retryMaxCount))
                .addInterceptor(new CacheInterceptor(
                        context,
                        new CacheConfig(
                                context, // 上下文
                                true,
                                CacheDuration.Period.ONE_DAY // 缓存周期
                        )))
                .addNetworkInterceptor(new OkHttpNetworkInterceptor(context))
                // Default is 10 seconds
                .connectTimeout(NORMAL_CONN_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(NORMAL_READ_TIME_OUT, TimeUnit.SECONDS)
                // 请求超时时间(默认不限制)
                .callTimeout(callTimeout, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cache(cache).build();

        return okHttpClient;
    }
}
