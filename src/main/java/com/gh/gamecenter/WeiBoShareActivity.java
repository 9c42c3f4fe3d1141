/*
 * Builds one Weibo message from the intent, sends it as soon as the screen is created, then waits
 * for the SDK callback. onCreate registers the app with the SDK and quits with a toast when the
 * Weibo client is missing; otherwise it fills either an image object or a text object. The result
 * comes back through onActivityResult, which hands it to doResultIntent. The SDK then calls
 * onComplete, onError or onCancel, and each shows a toast and finishes.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.core.provider.IConfigProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;

import app.analytics3.ShareManager;
import app.util.AppUtils;

/**
 * Shares to Weibo through the Weibo SDK and closes when the share ends: either a link (title,
 * summary and url from the share menu) or the picture the picture share menu holds.
 */
@Route(path = "/setting/weiBoShareActivity")
public class WeiBoShareActivity extends AppCompatActivity implements WbShareCallback {

    public IWBAPI weiboApi;

    /**
     * Only this factory sets shareStyle; an intent without it takes the text branch.
     */
    public static Intent createImageIntent(Context context) {
        Intent intent = new Intent(context, WeiBoShareActivity.class);
        intent.putExtra("shareStyle", "IMAGE");
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IConfigProvider configProvider = (IConfigProvider) ARouter.getInstance().build("/services/config").navigation();
        String appKey = configProvider != null ? configProvider.getDownloadUrl() : "";
        weiboApi = WBAPIFactory.createWBAPI(this);
        weiboApi.registerApp(this, new AuthInfo(this, appKey, "http://www.sina.com", ""));

        // Without the client nothing is shared, and the screen closes at once.
        if (!weiboApi.isWBAppInstalled()) {
            AppUtils.showToastText(this, "请安装微博客户端");
            finish();
            return;
        }

        WeiboMultiMessage message = new WeiboMultiMessage();
        if ("IMAGE".equals(getIntent().getStringExtra("shareStyle"))) {
            ImageObject imageObject = new ImageObject();
            // The bitmap is read from the ShareManager singleton, so the picture share menu has to
            // set it before this screen starts.
            imageObject.setImageData(ShareManager.getInstance(this).bitmap);
            message.imageObject = imageObject;
        } else {
            String title = getIntent().getStringExtra("KET_TITLE");
            String summary = getIntent().getStringExtra("KET_SUMMARY");
            String url = getIntent().getStringExtra("shareUrl");
            // Title and summary are joined with no separator, and a null part counts as empty. For
            // example, title "A", summary "B" and url "u" give "AB u".
            String text = (title != null ? title : "") + (summary != null ? summary : "");
            // The question share already carries the url in its title.
            if (url != null && !text.contains(url)) {
                text = text + " " + url;
            }
            TextObject textObject = new TextObject();
            textObject.text = text;
            message.textObject = textObject;
        }
        weiboApi.shareMessage(this, message, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the returned data to the SDK, which then calls one of the three callbacks below,
        // with this activity as the listener.
        weiboApi.doResultIntent(data, this);
    }

    @Override
    public void onComplete() {
        AppUtils.showToastText(this, "分享成功");
        finish();
    }

    @Override
    public void onError(UiError error) {
        AppUtils.showToastText(this, "分享失败");
        finish();
    }

    @Override
    public void onCancel() {
        AppUtils.showToastById(this, R.string.share_cancel_hint);
        finish();
    }
}
