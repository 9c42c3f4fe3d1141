/*
 * Receives calls from the captcha page's JavaScript through @JavascriptInterface methods and
 * relays each one to the single GeeTestListener set with setListener, skipping the relay while no
 * listener is set. WebView runs these methods on its background bridge thread, not the UI thread.
 */
package com.gh.gamecenter.geetest;

import android.webkit.JavascriptInterface;

public class GeeTestJsBridge {
    private GeeTestListener geeTestListener;

    public void setListener(GeeTestListener geeTestListener) {
        this.geeTestListener = geeTestListener;
    }

    @JavascriptInterface
    public void gtCallBack(String result, String validate, String message) {

        try {
            // For example, "1" gives onResult(true, validate) and "0" gives false. A non-numeric
            // result is only logged, and no onResult is sent.
            int resultCode = Integer.parseInt(result);
            // result是成功失败的标志，1是成功

            if (geeTestListener != null) {
                geeTestListener.onResult(resultCode == 1, validate);
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
    }

    @JavascriptInterface
    public void gtCloseWindow() {
        // 触发极验弹窗关闭，触发onClose
        if (geeTestListener != null) {
            geeTestListener.onClose();
        }
    }

    @JavascriptInterface
    public void gtError() {
        if (geeTestListener != null) {
            geeTestListener.onError();
        }
    }

    @JavascriptInterface
    public void gtReady() {
        if (geeTestListener != null) {
            // This bridge only ever reports ready as true.
            geeTestListener.onReady(true);
        }
    }
}
