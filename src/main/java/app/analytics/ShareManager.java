/*
 * Shares a link with a title, summary and image to WeChat friends or Moments, QQ, Qzone, a Weibo
 * screen, SMS, email or the clipboard, and reports each step to ShareTracker and Analytics. A
 * caller first fills the share state through showShare, share/shareWithParams or one of the
 * showPopupMenu methods. The chosen channel method then reads that state, builds the payload for
 * its channel and hands it to the Tencent or WeChat SDK, an ARouter route or an Intent. The state
 * is split between instance fields of the lazily created singleton and static fields (entrance,
 * shareId, channelTag, shareEntity, channel, additionalParams), which the QQ result listener reads
 * when the SDK calls back. The popups show either five buttons or a four-column grid whose cells
 * map by position to the channel methods, and the channel methods normally close the popup when
 * they finish, except for the shareGh entrance.
 */
package app.analytics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.common.entity.AdditionalParamsEntity;
import com.gh.gamecenter.common.entity.ShareEntity;
import com.gh.gamecenter.common.eventbus.EBShare;
import com.gh.gamecenter.common.utils.ImageUtils;
import com.gh.gamecenter.core.provider.IAppProvider;
import com.gh.gamecenter.core.provider.IConfigProvider;
import com.gh.gamecenter.core.provider.IPackageUtilsProvider;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.common.R;
import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;
import app.util.AppUtils;
import app.util2.ScreenUtil;
import app.util2.ShareIntents;
import callback.PairCallback;

public class ShareManager {

    /**
     * Held weakly so the singleton does not keep a finished activity alive. The QQ, Qzone and
     * Weibo paths skip their launch when this reference has been cleared.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Always the application context, set in the constructor. It is used for toasts, strings, grid
     * cell inflation and the SMS and email intents.
     */
    public Context context;
    public ShareEntrance currentEntrance;
    /**
     * Current payload, filled by the setup methods. Several channel methods rewrite title in place
     * (shareToWeibo can also rewrite summary), so a later channel call sees the changed text. For
     * example, with the game entrance and title "X", shareToQq leaves title as "X_要好玩上星游".
     */
    public String url, title, imageUrl, summary;
    /**
     * Static so that the IUiListener, which outlives a single call, can read it. showShare resets
     * it to empty.
     */
    public static String shareId = "";
    /**
     * Static twin of currentEntrance, used for tracking and by the result listener. Every channel
     * method calls entrance.getName(), so this must be set before any of them runs.
     */
    public static ShareEntrance entrance;
    /**
     * Tracking key of the last chosen channel. Each channel method writes it, and the QQ listener
     * reads it when reporting the outcome.
     */
    public static String channelTag = "";
    /**
     * Snapshot of url, title and summary taken at setup, before any suffix is appended. The
     * listener uses it for its result reports.
     */
    public static ShareEntity shareEntity;
    public Tencent tencent;
    public IWXAPI wxApi;
    public static ShareManager instance;
    public WeakReference<PopupWindow> popupRef;
    /**
     * Last selected channel. The listener only checks whether it is qq or not, to pick the label
     * it reports.
     */
    public static ShareChannel channel;
    /**
     * Extra analytics context. The channel methods send the Analytics click and outcome events
     * only when this is non-null and the entrance is video, communityArticle or askNormal.
     */
    public static AdditionalParamsEntity additionalParams;

    /**
     * Resolved through ARouter once per instance, and every use is null-checked.
     * setDebugMode(true) is called before handing off to QQ, WeChat or SMS, and it is set back to
     * false in the QQ listener callbacks and on SMS failure.
     */
    public IAppProvider mAppProvider = (IAppProvider) ARouter.getInstance().build("/services/app").navigation();

    /**
     * Resolves the config provider through ARouter. It then creates the Tencent and WeChat API
     * objects against the application context, passing the provider's getCdnUrl() and getMarket()
     * values as their identifiers.
     */
    public ShareManager(Context context) {
        IConfigProvider configService = (IConfigProvider) ARouter.getInstance().build("/services/config").navigation();
        Tencent.setIsPermissionGranted(true);
        this.context = context.getApplicationContext();
        tencent = Tencent.createInstance(configService.getCdnUrl(), this.context);
        wxApi = WXAPIFactory.createWXAPI(this.context, configService.getMarket());
    }

    /**
     * Creates the single instance on the first call. Later calls return that instance and ignore
     * their context argument.
     */
    public static ShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShareManager(context);
        }
        return instance;
    }

    /**
     * Treats QQ as installed when either of the two package names is present. The QQ and Qzone
     * paths check this before calling setDebugMode(true).
     */
    public static boolean isQqInstalled(Context context) {
        IPackageUtilsProvider packageUtilsService = (IPackageUtilsProvider) ARouter.getInstance().build("/services/packageUtils").navigation();
        return packageUtilsService.isPackageInstalled(context, "com.tencent.mobileqq") || packageUtilsService.isPackageInstalled(context, "com.tencent.tim");
    }

    // ========================== 包装方法开始 ==========================

    private void onWechatFriendClick(View v) {
        // Click targets wired up in showPopupMenu. Each one ignores the clicked view and starts
        // the matching channel.
        shareToWechat();
    }

    private void onWechatMomentsClick(View v) {
        shareToWechatMoments();
    }

    private void onQqClick(View v) {
        shareToQq();
    }

    private void onQzoneClick(View v) {
        shareToQzone();
    }

    private void onWeiboClick(View v) {
        shareToWeibo();
    }

    private void onPopupClick(View v) {
        // Tapping the popup's own content view outside the buttons closes it.
        dismissPopup();
    }

    /**
     * Key listener for the five-button popup. A first Back press (repeat count 0) while the popup
     * is showing reports onCancel and closes the popup. It returns false in every case, so the
     * event is not consumed and later handlers still see it.
     */
    private boolean onPopupKey(ShareCallback callback, View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
               && popupRef.get() != null && popupRef.get().isShowing()) {
            if (callback != null) {
                callback.onCancel();
            }
            dismissPopup();
        }
        return false;
    }

    /**
     * Turns a grid position into a callback call. The last position (index 7 of 8) reports
     * onCancel, and every other position reports onSuccess with the label at that index; for
     * example, position 2 gives the QQ friend label. The check uses the index rather than the
     * label text, so it still applies after showPopupMenuFull rewrites slots 6 and 7.
     */
    private void onGridItemClick(ShareCallback callback, int idx) {
        if (callback != null) {
            if (idx == labels.length - 1) {
                callback.onCancel();
            } else {
                callback.onSuccess(labels[idx]);
            }
        }
    }

    private void onDismissClick(View v) {
        dismissPopup();
    }

    /**
     * Same Back handling as onPopupKey, attached to the grid popup in showPopupMenuFull.
     */
    private boolean onDismissKey(ShareCallback callback, View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
               && popupRef.get() != null && popupRef.get().isShowing()) {
            if (callback != null) {
                callback.onCancel();
            }
            dismissPopup();
        }
        return false;
    }

    // ========================== 包装方法结束 ==========================

    public static Bitmap compressThumb(Bitmap bitmap) {
        // Shrinks a bitmap until its quality-100 JPEG encoding fits within 9 * 1024 = 9216 bytes.
        // It returns the scaled bitmap, not the bytes.
        final float MAX_SIZE = 9 * 1024;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bitmapByte = baos.toByteArray();
        // The first pass scales both sides by the square root of budget over size, because the
        // pixel area shrinks by the square of the side factor. For example, a 36864-byte encoding
        // gives sqrt(0.25) = 0.5, which halves the width and height.
        double scale = Math.sqrt(MAX_SIZE / bitmapByte.length);
        Matrix matrix = new Matrix();
        matrix.setScale((float) scale, (float) scale);
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // Resetting the stream makes the size check measure only the new encoding.
        baos.reset();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // While the encoding is still over budget, each pass shrinks the current bitmap by another
        // 10% per side and re-encodes it.
        while (baos.toByteArray().length > MAX_SIZE) {
            System.out.println(baos.toByteArray().length);
            matrix.setScale(0.9f, 0.9f);
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        }
        return bmp;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Loads the image and sends the prepared WeChat request only once the bitmap arrives, after
     * message.thumbData has been filled. onSecond sends nothing, so if no bitmap is delivered, no
     * request is made.
     */
    public final void shareWxImage(String url, WXMediaMessage message, SendMessageToWX.Req req) {
        ImageUtils.loadBitmap(url, new PairCallback<Bitmap, Boolean>() {
            @Override
            public void onFirst(Bitmap result) {
                // Video covers are center-cropped to a square with the length of the shorter side.
                // For example, 1280x720 becomes 720x720.
                if (currentEntrance == ShareEntrance.video) {
                    int width = result.getWidth();
                    int height = result.getHeight();
                    int newSize = Math.min(width, height);
                    result = ThumbnailUtils.extractThumbnail(result, newSize, newSize);
                }
                result = BitmapUtils.compressBitmap(result, 32);
                // The two question entrances keep the compressed bitmap as it is. All other
                // entrances are first drawn onto white by withWhiteBackground, so transparent
                // areas become white in the PNG thumbnail.
                if (currentEntrance == ShareEntrance.askNormal || currentEntrance == ShareEntrance.askInvite) {
                    message.thumbData = ImageUtils.bitmapToPngBytes(result, true);
                } else {
                    Bitmap bitmap1 = withWhiteBackground(result);
                    message.thumbData = ImageUtils.bitmapToPngBytes(bitmap1, true);
                }
                wxApi.sendReq(req);
            }

            @Override
            public void onSecond(Boolean i) {
            }

        });
    }

    /**
     * Posts to Qzone through the Tencent SDK and reports the choice first. It builds a Bundle with
     * the title (suffixed per entrance), an optional summary, the target URL, the app name, and
     * the image URL wrapped in a one-element list. The outcome arrives later on listener. If the
     * activity reference is gone, no share is started, but the popup is still closed.
     */
    public void shareToQzone() {
        AppUtils.showToastById(context, R.string.msgSharing);
        channel = ShareChannel.qqZone;
        channelTag = "qq_zone";
        ShareTracker.reportShareType("qq_zone", entrance.getName(), url, title, summary, shareId);
        if (additionalParams != null && (entrance == ShareEntrance.video || entrance == ShareEntrance.communityArticle || entrance == ShareEntrance.askNormal)) {
            Analytics.logShareClick(
                    additionalParams.getCustomerType(),
                    additionalParams.getContentId(),
                    additionalParams.getBbsId(),
                    additionalParams.getBbsType(),
                    additionalParams.getActivityTagName(),
                    additionalParams.getGameForumType(),
                    additionalParams.getContentType(),
                    "QQ空间");
        }

        Bundle params = new Bundle();
        // For game, the question entrances and video/communityArticle, a suffix is appended to the
        // title field itself. The other listed entrances and the unlisted ones (inviteFriends,
        // gameCollection) keep the title as it is. currentEntrance must be non-null, because a
        // switch on a null enum throws NullPointerException.
        switch (currentEntrance) {
            case game:
                title = title + "_星游盒子";
                break;
            case plugin:
            case news:
            case tools:
            case qaDetail:
            case web:
            case userHome:
            case askInvite:
                break;
            case askNormal:
                title = title + " - 星游盒子";
                break;
            case answerNormal:
                title = title + " - 星游盒子";
                break;
            case shareGh:
                break;
            case video:
            case communityArticle:
                title = title + " - 星游盒子";
                break;
        }

        ArrayList<String> images = new ArrayList<>();
        images.add(imageUrl);
        // The summary key is written only when there is text, while the title is always written.
        if (!TextUtils.isEmpty(summary)) {
            params.putString("summary", summary);
        }
        params.putString("title", title);
        params.putInt("req_type", 0);
        params.putString("targetUrl", url);
        params.putStringArrayList("imageUrl", images);
        params.putString("appName", context.getString(R.string.appName));
        Activity activity = activityRef.get();
        if (activity != null) {
            if (mAppProvider != null) {
                // setDebugMode(true) is set only when a QQ or TIM package is present. The listener
                // callbacks set it back to false.
                if (isQqInstalled(context)) {
                    mAppProvider.setDebugMode(true);
                }
            }
            tencent.shareToQzone(activity, params, listener);
        }
        // For shareGh the grid is embedded in the anchor instead of being shown in a popup, so
        // there is nothing to close.
        if (currentEntrance != ShareEntrance.shareGh) {
            dismissPopup();
        }
    }

    /**
     * Same flow as shareToQzone, but for a QQ friend. The image URL is passed as a plain string,
     * req_type is 1 instead of 0, and the summary is written even when it is empty. Here plugin
     * and game both get a suffix, whereas in shareToQzone only game gets one, with different text.
     */
    public void shareToQq() {
        AppUtils.showToastById(context, R.string.msgSharing);
        channel = ShareChannel.qq;
        channelTag = "qq_friend";
        ShareTracker.reportShareType("qq_friend", entrance.getName(), url, title, summary, shareId);
        if (additionalParams != null && (entrance == ShareEntrance.video || entrance == ShareEntrance.communityArticle || entrance == ShareEntrance.askNormal)) {
            Analytics.logShareClick(
                    additionalParams.getCustomerType(),
                    additionalParams.getContentId(),
                    additionalParams.getBbsId(),
                    additionalParams.getBbsType(),
                    additionalParams.getActivityTagName(),
                    additionalParams.getGameForumType(),
                    additionalParams.getContentType(),
                    "QQ好友");
        }

        Bundle params = new Bundle();
        switch (currentEntrance) {
            case plugin:
            case game:
                title = title + "_要好玩上星游";
                break;
            case news:
            case tools:
            case qaDetail:
            case web:
            case userHome:
            case askInvite:
                break;
            case askNormal:
                title = title + " - 星游盒子";
                break;
            case answerNormal:
                title = title + " - 星游盒子";
                break;
            case shareGh:
                break;
            case video:
            case communityArticle:
                title = title + " - 星游盒子";
                break;
        }

        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("imageUrl", imageUrl);
        params.putInt("req_type", 1);
        params.putString("targetUrl", url);
        params.putString("appName", context.getString(R.string.appName));
        Activity activity = activityRef.get();
        if (activity != null) {
            if (mAppProvider != null) {
                if (isQqInstalled(context)) {
                    mAppProvider.setDebugMode(true);
                }
            }
            tencent.shareToQQ(activity, params, listener);
        }
        if (currentEntrance != ShareEntrance.shareGh) {
            dismissPopup();
        }
    }

    /**
     * Builds an SMS body from the title and URL according to the entrance, then opens the SMS app
     * through an intent. There is no callback for SMS, so the Analytics click and the success
     * outcome are both logged up front, before the intent is attempted.
     */
    public void shareBySms() {
        if (mAppProvider != null) {
            mAppProvider.setDebugMode(true);
        }
        channel = ShareChannel.weibo;
        channelTag = "sms";
        ShareTracker.reportShareType("sms", entrance.getName(), url, title, summary, shareId);
        if (additionalParams != null && (entrance == ShareEntrance.video || entrance == ShareEntrance.communityArticle || entrance == ShareEntrance.askNormal)) {
            Analytics.logShareClick(
                    additionalParams.getCustomerType(),
                    additionalParams.getContentId(),
                    additionalParams.getBbsId(),
                    additionalParams.getBbsType(),
                    additionalParams.getActivityTagName(),
                    additionalParams.getGameForumType(),
                    additionalParams.getContentType(),
                    "短信");
            Analytics.logShareOutcome(
                    additionalParams.getCustomerType(),
                    additionalParams.getContentId(),
                    additionalParams.getBbsId(),
                    additionalParams.getBbsType(),
                    additionalParams.getActivityTagName(),
                    additionalParams.getGameForumType(),
                    additionalParams.getContentType(),
                    "短信",
                    "分享成功");
        }
        String smsBody = "";
        // plugin and game add a recommendation prefix and a suffix before the URL. news, tools and
        // web join title and URL with no separator, so title "A" and url "u" give "Au". userHome
        // and the unlisted inviteFriends and gameCollection fall to default and send only the
        // title. shareGh sends fixed promotional text followed by the URL.
        switch (currentEntrance) {
            case plugin:
            case game:
                smsBody = "向你推荐：" + title + "_星游盒子：" + url;
                break;
            case qaDetail:
                smsBody = "向你推荐：" + title + " @星游盒子 " + url;
                break;
            case news:
            case tools:
            case web:
                smsBody = title + url;
                break;
            case askInvite:
            case askNormal:
                smsBody = title + " - 星游盒子" + url;
                break;
            case answerNormal:
                smsBody = title + " - 星游盒子" + url;
                break;
            case shareGh:
                smsBody = "这个App可以下载各种热门卡牌手游的加速版，绿色安全，超级省心，做日常效率提高3-5倍！星游盒子官网地址：" + url;
                break;
            case userHome:
            default:
                smsBody = title;
                break;
            case video:
                smsBody = title + " - 星游盒子" + url;
                break;
            case communityArticle:
                smsBody = title + " - 星游盒子" + url;
                break;
        }
        // If the intent cannot be created or started, setDebugMode is reset to false and a failure
        // toast is shown. The popup is closed in either case.
        try {
            Intent intent = ShareIntents.createSmsIntent(smsBody);
            context.startActivity(intent);
        } catch (Exception e) {
            if (mAppProvider != null) {
                mAppProvider.setDebugMode(false);
            }
            AppUtils.showToastText(context, "设备短信服务异常，分享失败");
            e.printStackTrace();
        }
        if (currentEntrance != ShareEntrance.shareGh) {
            dismissPopup();
        }
    }

    /**
     * Does nothing when no popup was ever created or the weak reference has been cleared.
     */
    public final void dismissPopup() {
        if (popupRef != null && popupRef.get() != null) {
            popupRef.get().dismiss();
        }
    }

    /**
     * Fills the share state with fixed invite-friends text, the default share image (upgraded to
     * https) and the given URL. It reports the entrance, then starts the channel named by way.
     * Only wechat, wechat_moments, qq, qq_zone and weibo start a share; any other value sets up
     * the state but starts nothing. additionalParams is left as it was.
     */
    public void showShare(Activity activity, String url, String way) {
        // A finishing activity is ignored, so no popup or SDK call is started against it.
        if (activity.isFinishing()) {
            return;
        }
        activityRef = new WeakReference<>(activity);
        imageUrl = toHttps(activity.getString(R.string.defaultShareImageUrl));
        this.url = url;
        summary = "卡牌神器，海量游戏下载，积分大礼，等你尝鲜";
        title = "推荐一款好玩的游戏下载APP【星游盒子】";
        entrance = ShareEntrance.inviteFriends;
        currentEntrance = ShareEntrance.inviteFriends;
        shareId = "";
        // shareEntity gets the same fixed title and summary as the fields.
        shareEntity = new ShareEntity(url, "推荐一款好玩的游戏下载APP【星游盒子】", "卡牌神器，海量游戏下载，积分大礼，等你尝鲜");

        ShareTracker.reportEntranceSource(currentEntrance.getName(), this.url, title, summary, "");

        switch (way) {
            case "wechat":
                channel = ShareChannel.wechat;
                shareToWechat();
                break;
            case "wechat_moments":
                channel = ShareChannel.wechatMoments;
                shareToWechatMoments();
                break;
            case "qq":
                channel = ShareChannel.qq;
                shareToQq();
                break;
            case "qq_zone":
                channel = ShareChannel.qqZone;
                shareToQzone();
                break;
            case "weibo":
                channel = ShareChannel.weibo;
                shareToWeibo();
                break;
        }
    }

    /**
     * Sets up the state without showing anything, and clears additionalParams by passing null.
     */
    public void share(Activity activity, String url, String imageUrl, String title, String summary, ShareEntrance from, String shareId) {
        shareWithParams(activity, url, imageUrl, title, summary, from, shareId, null);
    }

    /**
     * Only stores the payload, entrance, shareId and analytics params, then reports the entrance.
     * The caller must then call a channel method such as shareToWechat itself.
     */
    public void shareWithParams(Activity activity, String url, String imageUrl, String title, String summary, ShareEntrance from, String shareId, AdditionalParamsEntity additionalParams) {
        if (activity.isFinishing()) {
            return;
        }
        activityRef = new WeakReference<>(activity);
        this.imageUrl = toHttps(imageUrl);
        this.url = url;
        this.summary = summary;
        this.title = title;
        currentEntrance = from;
        // additionalParams is static, so this write is seen by the listener and by every later
        // call.
        this.additionalParams = additionalParams;
        ShareManager.entrance = from;
        ShareManager.shareId = shareId;
        shareEntity = new ShareEntity(url, title, summary);
        ShareTracker.reportEntranceSource(currentEntrance.getName(), this.url, this.title, this.summary, shareId);
    }

    /**
     * Stores the payload the same way shareWithParams does, but leaves additionalParams unchanged.
     * It then shows the five-button share_popup_layout as a full-screen, focusable popup over the
     * anchor's window.
     */
    public void showPopupMenu(Activity activity, View anchor, String url, String imageUrl, String title, String summary, ShareEntrance from, String shareId, ShareCallback callback) {
        if (activity.isFinishing()) {
            return;
        }
        activityRef = new WeakReference<>(activity);
        this.imageUrl = toHttps(imageUrl);
        this.url = url;
        this.summary = summary;
        this.title = title;
        currentEntrance = from;
        entrance = from;
        ShareManager.shareId = shareId;
        shareEntity = new ShareEntity(url, title, summary);
        ShareTracker.reportEntranceSource(currentEntrance.getName(), this.url, this.title, this.summary, shareId);

        @SuppressLint("InflateParams")
        View contentView = View.inflate(activityRef.get(), R.layout.share_popup_layout, null);
        // Focus in touch mode lets the content view receive the Back key that onPopupKey handles.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        View wechatShareBtn = contentView.findViewById(R.id.wechatButton);
        View wechatMomentsShareBtn = contentView.findViewById(R.id.wechatMomentsButton);
        View qqShareBtn = contentView.findViewById(R.id.qqButton);
        View qzoneShareBtn = contentView.findViewById(R.id.qzoneButton);
        View weiboShareBtn = contentView.findViewById(R.id.weiboButton);

        wechatShareBtn.setOnClickListener(this::onWechatFriendClick);
        wechatMomentsShareBtn.setOnClickListener(this::onWechatMomentsClick);
        qqShareBtn.setOnClickListener(this::onQqClick);
        qzoneShareBtn.setOnClickListener(this::onQzoneClick);
        weiboShareBtn.setOnClickListener(this::onWeiboClick);
        // Only a weak reference to the popup is kept, so dismissPopup and onPopupKey check it for
        // null.
        popupRef = new WeakReference<>(new SharePopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true));

        // Clipping is turned off so the full-screen window can extend past the screen edges. The y
        // offset is the negated navigation bar height when a navigation bar view exists (a 48 px
        // bar gives offsetY -48), and 0 otherwise.
        popupRef.get().setClippingEnabled(false);
        int navigationBarOffset = -ScreenUtil.getNavigationBarHeight(activity);
        int offsetY = ScreenUtil.hasNavigationBarView(activity) ? navigationBarOffset : 0;

        // If showing the popup fails, the error is printed and ignored. The listeners below are
        // attached either way.
        try {
            popupRef.get().showAtLocation(anchor, Gravity.NO_GRAVITY, 0, offsetY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        contentView.setOnClickListener(this::onPopupClick);
        contentView.setOnKeyListener((v, keyCode, event) -> onPopupKey(callback, v, keyCode, event));
    }

    /**
     * Convenience overload with no callback and no additional params.
     */
    public void showPopupMenuWithParams(Activity activity, View anchor, String url, String imageUrl, String title, String summary, ShareEntrance from, String shareId) {
        showPopupMenuWithCallback(activity, anchor, url, imageUrl, title, summary, from, shareId, null);
    }

    /**
     * Passes null additional params, so showPopupMenuFull clears additionalParams.
     */
    public void showPopupMenuWithCallback(Activity activity, View anchor, String url, String imageUrl, String title, String summary, ShareEntrance from, String shareId, ShareCallback callback) {
        showPopupMenuFull(activity, anchor, url, imageUrl, title, summary, from, shareId, null, callback);
    }

    /**
     * Stores the payload and analytics params, then shows an 8-cell grid of channels in four
     * columns (two rows) as a full-screen popup. For shareGh, the grid is embedded into the anchor
     * view instead.
     */
    public void showPopupMenuFull(Activity activity, View anchor, String url, String imageUrl, String title, String summary, ShareEntrance from, String shareId, AdditionalParamsEntity additionalParams, ShareCallback callback) {
        if (activity.isFinishing()) {
            return;
        }
        activityRef = new WeakReference<>(activity);
        this.imageUrl = toHttps(imageUrl);
        this.url = url;
        this.summary = summary;
        this.title = title;
        currentEntrance = from;
        entrance = from;
        ShareManager.shareId = shareId;
        shareEntity = new ShareEntity(url, title, summary);
        this.additionalParams = additionalParams;
        ShareTracker.reportEntranceSource(currentEntrance.getName(), this.url, this.title, this.summary, shareId);

        @SuppressLint("InflateParams")
        View contentView = View.inflate(activityRef.get(), R.layout.share_grid_popup_layout, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        RecyclerView mRecyclerView = contentView.findViewById(R.id.shareRecycler);
        mRecyclerView.setPadding(ScreenUtil.dpToPx(context, 20), ScreenUtil.dpToPx(context, 10), ScreenUtil.dpToPx(context, 20), 0);
        // Vertical scrolling is turned off, so the grid is laid out as two rows of four and never
        // scrolls.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(gridLayoutManager);
        ShareAdapter adapter = new ShareAdapter();
        mRecyclerView.setAdapter(adapter);
        // A grid tap first tells the caller through onGridItemClick, then the adapter runs the
        // channel for that position.
        adapter.setItemClickListener(idx -> onGridItemClick(callback, idx));
        // labels and iconResIds are instance arrays shared by every call on the singleton, so
        // slots 6 and 7 are rewritten each time. The RecyclerView binds its cells during layout,
        // after these writes, so the new values are the ones shown. For shareGh the anchor is cast
        // to RelativeLayout, and the method returns without creating a popup or listeners, so
        // popupRef keeps any earlier popup.
        if (currentEntrance == ShareEntrance.shareGh) {
            ((RelativeLayout) anchor).addView(contentView);
            labels[6] = "邮件";
            iconResIds[6] = R.drawable.mail_icon;
            labels[7] = "复制链接";
            iconResIds[7] = R.drawable.copy_link_icon;
            return;
        } else {
            labels[6] = "复制链接";
            iconResIds[6] = R.drawable.copy_link_icon;
            labels[7] = "取消";
            iconResIds[7] = R.drawable.cancel_icon;
        }

        popupRef = new WeakReference<>(new SharePopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true));
        // An enter/exit animation style is set here, which the five-button popup does not have.
        popupRef.get().setAnimationStyle(R.style.popupAnimationStyle);
        popupRef.get().setClippingEnabled(false);

        int navigationBarOffset = -ScreenUtil.getNavigationBarHeight(activity);
        int offsetY = ScreenUtil.hasNavigationBarView(activity) ? navigationBarOffset : 0;

        try {
            popupRef.get().showAtLocation(anchor, Gravity.NO_GRAVITY, 0, offsetY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tapping the background closes the popup. Back reports onCancel through onDismissKey.
        contentView.setOnClickListener(this::onDismissClick);
        contentView.setOnKeyListener((v, keyCode, event) -> onDismissKey(callback, v, keyCode, event));
    }

    /**
     * Grid labels and icons, indexed by adapter position. The two arrays must keep the same length
     * (8) and the same order, because getItemCount uses labels.length and binding reads both at
     * the same index.
     */
    public String[] labels = {"微信好友", "朋友圈", "QQ好友", "QQ空间", "新浪微博", "短信", "复制链接", "取消"};
    public int[] iconResIds = {
            R.drawable.wechat_icon,
            R.drawable.wechat_moments_icon,
            R.drawable.qq_icon,
            R.drawable.qq_zone_icon,
            R.drawable.weibo_icon,
            R.drawable.sms_icon,
            R.drawable.copy_link_icon,
            R.drawable.cancel_icon
    };

    /**
     * Receives the adapter position of a tapped grid cell.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Adapter over labels and iconResIds. As an inner class, it uses the enclosing manager's
     * context and channel methods.
     */
    public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {
        public ItemClickListener clickListener;

        @Override
        public ShareViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.share_item_layout, viewGroup, false);
            return new ShareViewHolder(itemView);
        }

        /**
         * Reports the adapter position to the listener, then dispatches on the layout position.
         * Positions 0 to 5 start WeChat, Moments, QQ, Qzone, Weibo and SMS. Slot 6 is email for
         * shareGh and copy link otherwise, and slot 7 is copy link for shareGh and a plain close
         * otherwise, matching the labels set in showPopupMenuFull.
         */
        private void handleItemClick(ShareViewHolder holder, View v) {
            if (clickListener != null) {
                clickListener.onItemClick(holder.getAdapterPosition());
            }
            switch (holder.getLayoutPosition()) {
                case 0:
                    shareToWechat();
                    break;
                case 1:
                    shareToWechatMoments();
                    break;
                case 2:
                    shareToQq();
                    break;
                case 3:
                    shareToQzone();
                    break;
                case 4:
                    shareToWeibo();
                    break;
                case 5:
                    shareBySms();
                    break;
                case 6:
                    channelTag = "copy_link";
                    ShareTracker.reportShareType("copy_link", entrance.getName(), url, title, summary, shareId);
                    ShareTracker.reportShareResult(channelTag, entrance.getName(), "success", url, title, summary, shareId);
                    // askInvite copies the title, suffix and URL together, so title "Q" and url
                    // "u" give "Q - 星游盒子u". The other non-shareGh entrances copy only the URL.
                    if (currentEntrance == ShareEntrance.askInvite) {
                        copyLink(title + " - 星游盒子" + url);
                    } else if (currentEntrance == ShareEntrance.askNormal || currentEntrance == ShareEntrance.answerNormal) {
                        copyLink(url);
                    } else if (currentEntrance == ShareEntrance.shareGh) {
                        // An email failure shows a toast instead of propagating.
                        try {
                            Intent intent = ShareIntents.createEmailIntent();
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showToastText(context, "设备邮件服务异常，分享失败");
                        }
                    } else {
                        copyLink(url);
                    }
                    break;
                case 7:
                    if (currentEntrance == ShareEntrance.shareGh) {
                        copyLink(url);
                    } else {
                        dismissPopup();
                    }
                    break;
            }

        }

        @Override
        public void onBindViewHolder(ShareViewHolder viewHolder, int pos) {
            // The click listener is set again on every bind, replacing the one left from the last
            // item this view showed.
            viewHolder.icon.setImageResource(iconResIds[pos]);
            viewHolder.label.setText(labels[pos]);
            viewHolder.itemView.setOnClickListener(v -> handleItemClick(viewHolder, v));
        }

        @Override
        public int getItemCount() {
            return labels.length;
        }

        public class ShareViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout itemLayout;
            public ImageView icon;
            public TextView label;

            /**
             * Expects the item layout's root to be a LinearLayout with the icon ImageView as child
             * 0 and the label TextView as child 1. Any other structure fails with
             * ClassCastException.
             */
            public ShareViewHolder(View view) {
                super(view);
                itemLayout = (LinearLayout) view;
                icon = (ImageView) itemLayout.getChildAt(0);
                label = (TextView) itemLayout.getChildAt(1);
            }
        }

        public void setItemClickListener(ItemClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }

    /**
     * Receives the result of QQ and Qzone shares. Each callback resets setDebugMode to false,
     * shows a toast and reports the outcome. It uses the static channelTag, entrance and
     * shareEntity; shareEntity still holds the title as it was set up, without any suffix a
     * channel method appended.
     */
    public IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (mAppProvider != null) {
                mAppProvider.setDebugMode(false);
            }
            AppUtils.showToastById(context, R.string.msgShareSuccess);
            ShareTracker.reportShareResult(channelTag, entrance.getName(), "success", shareEntity.getShareUrl(), shareEntity.getShareTitle(), shareEntity.getSummary(), shareId);
            // The label comes from channel: qq gives the QQ friend label, and any other value
            // gives the Qzone label.
            String shareType = channel == ShareChannel.qq ? "QQ好友" : "QQ空间";
            if (additionalParams != null && (entrance == ShareEntrance.askNormal || entrance == ShareEntrance.communityArticle || entrance == ShareEntrance.video)) {
                ShareEventLogger.logShareResult(additionalParams, true);
                Analytics.logShareOutcome(
                        additionalParams.getCustomerType(),
                        additionalParams.getContentId(),
                        additionalParams.getBbsId(),
                        additionalParams.getBbsType(),
                        additionalParams.getActivityTagName(),
                        additionalParams.getGameForumType(),
                        additionalParams.getContentType(),
                        shareType,
                        "分享成功");
            } else if (entrance == ShareEntrance.gameCollection) {
                // Game collections get their own favorite-success event, plus an Analytics event
                // keyed by collection title and shareId.
                ShareEventLogger.logCollectEvent(
                        "click_game_collect_detail_favorite_success",
                        shareEntity.getShareTitle(),
                        shareId,
                        shareType
                );
                Analytics.logEventWithParams("GameCollectDetailShareClickSuccess",
                        "game_collect_title", shareEntity.getShareTitle(),
                        "game_collect_id", shareId,
                        "share_type", shareType);
            }
            // Every success is posted on the default EventBus with the entrance and label,
            // whichever branch ran above.
            EventBus.getDefault().post(new EBShare(entrance, shareType));
        }

        @Override
        public void onError(UiError uiError) {
            if (mAppProvider != null) {
                mAppProvider.setDebugMode(false);
            }
            AppUtils.showToastById(context, R.string.msgShareFailed);
            // On failure, the Analytics outcome uses channelTag (for example "qq_friend") as its
            // share type, instead of the display label used on success.
            ShareTracker.reportShareResult(channelTag, entrance.getName(), "fail", shareEntity.getShareUrl(), shareEntity.getShareTitle(), shareEntity.getSummary(), shareId);
            if (additionalParams != null && (entrance == ShareEntrance.askNormal || entrance == ShareEntrance.communityArticle || entrance == ShareEntrance.video)) {
                ShareEventLogger.logShareResult(additionalParams, false);
                Analytics.logShareOutcome(
                        additionalParams.getCustomerType(),
                        additionalParams.getContentId(),
                        additionalParams.getBbsId(),
                        additionalParams.getBbsType(),
                        additionalParams.getActivityTagName(),
                        additionalParams.getGameForumType(),
                        additionalParams.getContentType(),
                        channelTag,
                        "分享失败");
            }
        }

        @Override
        public void onCancel() {
            if (mAppProvider != null) {
                mAppProvider.setDebugMode(false);
            }
            AppUtils.showToastById(context, R.string.msgShareCancelled);
            ShareTracker.reportShareResult(channelTag, entrance.getName(), "cancel", shareEntity.getShareUrl(), shareEntity.getShareTitle(), shareEntity.getSummary(), shareId);
            // On cancel, a false result is recorded for the question, article and video entrances,
            // but no Analytics outcome is sent.
            if (entrance == ShareEntrance.askNormal || entrance == ShareEntrance.communityArticle || entrance == ShareEntrance.video) {
                ShareEventLogger.logShareResult(additionalParams, false);
            }
        }

        @Override
        public void onWarning(int code) {

        }
    };

    /**
     * Where a share came from. getName() is the label sent to ShareTracker, and game and plugin
     * share the same label. The channel methods switch on these constants to choose title suffixes
     * and SMS text.
     */
    public enum ShareEntrance {
        news("资讯文章"),
        game("游戏详情"),
        plugin("游戏详情"),
        tools("工具箱"),

        // 问答
        askInvite("邀请回答"),
        askNormal("问题详情"),
        answerNormal("回答详情"),

        shareGh("APP分享"),

        // 社区
        communityArticle("文章详情"),

        // 视频
        video("视频"),

        // 网页
        web("web链接"),

        userHome("个人主页"),

        qaDetail("QA内容详情"),

        inviteFriends("邀请好友"),

        // 游戏单
        gameCollection("游戏单");

        private String name;

        ShareEntrance(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Channel last chosen. The listener only distinguishes qq from the other values.
     */
    public enum ShareChannel {
        qq("qq"),
        qqZone("qq空间"),
        weibo("微博"),
        wechat("微信"),
        wechatMoments("朋友圈");

        private String name;

        ShareChannel(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public final String toHttps(String url) {
        if (url.startsWith("http://")) {
            url = url.replace("http://", "https://");
        }
        return url;
    }

    /**
     * Shares a webpage card to a WeChat chat. It reports the channel and stops with a toast if
     * WeChat is not installed. Otherwise it builds a WXWebpageObject message with the suffixed
     * title and a description capped at 1024 characters, and passes it to shareWxImage, which
     * sends it once the thumbnail is ready.
     */
    public void shareToWechat() {
        AppUtils.showToastById(context, R.string.msgSharing);
        channelTag = "wechat_friend";
        channel = ShareChannel.wechat;
        ShareTracker.reportShareType(channelTag, entrance.getName(), url, title, summary, shareId);
        if (additionalParams != null && (entrance == ShareEntrance.video || entrance == ShareEntrance.communityArticle || entrance == ShareEntrance.askNormal)) {
            Analytics.logShareClick(
                    additionalParams.getCustomerType(),
                    additionalParams.getContentId(),
                    additionalParams.getBbsId(),
                    additionalParams.getBbsType(),
                    additionalParams.getActivityTagName(),
                    additionalParams.getGameForumType(),
                    additionalParams.getContentType(),
                    "朋友圈");
        }
        // The not-installed toast and early return happen only when the installed-apps permission
        // has not been denied. When that permission is denied, the share goes ahead whatever
        // isWXAppInstalled says. The early return also skips closing the popup.
        if (!wxApi.isWXAppInstalled() && !StoragePermissionHelper.isInstalledAppsPermissionDenied(context)) {
            AppUtils.showToastText(context, context.getString(R.string.msgWechatNotInstalled));
            return;
        }

        if (mAppProvider != null) {
            mAppProvider.setDebugMode(true);
        }

        WXWebpageObject webpage = new WXWebpageObject();
        WXMediaMessage message = new WXMediaMessage(webpage);
        webpage.webpageUrl = url;

        switch (currentEntrance) {
            case plugin:
            case game:
                title = title + "_要好玩上星游";
                break;
            case news:
            case tools:
            case qaDetail:
            case web:
            case userHome:
            case askInvite:
                break;
            case askNormal:
                title = title + " - 星游盒子";
                break;
            case answerNormal:
                title = title + " - 星游盒子";
                break;
            case shareGh:
                break;
            case video:
            case communityArticle:
                title = title + " - 星游盒子";
                break;
        }

        message.title = title;

        // A summary longer than 1024 characters is cut to its first 1024, so 1500 characters keep
        // indices 0 to 1023. Null or shorter summaries pass through unchanged.
        if (!TextUtils.isEmpty(summary) && summary.length() > 1024) {
            message.description = summary.substring(0, 1024);
        } else {
            message.description = summary;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "webpage" followed by the current time in milliseconds, for
        // example "webpage123" at millis 123.
        req.transaction = createTransactionId("webpage");
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        shareWxImage(imageUrl, message, req);
        if (currentEntrance != ShareEntrance.shareGh) {
            dismissPopup();
        }

    }

    /**
     * Same as shareToWechat, but posts to the Moments timeline. The suffix is put only on
     * message.title, leaving the title field unchanged. Entrances not listed fall to default and
     * keep the plain title.
     */
    public void shareToWechatMoments() {
        AppUtils.showToastById(context, R.string.msgSharing);
        channel = ShareChannel.wechatMoments;
        channelTag = "wechat_moment";
        ShareTracker.reportShareType("wechat_moment", entrance.getName(), url, title, summary, shareId);
        if (additionalParams != null && (entrance == ShareEntrance.video || entrance == ShareEntrance.communityArticle || entrance == ShareEntrance.askNormal)) {
            Analytics.logShareClick(
                    additionalParams.getCustomerType(),
                    additionalParams.getContentId(),
                    additionalParams.getBbsId(),
                    additionalParams.getBbsType(),
                    additionalParams.getActivityTagName(),
                    additionalParams.getGameForumType(),
                    additionalParams.getContentType(),
                    "朋友圈");
        }
        if (!wxApi.isWXAppInstalled() && !StoragePermissionHelper.isInstalledAppsPermissionDenied(context)) {
            AppUtils.showToastText(context, context.getString(R.string.msgWechatNotInstalled));
            return;
        }
        if (mAppProvider != null) {
            mAppProvider.setDebugMode(true);
        }
        WXWebpageObject webpage = new WXWebpageObject();
        WXMediaMessage message = new WXMediaMessage(webpage);
        webpage.webpageUrl = url;
        switch (currentEntrance) {
            case qaDetail:
            case news:
            case tools:
            case web:
            case shareGh:
            case userHome:
            case askInvite:
            default:
                message.title = title;
                break;
            case plugin:
            case game:
                message.title = title + "_要好玩上星游";
                break;
            case askNormal:
                message.title = title + " - 星游盒子";
                break;
            case answerNormal:
                message.title = title + " - 星游盒子";
                break;
            case video:
            case communityArticle:
                message.title = title + " - 星游盒子";
                break;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("webpage");
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        shareWxImage(imageUrl, message, req);
        if (currentEntrance != ShareEntrance.shareGh) {
            dismissPopup();
        }
    }

    /**
     * Hands the share to the activity behind the /setting/weiBoShareActivity route, passing title,
     * icon, summary, URL and the entrance's enum name as extras. This class has no result callback
     * for Weibo.
     */
    public void shareToWeibo() {
        channel = ShareChannel.weibo;
        channelTag = "sina_weibo";
        ShareTracker.reportShareType("sina_weibo", entrance.getName(), url, title, summary, shareId);
        if (additionalParams != null && (entrance == ShareEntrance.video || entrance == ShareEntrance.communityArticle || entrance == ShareEntrance.askNormal)) {
            Analytics.logShareClick(
                    additionalParams.getCustomerType(),
                    additionalParams.getContentId(),
                    additionalParams.getBbsId(),
                    additionalParams.getBbsType(),
                    additionalParams.getActivityTagName(),
                    additionalParams.getGameForumType(),
                    additionalParams.getContentType(),
                    "新浪微博");
        }
        // For qaDetail, the title field becomes the whole post text including the URL, and the
        // summary is emptied. Both changes stay in the fields.
        if (currentEntrance == ShareEntrance.qaDetail) {
            title = "向你推荐：" + title + " @星游盒子 " + url;
            summary = "";
        }

        Activity activity = activityRef.get();
        if (activity != null) {
            // navigation() is called without a context, so FLAG_ACTIVITY_NEW_TASK is needed to
            // start an activity from a non-activity context.
            ARouter.getInstance()
                    .build("/setting/weiBoShareActivity")
                    .withString("shareStyle", "NORMAL")
                    .withString("KET_TITLE", title)
                    .withString("shareIcon", imageUrl)
                    .withString("KET_SUMMARY", summary)
                    .withString("shareUrl", url)
                    .withString("KET_TYPE", currentEntrance.toString())
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
        }
        if (currentEntrance != ShareEntrance.shareGh) {
            dismissPopup();
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size, with the source drawn over an opaque white
     * layer. Transparent pixels come out white, and opaque ones stay as they were.
     */
    public Bitmap withWhiteBackground(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xffffffff;
        }
        Bitmap bitmapWhite = Bitmap.createBitmap(pixels, bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmapWhite, 0, 0, null);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.save();
        canvas.restore();
        return newBitmap;
    }

    /**
     * Appends the current time in milliseconds to type, or uses the milliseconds alone when type
     * is null. Two calls in the same millisecond give the same id.
     */
    public final String createTransactionId(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Copies copyUrl to the clipboard with a toast and reports the copy as an immediate success,
     * since the clipboard gives no callback. Outside shareGh the popup is closed. For shareGh it
     * stays, and the toast tells the user to paste into WeChat or QQ.
     */
    public void copyLink(String copyUrl) {
        channelTag = "copy_link";
        ShareTracker.reportShareType("copy_link", entrance.getName(), url, title, summary, shareId);
        ShareTracker.reportShareResult(channelTag, entrance.getName(), "success", url, title, summary, shareId);
        if (additionalParams != null && (entrance == ShareEntrance.video || entrance == ShareEntrance.communityArticle || entrance == ShareEntrance.askNormal)) {
            Analytics.logShareClick(
                    additionalParams.getCustomerType(),
                    additionalParams.getContentId(),
                    additionalParams.getBbsId(),
                    additionalParams.getBbsType(),
                    additionalParams.getActivityTagName(),
                    additionalParams.getGameForumType(),
                    additionalParams.getContentType(),
                    "短信");
            Analytics.logShareOutcome(
                    additionalParams.getCustomerType(),
                    additionalParams.getContentId(),
                    additionalParams.getBbsId(),
                    additionalParams.getBbsType(),
                    additionalParams.getActivityTagName(),
                    additionalParams.getGameForumType(),
                    additionalParams.getContentType(),
                    "短信",
                    "分享成功");
        }
        if (currentEntrance != ShareEntrance.shareGh) {
            ExtensionsKt.copyToClipboardWithToast(copyUrl, "复制成功");
            dismissPopup();
        } else {
            ExtensionsKt.copyToClipboardWithToast(copyUrl, "复制成功，请到微信/QQ粘贴分享");
        }
    }

    /**
     * Popup used by both menu styles. dismiss is overridden so the mask's background is cleared
     * before the window goes away.
     */
    public static class SharePopupWindow extends PopupWindow {

        public SharePopupWindow(View contentView, int width, int height, boolean focusable) {
            super(contentView, width, height, focusable);
        }

        /**
         * Calls PopupWindow.dismiss directly. The posted task uses this so it does not re-enter
         * the overridden dismiss and post itself again.
         */
        private void dismissInternal() {
            super.dismiss();
        }

        @Override
        public void dismiss() {
            // The mask view is optional. Layouts without popupMask go straight to the delayed
            // close.
            View popupMask = getContentView().findViewById(R.id.popupMask);
            if (popupMask != null) {
                popupMask.setBackgroundColor(Color.TRANSPARENT);
            }
            // 遮罩先变透明，再在下一帧真正关闭弹窗
            getContentView().postDelayed(this::dismissInternal, 0);
        }
    }

    /**
     * Result of a grid tap or a Back press. onSuccess gets the tapped cell's label, and onCancel
     * fires for Back or the last cell. It reports the user's choice, not the outcome of the share.
     */
    public interface ShareCallback {
        void onSuccess(String way);

        void onCancel();
    }

}
