package com.gh.gamecenter.geetest;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.Window;
import android.webkit.WebView;

import org.json.JSONObject;

import app.config.ApiConfig;

/**
 * The captcha in a dialog: a WebView loads the captcha page for the challenge the server issued
 * ("gt", "challenge", "success") and the page reports back through GeeTestJsBridge.
 */
public class GeeTestDialog extends Dialog {
    /**
     * The name the captcha page calls the bridge by.
     */
    public static final String JS_BRIDGE_NAME = "JSInterface";

    private final JSONObject challenge;
    private final WebView webView;
    private final GeeTestJsBridge jsBridge = new GeeTestJsBridge();

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public GeeTestDialog(Context context, JSONObject challenge) {
        super(context);
        this.challenge = challenge;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(jsBridge, JS_BRIDGE_NAME);
        setContentView(webView);
    }

    public void setListener(GeeTestListener listener) {
        jsBridge.setListener(listener);
    }

    /**
     * Starts loading the page while the dialog is still hidden; the page's ready (or error) call
     * tells when it can be shown.
     */
    public void load() {
        Uri uri = Uri.parse(ApiConfig.CAPTCHA_PAGE_URL).buildUpon()
                .appendQueryParameter("gt", challenge.optString("gt"))
                .appendQueryParameter("challenge", challenge.optString("challenge"))
                .appendQueryParameter("success", String.valueOf(challenge.optInt("success")))
                .build();
        webView.loadUrl(uri.toString());
    }
}
