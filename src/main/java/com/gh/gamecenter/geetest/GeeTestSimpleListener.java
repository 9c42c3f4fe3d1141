/*
 * Narrower callback interface carrying only captcha readiness and error signals.
 */
package com.gh.gamecenter.geetest;

public interface GeeTestSimpleListener {
    void onReady(Boolean ready);

    void onError();
}
