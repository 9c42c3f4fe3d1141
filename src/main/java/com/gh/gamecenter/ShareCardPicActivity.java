/*
 * Builds a shareable card for a followed item. onCreate reads the game name, icon, text, optional
 * news id and image URLs from the extras that startShareCard packs, then starts one background
 * thread per image. Each thread probes a high-quality variant of its image and, on HTTP 200, swaps
 * it into shareImageUrls in the same slot. Every thread counts loadLatch down once, and the latch
 * callback then shows the first image on the UI thread. The change-image button steps currentIndex
 * through the list. The share button draws the whole scroll view into a bitmap, saves it under
 * shareImageName and passes it to the share popup.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.base.activity.ToolBarActivity;
import com.gh.gamecenter.common.retrofit.ObservableUtil;
import com.gh.gamecenter.common.utils.ImageUtils;
import com.gh.gamecenter.feature.entity.ConcernEntity;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import app.analytics3.QrCodeHelper;
import app.analytics3.ShareManager;

import io.reactivex.functions.Consumer;

import app.util2.TextUtil;

import com.facebook.imagepipeline.image.ImageInfo;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;

/**
 * 描述：处理点击关注后的分享图片
 */
public class ShareCardPicActivity extends ToolBarActivity {
    /**
     * Extras key shared by startShareCard, which writes the image URL list, and onCreate, which
     * reads it back.
     */
    public static final String SHARE_IMAGES_KEY = "shareArrImg";

    public TextView contentView;
    public TextView gameNameView;
    public SimpleDraweeView gameIconView;
    public ImageView qrCodeView;
    public SimpleDraweeView contentImageView;
    public ScrollView screenshotScrollView;
    public View toolbarContainer;

    public RelativeLayout changeImgLayout;
    public RelativeLayout shareButton;

    public ImageView changeImgIcon;
    public TextView changeImgText;

    public String gameName;
    public String gameIconUrl;
    public String shareContent;
    public String shareImageName;
    public String newsId;

    // 分享图片地址
    public List<String> shareImageUrls;
    // 当前选取的图片位置
    public int currentIndex;

    /**
     * Replaced with a fresh capture on every share tap.
     */
    public Bitmap screenshotBitmap;

    /**
     * Sized to the number of image URLs; each download thread counts it down exactly once,
     * whichever branch it ends in.
     */
    public CountDownLatch loadLatch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sharecard_pic;
    }

    /**
     * Captures the card on every tap so the currently shown image is included, then saves that
     * bitmap before the popup receives the same bitmap and file name.
     */
    private void onShareClick(View view) {
        if (screenshotBitmap != null && screenshotBitmap.isRecycled()) {
            screenshotBitmap.isRecycled();
        }
        screenshotBitmap = captureScrollView(screenshotScrollView);
        saveScreenshot(screenshotBitmap);

        ShareManager
                .getInstance(this)
                .showSharePopup(this, getWindow().getDecorView(), screenshotBitmap, shareImageName, 1);
    }

    /**
     * The height is the sum of the children's heights, not the visible height, so off-screen
     * content is drawn too: a 2400 px child inside a 1600 px tall view gives a 2400 px bitmap.
     * Children are painted white first so transparent areas do not stay transparent in the
     * ARGB_8888 result. This must run after layout, because before that the sizes are zero and
     * Bitmap.createBitmap rejects zero sizes.
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.WHITE);
        }

        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);

        scrollView.draw(new Canvas(bitmap));

        return bitmap;
    }

    /**
     * currentIndex always names the next image to show and wraps to 0 past the end. With 3 URLs,
     * onCreate leaves it at 1, so taps show 1, 2, 0, 1, and so on. With a single URL, each tap
     * reloads the same image.
     */
    private void onChangeImageClick(View view) {
        if (shareImageUrls.isEmpty()) {
            return;
        }
        if (currentIndex > shareImageUrls.size() - 1) {
            currentIndex = 0;
        }

        loadContentImage(shareImageUrls.get(currentIndex));
        currentIndex++;
    }

    /**
     * The brief is preferred over the full content. newsId is only passed when the item has no
     * link, which later selects the article QR target. The list cast requires getImg() to hold an
     * ArrayList at runtime, otherwise it throws ClassCastException. The entrance gets the game
     * name appended.
     */
    public static void startShareCard(Context context, ConcernEntity concernEntity, String entrance) {
        String content = concernEntity.getBrief() != null ? concernEntity.getBrief() : concernEntity.getContent();
        Intent intent = new Intent(context, ShareCardPicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gameName", concernEntity.getGameName());
        bundle.putString("gameIconUrl", concernEntity.getGameIcon());
        bundle.putString("shareContent", content);
        if (concernEntity.getLink() == null) {
            bundle.putString("newsId", concernEntity.getId());
        }
        if (concernEntity.getImg() != null && concernEntity.getImg().size() > 0) {
            bundle.putStringArrayList(SHARE_IMAGES_KEY, (ArrayList<String>) concernEntity.getImg());
        }
        intent.putExtras(bundle);
        intent.putExtra("entrance", TextUtil.concat(entrance, "+(消息详情[", concernEntity.getGameName(), "])"));
        context.startActivity(intent);
    }

    /**
     * Each call runs on its own thread. The high-quality URL keeps only the last path segment of
     * url, including its slash, so ".../a/b.jpg" becomes the fixed prefix plus "/b.jpg".
     */
    public final void downloadImage(final String url, final int size, final int index) {
        final Thread t = new Thread() {
            @Override
            public void run() {
                URL url1;
                try {
                    String path = url.substring(url.lastIndexOf("/"));

                    url1 = new URL("http://image.portal.example/pic/hq" + path);
                    //创建连接
                    HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.connect();

                    //判断请求是否成功
                    if (connection.getResponseCode() == 200) {
                        // 删除原url
                        shareImageUrls.remove(index);
                        shareImageUrls.add(index, "http://image.portal.example/pic/hq" + path);
                        loadLatch.countDown();
                    } else {
                        loadLatch.countDown();
                    }
                } catch (IOException e) {
                    // An IOException still counts down, so the original URL is kept and the
                    // first image is still loaded automatically.
                    e.printStackTrace();
                    loadLatch.countDown();
                }
            }
        };
        t.start();
    }

    /**
     * Must run before anything in onCreate touches the views, since it fills every view field and
     * wires both click handlers.
     */
    public final void initViews() {
        contentView = (TextView) findViewById(R.id.sharecard_content);
        gameNameView = (TextView) findViewById(R.id.sharecard_game_name);
        gameIconView = (SimpleDraweeView) findViewById(R.id.sharecard_game_icon);
        qrCodeView = (ImageView) findViewById(R.id.sharecard_qrcode);
        contentImageView = (SimpleDraweeView) findViewById(R.id.sharecard_game_content_img);
        screenshotScrollView = (ScrollView) findViewById(R.id.sharecard_screenshot);
        toolbarContainer = findViewById(R.id.normal_toolbar_container);

        changeImgLayout = (RelativeLayout) findViewById(R.id.sharecard_chang_img);
        shareButton = (RelativeLayout) findViewById(R.id.sharecard_share_btn);
        changeImgIcon = (ImageView) findViewById(R.id.sharecard_chang_img_icon);
        changeImgText = (TextView) findViewById(R.id.sharecard_chang_img_tv);

        shareButton.setOnClickListener(this::onShareClick);
        changeImgLayout.setOnClickListener(this::onChangeImageClick);
    }

    /**
     * If the path is missing or is not a directory, delete() clears any file at that path so
     * mkdirs() can create the directory there.
     */
    public void saveScreenshot(Bitmap bm) {
        File file = new File(ShareManager.buildImageDir(this));
        if (!file.isDirectory()) {
            file.delete();
            file.mkdirs();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        ShareManager.getInstance(this)
                .saveBitmap(file.getPath(), shareImageName, bm, false);
    }

    /**
     * Fresco loads asynchronously, and the listener resizes the view only once the final image
     * size is known. Images taller than wide are capped to a screen-width square. Others keep
     * their ratio: on a 1080 px screen, an 800x400 image gives ratio 0.5 and a height of 540,
     * while 400x800 gives 1080.
     */
    public final void loadContentImage(String url) {
        final BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(
                    String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                if (imageInfo == null) {
                    return;
                }

                float aspectRatio = (float) imageInfo.getHeight() / imageInfo.getWidth();
                ViewGroup.LayoutParams params = contentImageView.getLayoutParams();
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                if (aspectRatio > 1) {
                    params.height = screenWidth;
                } else {
                    params.height = (int) (aspectRatio * (float) screenWidth);
                }

                contentImageView.setLayoutParams(params);
            }
        };

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setControllerListener(listener)
                .build();
        contentImageView.setController(controller);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must come right after super, because everything below reads or writes the
        // views.
        super.onCreate(savedInstanceState);

        initViews();

        Bundle arguments = getIntent().getExtras();

        gameName = arguments.getString("gameName");
        gameIconUrl = arguments.getString("gameIconUrl");
        shareContent = arguments.getString("shareContent");
        newsId = arguments.getString("newsId");
        ArrayList<String> shareImageUrl = arguments.getStringArrayList(SHARE_IMAGES_KEY);

        // A fixed name, so each share overwrites the previous saved card.
        shareImageName = "shareImgPic.jpg";

        currentIndex = 0;
        setNavigationTitle(getString(R.string.title_share_card_pic));


        //下载分享图片的图片
        shareImageUrls = new Vector<>();
        if (shareImageUrl != null) {
            shareImageUrls.addAll(shareImageUrl);
        }
        // Paints the toolbar container black.
        toolbarContainer.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));

        // The count equals the number of URLs, so the callback runs only after every download
        // thread has finished. It then shows image 0 and advances currentIndex to 1, so the first
        // change tap shows the second image.
        loadLatch = ObservableUtil.latch(shareImageUrls.size(), new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // countDown happens on worker threads, so the view update is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadContentImage(shareImageUrls.get(0));
                        currentIndex++;
                    }
                });
            }

        }, new Object());

        // The threads start only after loadLatch exists, because each one counts it down.
        for (int i = 0; i < shareImageUrls.size(); i++) {
            downloadImage(shareImageUrls.get(i), shareImageUrls.size(), i);
        }
        gameNameView.setText(gameName);
        contentView.setText(Html.fromHtml(shareContent));

        ImageUtils.loadImageSimple(gameIconView, gameIconUrl);

        qrCodeView.setImageResource(R.drawable.test_qrcode);

        // The change button looks active only when there is more than one image to cycle through.
        if (shareImageUrls.size() > 1) {
            changeImgIcon.setImageResource(R.drawable.sharecard_chang_img);
            changeImgText.setTextColor(Color.WHITE);
        } else {
            changeImgIcon.setImageResource(R.drawable.sharecard_unchang_img);
            changeImgText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.hint));
        }

        // Uses the article page when newsId is set, which is only when the item had no link, and
        // the home page otherwise.
        String url = !TextUtils.isEmpty(newsId)? ("https://www.portal.example/article/"+ newsId + ".html?source=appshare200") : "https://www.home.example/?source=appshare200";
        QrCodeHelper.loadShareQrCode(this, url, qrCodeView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }
}
