/*
 * Shows the app's website address and a QR code for it, and offers two ways to share it. Tapping
 * the underlined address copies the site URL to the clipboard with a toast. A share menu anchored
 * on shareLayout offers a fixed title, description and icon. Results from QQ share activities are
 * passed to the Tencent SDK with ShareManager's qqListener, so the share outcome is reported.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.base.activity.ToolBarActivity;
import com.tencent.tauth.Tencent;

import androidx.annotation.NonNull;

import app.analytics.ExtensionsKt;

import app.analytics3.QrCodeHelper;
import app.analytics3.ShareManager;

public class ShareGhActivity extends ToolBarActivity {

    public ImageView qrCodeView;
    public TextView addressView;
    public LinearLayout contentLayout;
    public RelativeLayout shareLayout;

    /**
     * Needs no extras, since every value on this screen comes from string resources.
     */
    @NonNull
    public static Intent createIntent(Context context) {
        return new Intent(context, ShareGhActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_gh;
    }

    private void onCopyAddressClick(View view) {
        ExtensionsKt.copyToClipboardWithToast(getString(R.string.gh_website_url_100), "网址复制成功，请到微信/QQ粘贴分享");
    }

    /**
     * Reapplies the surface-colored status bar after a theme switch, matching the style set in
     * onCreate.
     */
    @Override
    public void refreshNightMode() {
        super.refreshNightMode();
        ExtensionsKt.setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface);
    }

    /**
     * Request codes other than the two QQ ones get only the superclass handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ / QQ空间分享回调
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ShareManager.getInstance(this).qqListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExtensionsKt.setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface);

        qrCodeView = (ImageView) findViewById(R.id.gh_address_qrcode);
        addressView = (TextView) findViewById(R.id.gh_address_tv);
        contentLayout = (LinearLayout) findViewById(R.id.content_ll);
        shareLayout = (RelativeLayout) findViewById(R.id.share_rl);

        addressView.setOnClickListener(this::onCopyAddressClick);

        setNavigationTitle(getString(R.string.title_share_gh));
        addressView.setText(Html.fromHtml("<u>www.home.example</u>"));

        // Encodes the same string resource that the copy action puts on the clipboard, so scanning
        // and pasting yield the same address.
        QrCodeHelper.loadShareQrCode(this, getString(R.string.gh_website_url_100), qrCodeView);

        // This menu comes from app.analytics.ShareManager with its own URL resource, while the QQ
        // callback above goes through the app.analytics3 ShareManager's listener.
        app.analytics.ShareManager.getInstance(this)
                .showPopupMenuWithParams(this, shareLayout, getString(R.string.gh_website_url_300),
                        getString(R.string.gh_icon_url), "玩手游不用肝的感觉真好", "绿色安全的手游加速助手",
                        app.analytics.ShareManager.ShareEntrance.shareGh, "");

    }
}
