/*
 * Reads the whole body as text and parses it as a JSON array; a read or parse failure goes to
 * onError instead of to the array overload.
 */
package com.gh.gamecenter.common.retrofit;

import okhttp3.ResponseBody;

import org.json.JSONArray;

public class JSONArrayResponse extends Response<ResponseBody> {

    @Override
    public void onResponse(ResponseBody response) {
        try {
            onResponse(new JSONArray(response.string()));
        } catch (Exception e) {
            onError(e);
        }
    }

    public void onResponse(JSONArray response) {

    }
}
