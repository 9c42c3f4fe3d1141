/*
 * Lets the user crop a picture and upload it as their portrait. Confirming the positive menu item
 * shows a loading dialog and writes the cropped bitmap to a new file in the cache directory. The
 * file is then handed to ImageUploader, whose listener feeds an Observable. The Response
 * subscriber dismisses the dialog and posts a message code to the inherited handler, which
 * onHandleMessage turns into a toast. On success the activity also updates a per-day upload
 * counter in the default SharedPreferences, then finishes with the uploaded URL as its result.
 */
package com.fenrovio.assistant.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;

import com.gh.gamecenter.CropImageActivity;
import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.retrofit.Response;

import androidx.annotation.NonNull;

import app.analytics.ImageUploader;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import app.ui3.LoadingDialog;

import retrofit2.HttpException;

public class UserPortraitCropImageActivity extends CropImageActivity {

    /**
     * Default shared preferences, assigned in onCreate. onResponse reads and writes the
     * "updateIconCount" entry here, so this field must not be used before onCreate has run.
     */
    public SharedPreferences preferences;

    @NonNull
    public static Intent createIntent(Context context, String picturePath, float cropRatio, String entrance) {
        // Only packs the three arguments as extras under these keys; this class never reads them
        // back itself.
        Intent intent = new Intent(context, UserPortraitCropImageActivity.class);
        intent.putExtra("path", picturePath);
        intent.putExtra("entrance", entrance);
        intent.putExtra("imageCropRatio", cropRatio);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the positive item starts the crop-and-upload flow; every other item goes to the
        // parent's handling.
        if (item.getItemId() == R.id.layout_menu_positive) {
            LoadingDialog loadingDialog = LoadingDialog.newInstance(getString(R.string.post_img));
            loadingDialog.show(getSupportFragmentManager(), null);

            // The millisecond timestamp gives each attempt its own file: cache dir, separator,
            // millis, then ".jpg".
            String imagePath = getCacheDir() + File.separator + System.currentTimeMillis() + ".jpg";

            // Building the bitmap file and starting the upload both run on the scheduler from Schedulers,
            // so the UI thread is not blocked while compressing; results come back through the
            // Response callbacks.
            Observable.<String>create(emitter -> UserPortraitCropImageActivity.this.uploadImage(imagePath, loadingDialog, emitter)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Response<String>() {
                @Override
                public void onFailure(HttpException e) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    try {

                        // Only a 403 that carries an error body is parsed. Its "detail" field
                        // selects code 2 or 3, and any other detail gives 1. Non-403 errors, a
                        // null exception, and a body that is not JSON with a "detail" string all
                        // end at code 1; parse failures reach it through the catch below.
                        if (e != null && e.code() == 403 && e.response().errorBody() != null) {
                            JSONObject jsonObject = new JSONObject(e.response().errorBody().string());
                            String detail = jsonObject.getString("detail");
                            if ("too frequent".equals(detail)) {
                                // Messages 0 to 3 match the cases in onHandleMessage; adding a new
                                // code needs a matching case there or no toast is shown.
                                UserPortraitCropImageActivity.this.handler.sendEmptyMessage(2);
                            } else if("INVALID PICTURE".equals(detail)){
                                UserPortraitCropImageActivity.this.handler.sendEmptyMessage(3);
                            } else {
                                UserPortraitCropImageActivity.this.handler.sendEmptyMessage(1);
                            }
                        } else {
                            UserPortraitCropImageActivity.this.handler.sendEmptyMessage(1);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        UserPortraitCropImageActivity.this.handler.sendEmptyMessage(1);
                    }
                }

                @Override
                public void onResponse(String url) {
                    try {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Code 0 is posted before the counter update, so the success toast still
                        // appears if the update below throws.
                        UserPortraitCropImageActivity.this.handler.sendEmptyMessage(0);

                        // Keeps a per-day count as JSON with "time" (yyyyMMdd) and "count". If the
                        // stored time equals today's string, the count grows by one, so a stored 2
                        // becomes 3. If the stored time differs, or nothing is stored, the count
                        // restarts at 1. The CHINA locale sets the formatting symbols only; the
                        // date is computed in the default time zone.
                        long now = System.currentTimeMillis();
                        String updateIconCount = UserPortraitCropImageActivity.this.preferences.getString("updateIconCount", null);
                        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(now));
                        JSONObject updateObject = new JSONObject();
                        updateObject.put("time", today);
                        if (TextUtils.isEmpty(updateIconCount)) {
                            updateObject.put("count", 1);
                        } else {
                            JSONObject updateJsonObject = new JSONObject(updateIconCount);
                            String time = updateJsonObject.getString("time");
                            if (time.equals(today)) {
                                int count = updateJsonObject.getInt("count");
                                updateObject.put("count", count + 1);
                            } else {
                                updateObject.put("count", 1);
                            }
                        }

                        UserPortraitCropImageActivity.this.preferences.edit().putString("updateIconCount", updateObject.toString()).apply();
                        // The caller receives the uploaded URL under the "url" extra, together
                        // with RESULT_OK.
                        Intent intent = new Intent();
                        intent.putExtra("url", url);
                        UserPortraitCropImageActivity.this.setResult(RESULT_OK, intent);
                        UserPortraitCropImageActivity.this.finish();
                    } catch (Exception e) {
                        // Any exception here, including a stored counter that is not valid JSON,
                        // is only logged. If it happens before finish, the activity stays open
                        // with no result set.
                        e.printStackTrace();
                    }
                }
            });
            // This returns as soon as the work is subscribed; the outcome arrives later through
            // the Response callbacks above.
            return false;
        } else {
            return super.onMenuItemClick(item);
        }
    }

    /**
     * Writes the crop to imagePath and starts the icon upload only when that write succeeds.
     * onSuccess emits the URL and then completes the emitter; onError forwards a Throwable to the
     * emitter. Both paths end in the Response subscriber created in onMenuItemClick.
     */
    private void uploadImage(String imagePath, LoadingDialog loadingDialog, ObservableEmitter emitter) throws Exception {
        if (saveBitmapToFile(imagePath)) {

            ImageUploader.INSTANCE.uploadImage(ImageUploader.UploadType.icon, imagePath, new ImageUploader.SingleUploadListener() {
                @Override
                public void onSuccess(@org.jetbrains.annotations.NotNull String url) {

                    emitter.onNext(url);
                    emitter.onComplete();

                }

                @Override
                public void onProgress(long total, long current) {
                    // Percent comes from the byte counts: 512 of 2048 gives 25. The value is
                    // capped at 99, so the dialog never shows 100%. With total 0, the float
                    // division yields NaN or Infinity. The int cast turns NaN into 0 and Infinity
                    // into Integer.MAX_VALUE, and the cap then reduces the latter to 99.
                    int currentValue = (int) (((float) current / total) * 100);
                    if (currentValue >= 100) {
                        currentValue = 99;
                    }

                    if (loadingDialog != null) {
                        loadingDialog.setMessage("图片上传中 " + currentValue + "%");
                    }
                }

                @Override
                public void onError(@org.jetbrains.annotations.Nullable Throwable e) {

                    // A null error is replaced with an IllegalStateException, so the emitter
                    // always receives a non-null Throwable.
                    if (e != null) {
                        emitter.onError(e);
                    } else {
                        emitter.onError(new IllegalStateException("upload image error"));
                    }

                }
            });
        }
    }

    /**
     * 处理消息
     */
    @Override
    public void onHandleMessage(Message msg) {
        // Codes come from the Response callbacks in onMenuItemClick. 0 means success, 1 a generic
        // failure, 2 the "too frequent" detail, and 3 the "INVALID PICTURE" detail. Any other code
        // shows nothing.
        switch (msg.what) {
            case 0:
                showToast("上传成功");
                break;
            case 1:
                showToast("上传失败");
                break;
            case 2:
                showToast("修改太频繁，请稍后再试");

                break;
            case 3:
                showToast("图片违规");

                break;
        }
    }

    /**
     * Compresses the current crop from cropImageCustom at quality 100 into path, writing through a
     * Sentry-instrumented buffered stream. Returns true only when compress, flush and close all
     * finish without an exception, and false otherwise.
     */
    public boolean saveBitmapToFile(String path) {
        Bitmap bitmap = cropImageCustom.getCropBitmap();

        try {
            File file = new File(path);
            BufferedOutputStream bos = new BufferedOutputStream(SentryFileOutputStream.Factory.create(new FileOutputStream(file), file));
            bitmap.compress(Bitmap.CompressFormat.WEBP, 100, bos);
            bos.flush();
            bos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
