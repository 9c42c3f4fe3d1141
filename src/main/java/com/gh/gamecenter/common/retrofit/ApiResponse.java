/*
 * Holds the outcome of a request: the parsed data, or the failure that replaced it.
 * Response.onError fills exactly one of the HttpException and Throwable fields and leaves data
 * null; other callers may set any combination through the setters.
 */
package com.gh.gamecenter.common.retrofit;

import retrofit2.HttpException;

public class ApiResponse<T> {

    private T mData;

    private HttpException mHttpException;

    private Throwable mThrowable;

    public ApiResponse() {
    }

    public ApiResponse(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    public HttpException getHttpException() {
        return mHttpException;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    public void setData(T data) {
        mData = data;
    }

    public void setHttpException(HttpException httpException) {
        mHttpException = httpException;
    }

    public void setThrowable(Throwable throwable) {
        mThrowable = throwable;
    }
}
