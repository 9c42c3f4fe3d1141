/*
 * Carries the token pair and account details that the login, grant and refresh calls return,
 * filled by Gson: two TokenEntity values, the account id, a first-login flag and a login type,
 * each with a plain getter and setter.
 */
package com.gh.gamecenter.login.entity;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;

public class LoginTokenEntity {

    @SerializedName("access_token")
    @NonNull
    private TokenEntity accessToken;

    @SerializedName("refresh_token")
    @NonNull
    private TokenEntity refreshToken;

    @NonNull
    private String id;

    @SerializedName("first_login")
    private boolean firstLogin;

    private String loginType;

    public TokenEntity getAccessToken() {
        return accessToken;
    }

    public String getId() {
        return id;
    }

    public String getLoginType() {
        return loginType;
    }

    public TokenEntity getRefreshToken() {
        return refreshToken;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setAccessToken(TokenEntity accessToken) {
        this.accessToken = accessToken;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setRefreshToken(TokenEntity refreshToken) {
        this.refreshToken = refreshToken;
    }
}
