// Stand-in for the Weibo SDK (not served by any registry): a sign-in token, read from the bundle the app stores it in.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * isSessionValid checks only that the access token is non-empty, unlike the SDK, which also
 * requires that the expiry time has not passed.
 */
public class Oauth2AccessToken {
    private String mUid = "";
    private String mScreenName = "";
    private String mAccessToken = "";
    private String mRefreshToken = "";
    private long mExpiresTime;

    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.mUid = bundle.getString("uid", "");
        token.mScreenName = bundle.getString("userName", "");
        token.mAccessToken = bundle.getString("access_token", "");
        token.mRefreshToken = bundle.getString("refresh_token", "");
        token.mExpiresTime = bundle.getLong("expires_in", 0);
        return token;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(mAccessToken);
    }

    public String getUid() {
        return mUid;
    }

    public String getScreenName() {
        return mScreenName;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public long getExpiresTime() {
        return mExpiresTime;
    }
}
