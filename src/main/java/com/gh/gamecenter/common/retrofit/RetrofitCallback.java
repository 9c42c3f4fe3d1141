/*
 * Retrofit Callback that splits responses by isSuccessful: a success goes to onSuccess, and
 * anything else becomes onFailure with a Throwable carrying the response message. onProgress is
 * the hook that FileRequestBody calls on the main thread during uploads.
 */
package com.gh.gamecenter.common.retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetrofitCallback<T> implements Callback<T> {
    /**
     * 进度回调
     *
     * @param total
     * @param current
     */
    abstract public void onProgress(long total, long current);


    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(call, response);
        } else {
            onFailure(call, new Throwable(response.message()));
        }
    }

    public void onSuccess(Call<T> call, Response<T> response) {
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
    }
}
