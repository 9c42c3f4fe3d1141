/*
 * Reads the whole body as a String for the String overload. Only an IOException goes to onError;
 * other exceptions reach Response.onNext, which prints them.
 */
package com.gh.gamecenter.common.retrofit;

import okhttp3.ResponseBody;

import java.io.IOException;

public class StringResponse extends Response<ResponseBody> {

    @Override
    public void onResponse(ResponseBody response) {
        try {
            onResponse(response.string());
        } catch (IOException e) {
            onError(e);
        }
    }

    public void onResponse(String response) {

    }
}
