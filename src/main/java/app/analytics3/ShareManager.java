/*
 * Shares an image, or plain text, to WeChat chat, WeChat Moments, QQ, Qzone or Weibo, or saves the
 * image to device storage. share() decodes the base64 image held in
 * ImageViewerActivity.sBase64Image and writes it as a JPEG to imageDir plus picName. It then calls
 * one per-target method. showSharePopup instead builds a grid of target buttons, either inside a
 * caller's LinearLayout or in a full-screen popup, and item clicks call the same methods. Those
 * methods read shared fields (bitmap, picName, imageDir, activityRef, popupWindow), so share() or
 * showSharePopup must run first. QQ results come back through qqListener.
 */
package app.analytics3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.ImageViewerActivity;
import com.gh.gamecenter.WeiBoShareActivity;
import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.utils.ImageUtils;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.open.TDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.analytics.BitmapUtils;
import app.analytics.StoragePermissionHelper;
import app.util.AppUtils;
import app.util2.ScreenUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Date;

public class ShareManager {
    /**
     * Created on the first getInstance call and reused after that. Its fields therefore keep the
     * values from the most recent share or popup call.
     */
    public static ShareManager instance = null;

    /**
     * Set only by share(). qqListener reads its name when it reports a QQ result.
     */
    public ShareTarget shareTarget;

    /**
     * The in-memory image used for WeChat thumbnails and for the save target.
     */
    public Bitmap bitmap;

    /**
     * 0 or 2 embeds the grid in the caller's view, and any other value shows a popup. 2 also
     * selects the compact sizes.
     */
    public int shareType;

    /**
     * Holds the application context, so the long-lived instance keeps no Activity.
     */
    public Context context;

    /**
     * Only created for popup types. Every share method dismisses it when it is non-null.
     */
    public PopupWindow popupWindow;

    /**
     * File name under imageDir. The WeChat and QQ methods build the path as imageDir + picName, so
     * imageDir's trailing slash matters.
     */
    public String picName;

    /**
     * Parent height in dp, used only for embedded grids.
     */
    public int layoutHeight;

    public int paddingTop;

    /**
     * Also the adapter's item count, so 4 columns shows only the first four targets and hides
     * save.
     */
    public int columnCount;

    public int itemSize;

    public int itemHeight;

    /**
     * Passed to TextView.setTextSize, which reads the value as sp.
     */
    public int textSize;

    /**
     * Always ends in "/ShareImg/", so plain string concatenation with picName gives a valid path.
     */
    public String imageDir;

    /**
     * Indexed by adapter position together with iconResIds. The order must match the cases in
     * onShareItemClick.
     */
    public String[] labels = {"微信好友", "朋友圈", "QQ好友", "QQ空间", "保存"};

    public int[] iconResIds = {R.drawable.share_wechat_logo, R.drawable.share_wechatmoments_logo, R.drawable.share_qq_logo, R.drawable.share_qzone_logo, R.drawable.share_save};

    // 是否上报分享结果
    public boolean fromViewer = false;

    /**
     * Weak, so the shared instance does not keep an Activity alive. The QQ and Weibo paths skip
     * their launch when get() returns null.
     */
    public WeakReference<Activity> activityRef;

    public final IWXAPI wxApi;
    public final Tencent qqApi;

    public ShareManager(Context context) {
        // Set before the QQ instance is created on the next line.
        Tencent.setIsPermissionGranted(true);
        this.context = context.getApplicationContext();
        qqApi = Tencent.createInstance("YOUR_QQ_APP_ID", this.context);
        wxApi = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID");
        imageDir = buildImageDir(context);
    }

    public static ShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShareManager(context);
        }
        return instance;
    }

    /**
     * On Android 11 (R) and above this uses the public Pictures directory. Below that it uses the
     * app's external cache directory.
     */
    public static String buildImageDir(Context ctx) {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/ShareImg/";
        } else {
            return ctx.getExternalCacheDir().getPath() + "/ShareImg/";
        }
    }

    /**
     * The Weibo path returns before any decoding, so sBase64Image stays untouched for Weibo. Every
     * other target first decodes the image and writes it to the share directory.
     */
    public void share(Activity activity, String shareTo) {
        activityRef = new WeakReference<>(activity);
        if ("weibo".equals(shareTo)) {
            shareTarget = ShareTarget.weibo;
            shareToWeibo();
            return;
        }

        Bitmap bmp;
        String base64Image = ImageViewerActivity.sBase64Image;
        byte[] bytes = Base64.decode(base64Image, Base64.DEFAULT);
        bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Cleared after decoding, so the stored image is consumed by a single share.
        ImageViewerActivity.sBase64Image = "";

        picName = "shareImgPic.jpg";
        this.bitmap = bmp;

        File fileDir = new File(imageDir);
        // isDirectory is false both when the path is missing and when a plain file sits there.
        // delete removes such a file (and does nothing when the path is missing), then mkdirs
        // creates the directory.
        if (!fileDir.isDirectory()) {
            fileDir.delete();
            fileDir.mkdirs();
        }
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // Written before dispatch because the WeChat and QQ methods pass this file's path, not the
        // bitmap. With need_toast false there is no toast and no gallery insert.
        saveBitmap(fileDir.getPath(), picName, bmp, false);

        // An unmatched value leaves only the temporary file written and sends nothing.
        switch (shareTo) {
            case "wechat":
                shareTarget = ShareTarget.wechat;
                shareToWeChat();
                break;
            case "wechat_moments":
                shareTarget = ShareTarget.wechatMoments;
                shareToMoments();
                break;
            case "qq":
                shareTarget = ShareTarget.qq;
                shareToQQ();
                break;
            case "qq_zone":
                shareTarget = ShareTarget.qqZone;
                shareToQzone();
                break;
            case "save":
                // Writes a second copy with a millisecond-timestamp name, for example
                // "gh-<millis>.jpg". It also shows a toast and inserts the file into the gallery.
                saveBitmap((Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/ghzhushou/"), "gh-" + (new Date().getTime()) + ".jpg", bitmap, true);
                break;
        }
    }

    /**
     * fromViewer is only ever set to true, so once set, every later QQ result on the shared
     * instance is reported too.
     */
    public void shareFromViewer(Activity activity, String shareTo) {
        fromViewer = true;
        share(activity, shareTo);
    }

    /**
     * "qq" sends an explicit ACTION_SEND text intent to QQ's JumpActivity. "wechat" sends a text
     * message to a WeChat chat session. Any other value does nothing.
     */
    public void shareText(Activity activity, String text, String shareTo) {
        if ("qq".equals(shareTo)) {
            AppUtils.showToastText(context, "分享跳转中...");
            if (app.analytics.ShareManager.isQqInstalled(activity)) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.setType("text/plain");
                intent.setPackage("com.tencent.mobileqq");
                intent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    AppUtils.showToastText(context, "分享失败");
                }
            } else {
                AppUtils.showToastText(context, "请安装QQ客户端");
            }
        } else if ("wechat".equals(shareTo)) {
            AppUtils.showToastText(context, "分享跳转中...");
            // Stops only when WeChat is not detected and the installed-apps permission is not
            // reported as denied. When it is denied, the request is sent anyway.
            if (!wxApi.isWXAppInstalled() && !StoragePermissionHelper.isInstalledAppsPermissionDenied(context)) {
                AppUtils.showToastText(context, context.getString(R.string.share_no_wechat_hint));
                return;
            }
            WXTextObject textObject = new WXTextObject();
            textObject.text = text;
            WXMediaMessage wxMessage = new WXMediaMessage();
            wxMessage.mediaObject = textObject;
            wxMessage.description = text;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Produces "text" followed by the current milliseconds.
            req.transaction = createTransactionId("text");
            req.message = wxMessage;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        }
    }

    /**
     * Stores the bitmap and file name for later clicks but writes no file. QQ sharing from this
     * grid therefore needs imageDir + fileName to exist already. Type 2 uses compact sizes with 4
     * columns, so only four targets appear.
     */
    public void showSharePopup(Activity activity, View view, Bitmap bmp, String fileName, int type) {
        this.bitmap = bmp;
        this.picName = fileName;
        this.shareType = type;
        this.activityRef = new WeakReference<>(activity);

        if (type == 2) {
            layoutHeight = 75;
            paddingTop = 0;
            columnCount = 4;
            itemSize = 30;
            itemHeight = 75;
            textSize = 10;
        } else {
            layoutHeight = 100;
            paddingTop = 10;
            columnCount = 5;
            itemSize = 43;
            itemHeight = 90;
            textSize = 13;
        }
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Black with alpha 0x8c, which is 140 of 255, or roughly 55 percent opacity. It dims the
        // screen behind the popup.
        layout.setBackgroundColor(0x8c000000);
        // Focus lets the layout receive the key events that handleKey processes.
        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);

        // 创建 RecyclerView
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setPadding(ScreenUtil.dpToPx(context, 10), ScreenUtil.dpToPx(context, paddingTop), ScreenUtil.dpToPx(context, 10), 0);
        recyclerView.setBackgroundColor(0xFFFFFFFF);

        // 设置 GridLayoutManager
        GridLayoutManager layoutManager = new GridLayoutManager(context, columnCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);

        // 设置适配器
        recyclerView.setAdapter(new ShareAdapter());

        // shareType 为 0 或 2 时嵌入传入的布局，否则以弹窗显示
        if (type == 0 || type == 2) {
            // For types 0 and 2 the view must be a LinearLayout. Its height is set to layoutHeight
            // dp, for example 75 dp for type 2.
            LinearLayout parent = (LinearLayout) view;
            parent.getLayoutParams().height = ScreenUtil.dpToPx(context, layoutHeight);
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(recyclerView);
        } else {
            // A 106 dp strip pinned to the bottom. Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(context, 106));
            params.addRule(12);
            layout.addView(recyclerView, params);

            // A full-screen, focusable popup, so the scrim takes both the touches and the back
            // key.
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // Taps on the scrim outside the grid close the popup. Grid items have their own click
            // listeners.
            layout.setOnClickListener(this::dismissPopup);
            layout.setOnKeyListener(this::handleKey);
        }
    }


    /**
     * Any existing file is deleted first. The format comes from the lowercased extension: "png"
     * gives PNG, "jpg" or "jpeg" gives JPEG at quality 75, and any other extension writes nothing
     * into the opened file. Exceptions are printed and swallowed, and the stream is always closed
     * in finally.
     */
    public void saveBitmap(String dirPath, String fileName, Bitmap bmp, boolean need_toast) {
        FileOutputStream fileOutputStream = null;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File outFile = new File(dirPath, fileName);
        if (outFile.exists()) {
            outFile.delete();
        }
        try {
            fileOutputStream = io.sentry.instrumentation.file.SentryFileOutputStream.Factory.create(new FileOutputStream(outFile), outFile);
            if (!(fileName == null || "".equals(fileName))) {
                int lastIndexOf = fileName.lastIndexOf(".");
                // Requires at least one character after the dot. For "pic." the dot is at index 3,
                // 4 < 4 fails, and the file is left unwritten.
                if (lastIndexOf != -1 && lastIndexOf + 1 < fileName.length()) {
                    String extension = fileName.substring(lastIndexOf + 1).toLowerCase();
                    if ("png".equals(extension)) {
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } else if ("jpg".equals(extension) || "jpeg".equals(extension)) {
                        bmp.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream);
                    }
                    // The toast and gallery insert run for any non-empty extension, including ones
                    // that wrote nothing.
                    if (need_toast) {
                        AppUtils.showToastText(context, "图片已保存到/Pictures/ghzhushou/");
                        BitmapUtils.insertIntoGallery(context, outFile);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Dismisses the popup only on the first back key event (repeat count 0) while the popup is
     * showing. It always returns false, so the event is not consumed.
     */
    private boolean handleKey(View view, int keyCode, android.view.KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
            return false;
        }
        if (popupWindow == null || !popupWindow.isShowing()) {
            return false;
        }
        popupWindow.dismiss();
        return false;
    }

    /**
     * popupWindow is non-null here because this listener is attached only after the popup is
     * created.
     */
    private void dismissPopup(View v) {
        popupWindow.dismiss();
    }

    /**
     * Matches shareToWeChat except that the target is the timeline (Moments) scene. The full image
     * is passed by path or URI, and a thumbnail under about 10240 JPEG bytes goes along as PNG
     * bytes.
     */
    public final void shareToMoments() {
        AppUtils.showToastText(context, "分享跳转中...");
        if (!wxApi.isWXAppInstalled() && !StoragePermissionHelper.isInstalledAppsPermissionDenied(context)) {
            AppUtils.showToastText(context, context.getString(R.string.share_no_wechat_hint));
            return;
        }
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(getImageUri());

        WXMediaMessage wxMessage = new WXMediaMessage();
        wxMessage.mediaObject = imageObject;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("img");
        req.message = wxMessage;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // The thumbnail comes from the in-memory bitmap, not from the file on disk.
        Bitmap compressedBitmap = compressBitmap(bitmap);
        wxMessage.thumbData = ImageUtils.bitmapToPngBytes(compressedBitmap, true);
        wxApi.sendReq(req);
        if (popupWindow == null) {
            return;
        }
        popupWindow.dismiss();
    }

    /**
     * Launches WeiBoShareActivity's image intent. Neither the bitmap nor the file is used here.
     */
    public void shareToWeibo() {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.startActivity(WeiBoShareActivity.createImageIntent(activity));
        }
        if (popupWindow == null) {
            return;
        }
        popupWindow.dismiss();
    }

    /**
     * Maps QQ callbacks to toasts and, when fromViewer is set, to reports with the outcome and the
     * target's display name. On error, if QQ is not installed it shows the QQ SDK dialog, and
     * otherwise it shows a failure toast.
     */
    public IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            AppUtils.showToastText(context, "分享成功");
            if (fromViewer) {
                EventReporter2.INSTANCE.logInviteResult("成功", shareTarget.getName());
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (fromViewer) {
                EventReporter2.INSTANCE.logInviteResult("失败", shareTarget.getName());
            }
            if (activityRef != null) {
                Activity activity = activityRef.get();
                if ((activity != null) && !app.analytics.ShareManager.isQqInstalled(activity.getApplication())) {
                    TDialog qqError = new TDialog(activity, "", "http://openmobile.qq.com/oauth2.0/m_jump_by_version", null, new QQToken(""));
                    qqError.show();
                } else {
                    AppUtils.showToastText(context, "分享失败");
                }
            } else {
                AppUtils.showToastText(context, "分享失败");
            }
        }

        @Override
        public void onCancel() {
            AppUtils.showToastById(context, R.string.share_cancel_hint);
            if (fromViewer) {
                EventReporter2.INSTANCE.logInviteResult("取消", shareTarget.getName());
            }
        }

        @Override
        public void onWarning(int code) {

        }
    };

    /**
     * Scales the bitmap until its JPEG form at quality 85 is at most 10240 bytes. Size tracks
     * pixel count, so each side is first scaled by the square root of the target-to-actual ratio.
     * Example: 40960 bytes gives a ratio of 0.25, so sides scale by 0.5. The loop then shrinks by
     * 0.9 per side (0.81 of the area) until the size fits. createBitmap returns new bitmaps, so
     * the input bitmap is left as it is.
     */
    public final Bitmap compressBitmap(Bitmap bmp) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 85, bos);
        float sqrt = (float) Math.sqrt(10240.0f / bos.toByteArray().length);
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 缩放图像
        matrix.setScale(sqrt, sqrt);
        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        bos.reset();
        bmp.compress(Bitmap.CompressFormat.JPEG, 85, bos);

        while (bos.toByteArray().length > 10240) {
            System.out.println(bos.toByteArray().length);
            // 每次都减少10
            matrix.setScale(0.9f, 0.9f);
            // 创建新的图片
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            bos.reset();// 重置baos即清空baos
            bmp.compress(Bitmap.CompressFormat.JPEG, 85, bos); // 将压缩后的图片保存到baos中
        }
        return bmp;
    }

    /**
     * Sends the image to a WeChat chat session. The image goes by path or URI, with a compressed
     * thumbnail.
     */
    public final void shareToWeChat() {
        AppUtils.showToastText(context, "分享跳转中...");
        if (!wxApi.isWXAppInstalled() && !StoragePermissionHelper.isInstalledAppsPermissionDenied(context)) {
            AppUtils.showToastText(context, context.getString(R.string.share_no_wechat_hint));
            return;
        }
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(getImageUri());

        WXMediaMessage wxMessage = new WXMediaMessage();
        wxMessage.mediaObject = imageObject;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("img");
        req.message = wxMessage;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        Bitmap compressedBitmap = compressBitmap(bitmap);
        wxMessage.thumbData = ImageUtils.bitmapToPngBytes(compressedBitmap, true);
        wxApi.sendReq(req);
        if (popupWindow == null) {
            return;
        }
        popupWindow.dismiss();
    }

    /**
     * Passes the file path rather than the bitmap, so the file at imageDir + picName must already
     * exist. It differs from shareToQzone only in the cflag value, 2 here and 1 there.
     */
    public final void shareToQQ() {
        AppUtils.showToastText(context, "分享跳转中...");
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imageDir + picName);
        params.putString("appName", context.getString(R.string.app_name));
        params.putInt("cflag", 2);
        // If the Activity has been collected, nothing is sent, but the popup is still dismissed.
        Activity activity = activityRef.get();
        if (activity != null) {
            qqApi.shareToQQ(activity, params, qqListener);
        }
        if (popupWindow == null) {
            return;
        }
        popupWindow.dismiss();
    }

    public final void shareToQzone() {
        AppUtils.showToastText(context, "分享跳转中...");
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imageDir + picName);
        params.putString("appName", context.getString(R.string.app_name));
        params.putInt("cflag", 1);
        Activity activity = activityRef.get();
        if (activity != null) {
            qqApi.shareToQQ(activity, params, qqListener);
        }
        if (popupWindow == null) {
            return;
        }
        popupWindow.dismiss();
    }

    /**
     * Returns the plain file path. When WeChat's reported API level meets the threshold on Android
     * 7.0 (N) or later, it instead returns a FileProvider content URI and grants WeChat read
     * access. getUriForFile throws unless the authority and directory match a configured provider.
     */
    public final String getImageUri() {
        String imageUri = imageDir + picName;

        // 7.0以上要适配FileProvider
        if ((wxApi.getWXAppSupportAPI() >= 0x27000D00) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
            File imageFile = new File(imageDir + picName);
            Uri uri = FileProvider.getUriForFile(context, "com.gh.gamecenter.a1", imageFile);
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = uri.toString();
        }
        return imageUri;
    }

    // 组建一条分享到微信的唯一消息标识
    public final String createTransactionId(final String prefix) {
        // Example: "img" followed by the current milliseconds. A null prefix gives only the
        // milliseconds, and two calls in the same millisecond produce equal ids.
        return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
    }

    public Tencent getQQApi() {
        return qqApi;
    }

    /**
     * An inner class, so it reads the outer sizing fields set by showSharePopup when it creates
     * each item.
     */
    public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {

        public class ShareViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout layout;
            public ImageView icon;
            public TextView label;

            /**
             * Relies on the child order built in onCreateViewHolder: the icon at index 0 and the
             * label at index 1.
             */
            public ShareViewHolder(View itemView) {
                super(itemView);
                layout = (LinearLayout) itemView;

                icon = (ImageView) layout.getChildAt(0);
                label = (TextView) layout.getChildAt(1);
            }
        }

        @Override
        public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 创建 ViewHolder
            LinearLayout itemLayout = new LinearLayout(context);
            itemLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(context, itemHeight)));
            itemLayout.setOrientation(LinearLayout.VERTICAL);
            itemLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            itemLayout.setBackgroundResource(R.drawable.cardview_item_style);

            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ScreenUtil.dpToPx(context, itemSize), ScreenUtil.dpToPx(context, itemSize));
            imageParams.setMargins(0, ScreenUtil.dpToPx(context, 10), 0, 0);
            imageView.setLayoutParams(imageParams);

            TextView textView = new TextView(context);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.setMargins(0, ScreenUtil.dpToPx(context, 10), 0, 0);
            textView.setLayoutParams(textParams);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_3a3a3a));
            textView.setTextSize(textSize);

            itemLayout.addView(imageView);
            itemLayout.addView(textView);
            return new ShareViewHolder(itemLayout);
        }

        @Override
        public void onBindViewHolder(final ShareViewHolder holder, int position) {
            // 绑定数据
            holder.icon.setImageResource(iconResIds[position]);
            holder.label.setText(labels[position]);
            // 处理点击事件
            holder.itemView.setOnClickListener(view -> onShareItemClick(holder, view));
        }

        private void onShareItemClick(ShareViewHolder holder, View view) {
            // The position is read at click time. Each case calls the method whose label sits at
            // that index.
            switch (holder.getLayoutPosition()) {
                case 0: // 微信好友
                    shareToWeChat();
                    break;
                case 1: // 朋友圈
                    shareToMoments();
                    break;
                case 2: // QQ好友
                    shareToQQ();
                    break;
                case 3: // QQ空间
                    shareToQzone();
                    break;
                case 4: // 保存
                    // Saves the in-memory bitmap under a timestamped name. The other cases dismiss
                    // the popup inside their own methods.
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/ghzhushou/";
                    saveBitmap(path, "gh-" + (new Date().getTime()) + ".jpg", bitmap, true);
                    if (popupWindow == null) {
                        return;
                    }
                    popupWindow.dismiss();
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // 项数量
            return columnCount;
        }
    }

    /**
     * Display names used only in the result reports sent by qqListener.
     */
    public enum ShareTarget {
        qq("qq"),
        qqZone("qq空间"),
        weibo("微博"),
        wechat("微信"),
        wechatMoments("朋友圈");

        private String name;

        ShareTarget(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
