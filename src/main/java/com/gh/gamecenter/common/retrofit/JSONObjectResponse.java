/*
 * Reads the whole body as text and parses it as a JSON object; a read or parse failure goes to
 * onError instead of to the object overload.
 */
package com.gh.gamecenter.common.retrofit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class JSONObjectResponse extends Response<ResponseBody> {

    @Override
    public void onResponse(ResponseBody response) {
        try {
            onResponse(new JSONObject(response.string()));
        } catch (Exception e) {
            onError(e);
        }
    }

    public void onResponse(JSONObject response) {

    }
}
