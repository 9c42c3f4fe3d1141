package com.gh.gamecenter.geetest;

/**
 * Callbacks driven by the captcha page; GeeTestVerifier forwards each one to a background
 * executor.
 */
public interface GeeTestListener {
    void onReady(Boolean ready);

    void onError();

    void onResult(boolean result, String validate);

    void onClose();
}
