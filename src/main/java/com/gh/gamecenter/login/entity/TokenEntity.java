/*
 * Holds one token from a login response, its string value and a long expire number, both read by
 * Gson from keys of the same names.
 */
package com.gh.gamecenter.login.entity;

public class TokenEntity {

    private long expire;
    private String value;

    public long getExpire() {
        return expire;
    }

    public String getValue() {
        return value;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
