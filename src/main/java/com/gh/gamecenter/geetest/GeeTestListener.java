package com.gh.gamecenter.geetest;

/**
 * Callbacks driven by the captcha page; GeeTestVerifier forwards ready and result to the main
 * thread, error and close to a background executor.
 */
public interface GeeTestListener {
    void onReady(Boolean ready);

    void onError();

    void onResult(boolean result, String validate);

    void onClose();
}
