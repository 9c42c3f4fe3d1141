/*
 * Builds a share card for a followed game item. It reads the name, icon, share text and optional
 * news id from the intent extras, fills the card views, and loads a QR code pointing to the
 * article or, without an id, to the home page. A delayed task then captures the card layout as a
 * bitmap, saves it under a fixed file name and opens the share popup with that bitmap. onDestroy
 * drops the task if it is still pending.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.annotation.NonNull;

import app.analytics3.QrCodeHelper;
import app.analytics3.ShareManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.base.activity.ToolBarActivity;
import com.gh.gamecenter.common.utils.ImageUtils;
import com.gh.gamecenter.feature.entity.ConcernEntity;

import java.io.File;

public class ShareCardActivity extends ToolBarActivity {

    public TextView contentView;
    public TextView gameNameView;
    public SimpleDraweeView gameIconView;
    public ImageView qrCodeView;
    public LinearLayout screenshotLayout;
    public View toolbarContainer;
    public LinearLayout bottomLayout;

    public Handler handler = new Handler();

    public String gameName;
    public String gameIconUrl;
    public String shareContent;
    public String newsId;
    public String imageFileName;

    @NonNull
    public static Intent newIntent(Context context, ConcernEntity entity, String shareContent) {
        Intent intent = new Intent(context, ShareCardActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("gameName", entity.getGameName());
        bundle.putString("gameIconUrl", entity.getGameIcon());
        bundle.putString("shareContent", shareContent);
        // newsId is added only when the entity has no link, so an entity carrying a link yields a
        // card whose QR code targets the home page.
        if (entity.getLink() == null) {
            bundle.putString("newsId", entity.getId());
        }
        intent.putExtras(bundle);
        intent.putExtra("entrance", "(资讯:关注[2-4])");


        return intent;
    }



    /**
     * @param image 需要存储的图片对象
     */
    public void saveShareImage(Bitmap image) {
        final File shareDir = new File(ShareManager.buildImageDir(ShareCardActivity.this));
        // isDirectory is false both when nothing exists at the path and when a plain file holds
        // it. Deleting first clears such a file so mkdirs can create the directory in its place.
        if (!shareDir.isDirectory()) {
            shareDir.delete();
            shareDir.mkdirs();
        }
        if (!shareDir.exists()) {
            shareDir.mkdirs();
        }
        // Uses the single file name fixed in onCreate, so every card is written to the same path
        // in this directory.
        ShareManager.getInstance(this).saveBitmap(shareDir.getPath(), imageFileName, image, false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = (TextView) findViewById(R.id.sharecard_content);
        gameNameView = (TextView) findViewById(R.id.sharecard_game_name);
        gameIconView = (SimpleDraweeView) findViewById(R.id.sharecard_game_icon);
        qrCodeView = (ImageView) findViewById(R.id.sharecard_qrcode);
        screenshotLayout = (LinearLayout) findViewById(R.id.sharecard_screenshot);
        toolbarContainer = findViewById(R.id.normal_toolbar_container);
        bottomLayout = (LinearLayout) findViewById(R.id.sharecard_bottom);

        // The extras are read without a null check, so this screen must be started with the bundle
        // that newIntent builds. newsId is null when the entity had a link.
        Bundle bundle = getIntent().getExtras();
        gameName = bundle.getString("gameName");
        gameIconUrl = bundle.getString("gameIconUrl");
        shareContent = bundle.getString("shareContent");
        newsId = bundle.getString("newsId");

        imageFileName = "shareImg.jpg";

        setNavigationTitle(getString(R.string.title_share_card));
        toolbarContainer.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
        gameNameView.setText(gameName);
        contentView.setText(Html.fromHtml(shareContent));
        ImageUtils.loadImageSimple(gameIconView, gameIconUrl);

        // The capture is deferred 200 ms so it runs after onCreate has returned and the views have
        // had a chance to lay out. The same bitmap is both saved to disk and passed to the share
        // popup.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                screenshotLayout.setDrawingCacheEnabled(true);
                screenshotLayout.buildDrawingCache();
                Bitmap bitmap = screenshotLayout.getDrawingCache();
                saveShareImage(bitmap);
                ShareManager.getInstance(ShareCardActivity.this).showSharePopup(ShareCardActivity.this,
                        bottomLayout, bitmap, imageFileName, 0);
            }
        }, 200);

        // For newsId "123", the QR link is the article page built from that id with the share
        // source parameter. For a null or empty id, it falls back to the home page with the same
        // parameter.
        String qrCodeUrl = !TextUtils.isEmpty(newsId) ? "https://www.sharesite.example/article/" + newsId + ".html?source=appshare200" : "https://www.homesite.example/?source=appshare200";
        QrCodeHelper.loadShareQrCode(this, qrCodeUrl, qrCodeView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token clears every pending callback and message, which cancels the capture task
        // if the activity closes within the 200 ms delay.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sharecard;
    }
}
