/*
 * Base RxJava 2 Observer for API calls that turns stream events into overridable callbacks with
 * empty defaults. onNext hands each value to onResponse and prints anything it throws rather than
 * passing it on.
 */
package com.gh.gamecenter.common.retrofit;

import androidx.annotation.Nullable;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public class Response<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {
        try {
            onResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    @Override
    public void onError(Throwable e) {
        // A NullPointerException with exactly this message is reported as onResponse(null), and
        // neither failure callback runs.
        if (e instanceof NullPointerException && "Null is not a valid element".equals(e.getMessage())) {
            // 上游发出 null 时按空响应处理
            onResponse(null);
            return;
        }

        ApiResponse<T> apiResponse = new ApiResponse<>();
        // onFailure gets the HttpException, or null for any other error. onApiFailure then always
        // runs with that error stored in ApiResponse.
        if (e instanceof HttpException) {
            HttpException httpEx = (HttpException) e;
            apiResponse.setHttpException(httpEx);
            onFailure(httpEx);
        } else {
            apiResponse.setThrowable(e);
            onFailure(null);
        }
        onApiFailure(apiResponse);
    }

    @Override
    public void onComplete() {

    }

    public void onResponse(@Nullable T response) {

    }

    public void onApiFailure(ApiResponse<T> apiResponse) {

    }

    public void onFailure(@Nullable HttpException httpException) {

    }
}
