package com.gh.gamecenter;

import okhttp3.OkHttpClient;

/**
 * Starts the OkHttp client builder the Retrofit managers configure.
 */
public final class BuilderFactory {

    private BuilderFactory() {
    }

    public static OkHttpClient.Builder createBuilder() {
        return new OkHttpClient.Builder();
    }
}
