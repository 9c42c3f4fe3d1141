package com.gh.gamecenter.geetest;

/**
 * Told by GeeTestVerifier once the user has passed the captcha, with the validate string the page
 * returned.
 */
public interface GeeTestCallback {
    void onVerified(String validate);
}
