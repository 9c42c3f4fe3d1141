/*
 * Exchanges the authorization code in a WeChat SendAuth response for tokens, on its own thread.
 * run builds the access_token URL from two config values and the code, then fetches it with
 * readUrl. It parses the JSON reply and reports to the AuthCallback: onAuthSuccess gets a new JSON
 * object holding openid, both tokens, an expiry and unionid. onAuthFailed is called on empty
 * fields or on any exception. Both callbacks run on this worker thread, so a listener must switch
 * threads itself for UI work.
 */
package com.gh.gamecenter.wxapi;

import android.content.Context;
import android.text.TextUtils;

import com.gh.gamecenter.core.provider.IConfigProvider;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONObject;

/**
 * 用微信授权返回的 code 换取 access_token 的线程。
 */
public class WXAccessTokenThread extends Thread {

    /**
     * Template URL whose APPID and REFRESH_TOKEN placeholders must be substituted before it is
     * requested.
     */
    public String refreshTokenUrl = "" +
            "https://api.weixin.qq.com/sns/oauth2/refresh_token?" +
            "appid=APPID&grant_type=refresh_token&refresh_token=REFRESH_TOKEN";

    public AuthCallback listener;
    public SendAuth.Resp authResp;
    public Context context;

    /**
     * Instantiates a new WX access token thread.
     *
     * @param listener the listener
     * @param resp     the resp
     * @param context  the context
     */
    public WXAccessTokenThread(AuthCallback listener, SendAuth.Resp resp, Context context) {
        this.listener = listener;
        this.authResp = resp;
        this.context = context;
    }

    /**
     * Reads the body of a GET request, or returns null when the response code is not 200.
     */
    public final String readUrl(String httpUrl) throws Exception {
        URL url = new URL(httpUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5000);
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        int reponseCode = conn.getResponseCode();
        byte[] bytes = new byte[1024];
        int size = 0;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // A non-200 response returns null without reading the body. run then passes that null to
        // new JSONObject, which fails, and the catch reports the failure.
        if (reponseCode == 200) {
            InputStream inputStream = conn.getInputStream();
            // Copies up to 1024 bytes per pass until read returns -1 at end of stream.
            while ((size = inputStream.read(bytes)) != -1) {
                baos.write(bytes, 0, size);
            }

            // Decoded with the platform default charset.
            return new String(baos.toByteArray());
        }
        return null;
    }

    @Override
    public void run() {
        super.run();
        try {
            // getMarket supplies the appid parameter and getBaseHost the secret parameter of the
            // request.
            IConfigProvider configService = (IConfigProvider) ARouter.getInstance().build("/services/config").navigation();

            //通过code、appid、secret拼接链接获取 access_token
            String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                    "appid=" + configService.getMarket() + "&secret=" + configService.getBaseHost() + "&" +
                    "code=" + authResp.code + "&grant_type=authorization_code";

            String json = readUrl(url);

            JSONObject jsonObject = new JSONObject(json);
            // getString throws JSONException when a key is absent, so an error reply without these
            // fields goes to the catch. unionid is required here as well.
            String accessToken = jsonObject.getString("access_token");
            String refresh_token = jsonObject.getString("refresh_token");
            String openid = jsonObject.getString("openid");
            String unionId = jsonObject.getString("unionid");

            // Only catches keys that are present but empty; unionid is not checked for emptiness.
            if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openid) || TextUtils.isEmpty(refresh_token)) {
                if (listener != null) {
                    listener.onAuthFailed(authResp);
                }
                return;
            }

            // With no listener the parsed result is dropped.
            if (listener != null) {
                JSONObject userInfo = new JSONObject();
                userInfo.put("openid", openid);
                userInfo.put("access_token", accessToken);
                // Expiry is server time plus 7200, in the unit getServerTime uses. For example,
                // 1000 gives 8200.
                userInfo.put("access_token_expire", AppUtils.getServerTime(context) + 2 * 60 * 60L); // access_token 2 小时后过期
                userInfo.put("refresh_token", refresh_token);
                userInfo.put("unionid", unionId);
                listener.onAuthSuccess(authResp, userInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure lands here: network, a null body, JSON parsing or a missing key.
            if (listener != null) {
                listener.onAuthFailed(authResp);
            }
        }
    }

    /**
     * The interface Auth callback.
     */
    public interface AuthCallback {

        /**
         * On auth success.
         *
         * @param resp   the resp
         * @param result the result
         */
        void onAuthSuccess(SendAuth.Resp resp, JSONObject result);

        /**
         * On auth failed.
         *
         * @param resp the resp
         */
        void onAuthFailed(SendAuth.Resp resp);
    }

}
